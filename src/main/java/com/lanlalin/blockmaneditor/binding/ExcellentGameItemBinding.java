/*
 * Exposes the avatar image and the name, tag and score texts of one game list row so that other
 * code can fill them, and keeps the row's item view model in a protected field for a subclass to
 * bind.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameItemViewModel;

/**
 * Base class for a game list item binding. parentLayout is dropped, and no setter for
 * mItemViewModel is declared here.
 */
public abstract class ExcellentGameItemBinding extends ViewDataBinding {

    public final AppCompatImageView avatarImage;
    public final TextView nameText;
    public final TextView tagText;
    public final TextView scoreText;
    /**
     * This class neither assigns nor reads it, so it stays null unless a subclass sets it.
     */
    protected ExcellentGameItemViewModel mItemViewModel;
    protected ExcellentGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatarImage, ConstraintLayout parentLayout, TextView nameText, TextView tagText, TextView scoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.tagText = tagText;
        this.scoreText = scoreText;
    }
}
