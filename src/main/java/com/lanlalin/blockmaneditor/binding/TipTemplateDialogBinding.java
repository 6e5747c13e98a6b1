/*
 * Abstract base binding for a tip dialog layout. It exposes a background image, tip text, content
 * text and cancel and confirm buttons.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TipTemplateDialogBinding extends ViewDataBinding {
    /**
     * Holds a TipTemplateDialog for subclasses to read while binding, even though the setter below
     * is named setViewModel.
     */
    protected com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog dialog;
    public final androidx.appcompat.widget.AppCompatImageView tipBgImage;
    public final androidx.appcompat.widget.AppCompatTextView tipText;
    public final androidx.appcompat.widget.AppCompatButton btnCancel;
    public final androidx.appcompat.widget.AppCompatButton btnConfirm;
    public final androidx.appcompat.widget.AppCompatTextView tvContent;

    protected TipTemplateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView tipBgImage
        , androidx.appcompat.widget.AppCompatTextView tipText
        , androidx.appcompat.widget.AppCompatButton btnCancel
        , androidx.appcompat.widget.AppCompatButton btnConfirm
        , androidx.appcompat.widget.AppCompatTextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipBgImage = tipBgImage;
        this.tipText = tipText;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
    }

    /**
     * Takes the dialog object itself; each concrete binding decides how it is stored and bound.
     */
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog Dialog);
}
