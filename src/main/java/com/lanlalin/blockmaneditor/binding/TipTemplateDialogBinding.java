package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a TipTemplateDialog layout. It exposes every view passed to the constructor.
 */
public abstract class TipTemplateDialogBinding extends ViewDataBinding {
    protected com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog mDialog;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.appcompat.widget.AppCompatTextView messageText;

    protected TipTemplateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatButton confirmButton
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , androidx.appcompat.widget.AppCompatTextView messageText
    ) {
        // _localFieldCount sets how many observable slots subclasses may register. The views are
        // stored in the same order as the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    /**
     * Implementations receive the dialog that the layout binds to.
     */
    public abstract void setDialog(com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog Dialog);
}
