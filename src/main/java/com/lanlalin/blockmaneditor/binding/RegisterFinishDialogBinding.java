/*
 * Base binding for the RegisterFinishDialog layout. It exposes the title, subtitle, hint, time,
 * count and tip texts, the confirm button and the root layout as public final fields. It also
 * holds a bindable RegisterFinishDialog that a subclass assigns through setRegisterFinishDialog.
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

import com.lanlalin.blockmaneditor.view.dialog.RegisterFinishDialog;

public abstract class RegisterFinishDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView tipText;
    @Bindable
    protected RegisterFinishDialog dialog;

    /**
     * Subclasses pass the views positionally in this order, so any reordering here must be matched
     * in each subclass's super call.
     */
    protected RegisterFinishDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText, AppCompatTextView timeText, AppCompatButton confirmButton, ConstraintLayout rootLayout, AppCompatTextView countText, AppCompatTextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.timeText = timeText;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.tipText = tipText;
    }

    /**
     * Implementations decide how the dialog is stored and when the views are rebound; null is
     * allowed.
     */
    public abstract void setRegisterFinishDialog(@Nullable RegisterFinishDialog _dialog);
}
