/*
 * Abstract base binding that exposes a single RecyclerView and holds a protected
 * PageListViewModel<Object> slot for concrete subclasses; it declares no setter or binding logic
 * itself.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PageRecyclerBinding2 extends ViewDataBinding {
    protected com.lanlalin.common.widget.rv.pagerv.PageListViewModel<Object> mViewModel;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected PageRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
