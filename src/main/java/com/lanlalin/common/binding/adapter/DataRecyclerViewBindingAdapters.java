package com.lanlalin.common.binding.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.databinding.DataListViewBinding;
import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public class DataRecyclerViewBindingAdapters {

    /**
     * Shows the model's list in the layout, or in the default data_list_view when there is none.
     * spanCount above 0 puts the rows in a grid of that many columns, or rows when horizontal; an
     * itemDecoration is added once; hasFixedSize and an itemViewCacheSize above 0 go to the
     * RecyclerView.
     */
    public static void setDataRecyclerView(DataRecyclerView view, IListLayout listLayout, DataListModel<?> listModel,
                                           int spanCount, boolean horizontal, RecyclerView.ItemDecoration itemDecoration,
                                           boolean hasFixedSize, int itemViewCacheSize) {
        if (listModel == null) {
            return;
        }
        view.setList(listLayout != null ? listLayout
                : (context, parent, attach) -> DataListViewBinding.inflate(LayoutInflater.from(context), parent, attach), listModel);
        RecyclerView recyclerView = view.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        if (spanCount > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount,
                    horizontal ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL, false));
        }
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(hasFixedSize);
        if (itemViewCacheSize > 0) {
            recyclerView.setItemViewCacheSize(itemViewCacheSize);
        }
    }
}
