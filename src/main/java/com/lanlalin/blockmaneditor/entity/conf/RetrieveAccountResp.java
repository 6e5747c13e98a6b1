/*
 * Holds an account-retrieval reply: a link and a list of image strings to show, both filled from
 * snake_case JSON keys.
 */
package com.lanlalin.blockmaneditor.entity.conf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrieveAccountResp {

    @SerializedName("retrieved_link")
    private String retrievedLink;
    /**
     * Stays null when show_imgs is absent.
     */
    @SerializedName("show_imgs")
    private List<String> showImages;

    public String getRetrievedLink() {
        return retrievedLink;
    }

    public List<String> getShowImages() {
        return showImages;
    }

    public void setRetrievedLink(String retrievedLink) {
        this.retrievedLink = retrievedLink;
    }
}
