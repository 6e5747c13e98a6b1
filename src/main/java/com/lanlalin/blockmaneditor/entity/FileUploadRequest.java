/*
 * Request body asking for a file upload name, built by newNameRequest. The file type code depends
 * on the object name's extension, and the rename flag is stored as 1 or 0.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;

public class FileUploadRequest {

    private int business;

    private int file_type;

    private int need_rename;

    private String object_name;

    /**
     * Business is always 2. File type is 3 only for names ending in ".zip" or ".rar", and 1
     * otherwise, including a null name. For example, ("map.zip", true) gives file_type 3 and
     * need_rename 1, while ("icon.png", false) gives file_type 1 and need_rename 0.
     */
    public static FileUploadRequest newNameRequest(String objectName, boolean rename) {
        FileUploadRequest request = new FileUploadRequest();
        request.setBusiness(2);
        if (objectName == null) {
            request.setFile_type(1);
        } else {
            // The endsWith check is case-sensitive, so "MAP.ZIP" falls through to file type 1.
            if (objectName.endsWith(".zip") || objectName.endsWith(".rar")) {
                request.setFile_type(3);
            } else {
                request.setFile_type(1);
            }
        }
        request.setObject_name(objectName);
        if (rename) {
            request.setNeed_rename(1);
        } else {
            request.setNeed_rename(0);
        }
        return request;
    }

    public static FileUploadRequest objectFromData(String str) {
        return new Gson().fromJson(str, FileUploadRequest.class);
    }

    public int getBusiness() {
        return business;
    }

    public int getFile_type() {
        return file_type;
    }

    public int getNeed_rename() {
        return need_rename;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setNeed_rename(int need_rename) {
        this.need_rename = need_rename;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }
}
