/*
 * Declares the binding contract for a dialog layout with a confirm button and a content text view.
 * Subclasses are built with those views, hold the dialog in mDialog and must implement setDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.RegionalDialog;

public abstract class RegionalDialogBinding extends ViewDataBinding{

    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final AppCompatTextView tvContent;

    protected RegionalDialog mDialog;

    /**
     * The views are stored as given, and the local field count goes straight to ViewDataBinding.
     */
    protected RegionalDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatButton btnConfirm,
                                    AppCompatTextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
    }
    public abstract void setDialog(@Nullable RegionalDialog dialog);
}
