/*
 * Abstract data-binding holder for a layout that shows a third-party list and a tip line. The
 * constructor passes the root view and the observable slot count to ViewDataBinding and keeps the
 * two views as public final fields. A concrete subclass must implement setViewModel to store the
 * view model and rebind those views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartViewModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public abstract class BindThirdPartBinding extends ViewDataBinding {
    protected BindThirdPartViewModel mViewModel;
    public final DataRecyclerView thirdPartList;
    public final AppCompatTextView tipText;

    protected BindThirdPartBinding(Object bindingComponent, View root, int localFieldCount
        , com.lanlalin.common.widget.rv.datarv.DataRecyclerView thirdPartList
        , androidx.appcompat.widget.AppCompatTextView tipText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.thirdPartList = thirdPartList;
        this.tipText = tipText;
    }
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartViewModel viewModel);

}
