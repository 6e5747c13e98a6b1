/*
 * Abstract data binding base for the common dialog layout, keeping the CommonDialogViewModel in a
 * protected field that subclasses fill through the abstract setter.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogViewModel;

public abstract class CommonDialogBinding extends ViewDataBinding {

    protected CommonDialogViewModel commonDialogViewModel;

    protected CommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setCommonDialogViewModel(CommonDialogViewModel commonDialogViewModel);

}
