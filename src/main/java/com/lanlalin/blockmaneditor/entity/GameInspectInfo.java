package com.lanlalin.blockmaneditor.entity;

/**
 * Content of inspect.json: the names of the files in a game folder.
 */
public class GameInspectInfo {

    private String[] fileList;

    public void setFileList(String[] fileList) {
        this.fileList = fileList;
    }
}
