package com.lanlalin.common.widget.rv.pagerv;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged server list. Pages count from 0.
 */
public class PageData<T> {

    @SerializedName("data")
    private List<T> data = new ArrayList<>();

    @SerializedName("page_no")
    private int pageNo;

    @SerializedName("total_size")
    private int totalSize;

    public List<T> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Number of items in all pages together.
     */
    public int getTotalSize() {
        return totalSize;
    }
}
