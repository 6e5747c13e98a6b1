/*
 * Base binding for a personal-info dialog. It keeps a confirm button, a title text, a container
 * and one image view. The view model slot is left for a concrete subclass to fill through
 * setViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel;

/**
 * Keeps four views. The imageView and infoLayout arguments are accepted but not stored.
 */
public abstract class PersonalInfoBindingBase extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final AppCompatTextView titleText;
    public final ConstraintLayout container;
    public final AppCompatImageView contentLayout;
    // variables
    protected PersonalInfoViewModel viewModel;

    protected PersonalInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton confirmButton
        , AppCompatImageView imageView
        , AppCompatTextView titleText
        , ConstraintLayout container
        , AppCompatImageView avatarImage
        , LinearLayout infoLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.container = container;
        // contentLayout holds the avatarImage argument, an AppCompatImageView, so code using this
        // field gets that image view.
        this.contentLayout = avatarImage;
    }
    /**
     * Left abstract so a caller holding this type can pass the model without knowing the concrete
     * binding.
     */
    public abstract void setViewModel(PersonalInfoViewModel ViewModel);

}
