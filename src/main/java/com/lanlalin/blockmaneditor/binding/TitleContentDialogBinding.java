/*
 * Declares the binding contract for a dialog layout with a title, a content text, and cancel and
 * confirm buttons. Subclasses pass the views in through the constructor and must supply
 * setViewModel, which takes a TitleContentDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog;

public abstract class TitleContentDialogBinding extends ViewDataBinding{

    public final AppCompatButton btnCancel;
    public final AppCompatButton btnConfirm;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvTitle;

    protected TitleContentDialog mDialog;

    /**
     * The views are passed in the order icon, title, content, cancel, confirm, and the local field
     * count goes straight to ViewDataBinding.
     */
    protected TitleContentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatImageView ivIcon,
                                    AppCompatTextView tvTitle,
                                    AppCompatTextView tvContent,
                                    AppCompatButton btnCancel,
                                    AppCompatButton btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;


    }
    public abstract void setViewModel(@Nullable TitleContentDialog dialog);
}
