/*
 * Abstract binding base for the withdraw tip dialog, which exposes no views. Subclasses receive
 * the WithdrawTipDialog through setViewModel and can keep it in the protected withdrawDialog
 * field.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.WithdrawTipDialog;

public abstract class WithdrawTipDialogBinding extends ViewDataBinding {

    protected WithdrawTipDialog withdrawDialog;

    protected WithdrawTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView closeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(WithdrawTipDialog withdrawDialog);

}
