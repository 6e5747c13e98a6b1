/*
 * Abstract base binding for a dialog layout driven by ProtocolDialog. It exposes the title, the
 * confirm and cancel buttons, the scroll view and an image view, and leaves setDialog to
 * subclasses.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProtocolDialogBinding extends ViewDataBinding {
    /**
     * Protected so subclass binding code can read the dialog while updating views.
     */
    protected com.lanlalin.blockmaneditor.view.dialog.ProtocolDialog dialog2;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.appcompat.widget.AppCompatImageView scrollButton;

    protected ProtocolDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatButton confirmButton
        , androidx.appcompat.widget.AppCompatButton cancelButton
        , androidx.core.widget.NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.scrollView = scrollView;
        // The constructor's first view, passed as imageView, is exposed under the name
        // scrollButton.
        this.scrollButton = imageView;
    }

    public abstract void setDialog(com.lanlalin.blockmaneditor.view.dialog.ProtocolDialog Dialog);
}
