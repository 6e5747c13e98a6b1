package com.lanlalin.common.binding.adapter;

import com.lanlalin.common.widget.PageLoadingView;

public class PageLoadingViewBindingAdapters {

    /**
     * Hidden while the list has rows; without rows it shows the spinner while loading, then the
     * empty tip when showEmpty is set.
     */
    public static void initPageLoadingView(PageLoadingView view, String emptyText, boolean hasData,
                                           boolean loading, boolean showEmpty) {
        if (hasData) {
            view.hide();
        } else if (loading) {
            view.showLoading();
        } else if (showEmpty) {
            view.showEmpty(emptyText);
        } else {
            view.hide();
        }
    }
}
