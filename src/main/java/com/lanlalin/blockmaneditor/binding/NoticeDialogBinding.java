/*
 * Abstract binding for a notice dialog layout with a title, confirm and cancel buttons, and a
 * scrolling body. The NoticeDialog it binds sits in a protected field that subclasses set through
 * setDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.NoticeDialog;

public abstract class NoticeDialogBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final NestedScrollView scrollView;

    // 数据字段
    protected NoticeDialog dialog;

    /**
     * After the base class is initialised with the root and field count, each kept view is
     * assigned once to a public final field for direct access by callers.
     */
    protected NoticeDialogBinding(Object bindingComponent, View root, int localFieldCount,
                          AppCompatImageView iconImage, AppCompatTextView titleText,
                          AppCompatButton confirmButton, AppCompatButton cancelButton,
                          NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.scrollView = scrollView;
    }

    /**
     * Sets the view model.
     *
     * @param dialog to set.
     */
    public abstract void setDialog(NoticeDialog dialog);
}
