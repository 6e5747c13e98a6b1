/*
 * Keeps the RecyclerView of a paged list layout and a PageListViewModel slot typed to Object
 * items. Concrete bindings fill that slot and use it to drive the list.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;

public abstract class PageListBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    // variables
    protected PageListViewModel<Object> viewModel;

    protected PageListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
