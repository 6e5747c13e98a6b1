package com.lanlalin.common.binding.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.pagerv.PageListLayout;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public class PageRecyclerViewBindingAdapters {

    /**
     * Shows the model's list in the layout, pageSize items a page (0 for the default size).
     * spanCount above 0 puts the rows in a grid of that many columns, or rows when horizontal.
     */
    public static void setPageRecyclerView(PageRecyclerView view, PageListLayout listLayout, PageListModel<?> listModel,
                                           int spanCount, int pageSize, boolean horizontal) {
        if (listLayout == null || listModel == null) {
            return;
        }
        view.setList(listLayout, listModel, pageSize);
        RecyclerView recyclerView = view.getRecyclerView();
        if (recyclerView != null && spanCount > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount,
                    horizontal ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL, false));
        }
    }
}
