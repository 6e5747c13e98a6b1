/*
 * Abstract binding that keeps one RecyclerView from its layout next to a DataListViewModel slot
 * typed over Object. Its constructor only forwards the root view and slot count to
 * ViewDataBinding.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public abstract class DataListBinding6 extends ViewDataBinding {
    protected DataListViewModel<Object> mViewModel;
    public final RecyclerView recyclerView;

    protected DataListBinding6(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
