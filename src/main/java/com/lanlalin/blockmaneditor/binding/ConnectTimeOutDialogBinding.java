/*
 * Abstract binding for a connection-timeout dialog layout that exposes the title, message and
 * cancel views as public final fields. setDialog is left to subclasses, which store the dialog in
 * mDialog and refresh the views from it.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ConnectTimeOutDialog;

public abstract class ConnectTimeOutDialogBinding extends ViewDataBinding {
    /**
     * Source of the texts and click commands; a subclass's setDialog assigns it before requesting
     * a rebind.
     */
    protected ConnectTimeOutDialog mDialog;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatButton cancelButton;

    protected ConnectTimeOutDialogBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView bgImage
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView messageText
        , androidx.appcompat.widget.AppCompatButton cancelButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
    }
    public abstract void setDialog(ConnectTimeOutDialog dialog);

}
