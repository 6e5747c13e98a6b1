package com.lanlalin.file.entity;

/**
 * A zip to extract: the folder that holds it (ending in "/"), its name and the target folder.
 */
public class UnzipInfo {

    private String fromDir;

    private String toDir;

    private String zipName;

    public String getFromDir() {
        return fromDir;
    }

    public UnzipInfo setFromDir(String fromDir) {
        this.fromDir = fromDir;
        return this;
    }

    public String getToDir() {
        return toDir;
    }

    public UnzipInfo setToDir(String toDir) {
        this.toDir = toDir;
        return this;
    }

    public String getZipName() {
        return zipName;
    }

    public UnzipInfo setZipName(String zipName) {
        this.zipName = zipName;
        return this;
    }
}
