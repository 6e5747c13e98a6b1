/*
 * Abstract data-binding holder for a bare RecyclerView list; it exposes the RecyclerView and keeps
 * a protected DataListViewModel slot for a subclass to set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Element type is Object, so any item kind fits; null until a subclass assigns it.
     */
    protected DataListViewModel<Object> mViewModel;
    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
            super(_bindingComponent, _root, _localFieldCount);
            this.recyclerView = recyclerView;
    }
}
