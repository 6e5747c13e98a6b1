/*
 * Holds paging totals parsed from JSON. The snake_case field names match the JSON keys directly,
 * so no annotations are needed.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;

public class CommonPageEntity {

    private int page_size;

    private int total_page;

    private int total_size;


    /**
     * Creates a Gson instance per call. A missing key leaves its int field at 0, so total_page of
     * 0 can mean either absent or empty.
     */
    public static CommonPageEntity objectFromData(String str) {

        return new Gson().fromJson(str, CommonPageEntity.class);
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getTotal_size() {
        return total_size;
    }


    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }



    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

}
