/*
 * Abstract data-binding holder for a game model list item. It exposes the item's root, info and
 * action layouts, its cover image, its more button and its name label as public final fields. A
 * subclass supplies these views through the constructor and sets the protected view model.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelItemViewModel;

public abstract class GameModelItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout infoLayout;
    public final ImageView coverImage;
    public final ConstraintLayout actionLayout;
    public final AppCompatImageButton moreButton;
    public final TextView nameText;
    /**
     * View model for this item; it stays null until a subclass assigns it, because the constructor
     * does not set it.
     */
    protected GameModelItemViewModel mViewModel;
    protected GameModelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ConstraintLayout infoLayout, ImageView coverImage
        , ConstraintLayout actionLayout, AppCompatImageButton moreButton, TextView nameText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.rootLayout = rootLayout;
            this.infoLayout = infoLayout;
            this.coverImage = coverImage;
            this.actionLayout = actionLayout;
            this.moreButton = moreButton;
            this.nameText = nameText;
    }
}
