/*
 * Holds system settings parsed from JSON: an upload freeze flag and its end time, both kept as
 * strings, a guide page switch read from "novice_guide_switch", and a share prefix. It implements
 * Cloneable so that clone can produce a copy field by field.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

public class SysBasicInfo implements Cloneable  {

    /**
     * uploadFrozen : 0 str
     * upload_frozen_end_time : 1591762885 str
     */
    @SerializedName(value = "upload_frozen")
    private String uploadFrozen;
    /**
     * No parsing into a number or a date happens here, so callers must convert the text
     * themselves.
     */
    @SerializedName(value = "upload_frozen_end_time")
    private String upload_frozen_end_time;
    @SerializedName(value = "novice_guide_switch")
    private boolean isShowGuidePage;
    @SerializedName(value = "share_prefix")
    private String sharedFrefix;


    public String getSharedFrefix() {
        return sharedFrefix;
    }

    public String getUploadFrozen() {
        return uploadFrozen;
    }

    public String getUpload_frozen_end_time() {
        return upload_frozen_end_time;
    }

    public boolean isShowGuidePage() {
        return isShowGuidePage;
    }

    public void setSharedFrefix(String sharedFrefix) {
        this.sharedFrefix = sharedFrefix;
    }

    public void setShowGuidePage(boolean showGuidePage) {
        isShowGuidePage = showGuidePage;
    }

    public void setUploadFrozen(String uploadFrozen) {
        this.uploadFrozen = uploadFrozen;
    }

    public void setUpload_frozen_end_time(String upload_frozen_end_time) {
        this.upload_frozen_end_time = upload_frozen_end_time;
    }

    /**
     * Object.clone copies each field, so the copy shares the same String references. Strings are
     * immutable, so calling a setter on one copy does not change the other. Because the class
     * implements Cloneable, super.clone does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }
}
