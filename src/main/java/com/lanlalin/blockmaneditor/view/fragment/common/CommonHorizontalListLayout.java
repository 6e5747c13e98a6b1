/*
 * Inflates the shared one-row list layout through data binding and gives its RecyclerView a
 * horizontal LinearLayoutManager before the binding is handed back to the caller.
 */
package com.lanlalin.blockmaneditor.view.fragment.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.IListLayout;

/**
 * Shared layout of a list loaded whole, laid out in one row.
 */
public class CommonHorizontalListLayout implements IListLayout {

    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_list_view_common_horizontal, parent, attachToParent);
        // The RecyclerView is looked up by id on the inflated root, so the layout must hold one
        // with id rvData, or the next line throws on null.
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.rvData);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return binding;
    }
}
