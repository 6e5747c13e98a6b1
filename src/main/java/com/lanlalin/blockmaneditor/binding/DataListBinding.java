/*
 * Abstract binding base for a layout that holds one RecyclerView, exposed as a final field set
 * once by the constructor, with the data list view model kept for subclasses.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public abstract class DataListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected DataListViewModel<Object> dataListViewModel;

    protected DataListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
