/*
 * Base binding for a layout with one RecyclerView, exposed as a public final field. It also holds
 * a bindable DataListViewModel that subclasses read when binding the list.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * No setter is declared here, so only subclasses and this package can assign it.
     */
    @Bindable
    protected DataListViewModel<Object> viewModel;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
