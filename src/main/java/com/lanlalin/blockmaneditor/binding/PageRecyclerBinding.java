/*
 * Abstract binding holding a single RecyclerView and a protected PageListViewModel field. The
 * constructor stores the view after initialising the base binding.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;

public abstract class PageRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    // 数据字段
    protected PageListViewModel<Object> viewModel;

    protected PageRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
                                  RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
    }
}
