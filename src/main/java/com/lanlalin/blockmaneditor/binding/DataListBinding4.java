/*
 * Base for a layout with a single RecyclerView; the protected viewModel field is left for a
 * subclass to fill, since no setter is declared here.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public abstract class DataListBinding4 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected DataListViewModel<Object> viewModel;
    protected DataListBinding4(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
