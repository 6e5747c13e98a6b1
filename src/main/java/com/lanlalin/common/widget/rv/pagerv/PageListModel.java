package com.lanlalin.common.widget.rv.pagerv;

import android.content.Context;

import com.lanlalin.common.base.model.DefaultListModel;
import com.lanlalin.common.base.web.OnResponseListener;

/**
 * Model of a list loaded page by page.
 */
public abstract class PageListModel<T> extends DefaultListModel<T> {

    private final int emptyTextRes;

    /**
     * emptyTextRes is the string shown while the list is empty, 0 for none.
     */
    public PageListModel(Context context, int emptyTextRes) {
        super(context);
        this.emptyTextRes = emptyTextRes;
    }

    /**
     * Loads page number page (from 0) of pageSize items.
     */
    public abstract void onLoad(int page, int pageSize, OnResponseListener<PageData<T>> listener);

    public int getEmptyTextRes() {
        return emptyTextRes;
    }
}
