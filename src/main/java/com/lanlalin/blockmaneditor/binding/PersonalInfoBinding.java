/*
 * Exposes the confirm button, content area, close icon and title text of a personal info dialog,
 * and keeps the dialog's view model in a protected field for a concrete subclass to bind.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel;

public abstract class PersonalInfoBinding extends ViewDataBinding {

    public final AppCompatButton confirmButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView titleText;
    protected PersonalInfoViewModel mViewModel;
    /**
     * titleLayout is accepted to keep the constructor's view order but is not stored, so titleText
     * is the only part of the title area with a field.
     */
    protected PersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton, ConstraintLayout contentLayout, AppCompatImageView closeIcon, LinearLayout titleLayout, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
    }
    /**
     * Accepts null. mViewModel stays null until an implementation of this setter assigns it.
     */
    public abstract void setViewModel(@Nullable PersonalInfoViewModel viewModel);
}
