/*
 * Declares the base binding for the AboutUsDialog layout. It exposes three views as public final
 * fields and holds a bindable dialog field. Storing the dialog and binding it to the views is left
 * to a subclass through setAboutUsDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.AboutUsDialog;

public abstract class AboutUsDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton copyVersionButton;
    @NonNull
    public final AppCompatTextView versionTitleText;
    @NonNull
    public final AppCompatTextView versionDetailText;
    /**
     * A subclass reads this on every rebind and hands the dialog's commands to the views. The
     * field may hold null.
     */
    @Bindable
    protected AboutUsDialog dialog;

    protected AboutUsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton copyVersionButton, ConstraintLayout rootLayout, AppCompatTextView versionTitleText, AppCompatTextView versionDetailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyVersionButton = copyVersionButton;
        this.versionTitleText = versionTitleText;
        this.versionDetailText = versionDetailText;
    }

    /**
     * AboutUsDialogBindingImpl implements this by storing the dialog, setting a dirty bit and
     * requesting a rebind.
     */
    public abstract void setAboutUsDialog(@Nullable AboutUsDialog _dialog);
}
