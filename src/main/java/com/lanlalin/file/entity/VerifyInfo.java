package com.lanlalin.file.entity;

/**
 * A file to check: its folder (ending in "/"), its name and its expected MD5.
 */
public class VerifyInfo {

    private String fileDir;

    private String fileName;

    private String code;

    public String getFileDir() {
        return fileDir;
    }

    public VerifyInfo setFileDir(String fileDir) {
        this.fileDir = fileDir;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public VerifyInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getCode() {
        return code;
    }

    public VerifyInfo setCode(String code) {
        this.code = code;
        return this;
    }
}
