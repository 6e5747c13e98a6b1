/*
 * Abstract base binding for the screen driven by ExcellentDetailViewModel. It keeps public
 * references to ten views and a nested TitleBinding, plus a protected view model field for
 * concrete subclasses, which set it through setViewModel. A subclass constructor passes in sixteen
 * views. The component, root and observable-field count go to ViewDataBinding before the exposed
 * views are stored.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExcellentDetailBinding extends ViewDataBinding {
public final com.lanlalin.blockmaneditor.binding.TitleBinding titleBinding;
    /**
     * Protected so subclass binding code can read the current view model while updating views.
     */
    protected com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel viewModel;
    public final android.widget.Button addButton;
    public final androidx.appcompat.widget.AppCompatButton likeButton;
    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView starIcon;
    public final android.widget.RelativeLayout starLayout;
    public final androidx.appcompat.widget.AppCompatButton playButton;
    public final android.widget.TextView ownerSexIcon;
    public final android.widget.TextView subTitleCreator;
    public final android.widget.TextView subTitleDesc;

    protected ExcellentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button addButton
        , androidx.appcompat.widget.AppCompatButton likeButton
        , android.widget.ImageView coverImage
        , android.widget.ImageView backImage
        , android.widget.ImageView closeImage
        , android.widget.ImageView starIcon
        , com.lanlalin.blockmaneditor.binding.TitleBinding titleBinding
        , android.view.View dividerView
        , android.view.View headerView
        , android.widget.LinearLayout descriptionLayout
        , android.widget.RelativeLayout starLayout
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.appcompat.widget.AppCompatButton playButton
        , android.widget.TextView ownerSexIcon
        , android.widget.TextView subTitleCreator
        , android.widget.TextView subTitleDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.likeButton = likeButton;
        this.coverImage = coverImage;
        this.starIcon = starIcon;
        // TitleBinding is itself a binding object, so title views are reached through titleBinding
        // rather than as fields of this class.
        this.titleBinding = titleBinding;
        this.starLayout = starLayout;
        this.playButton = playButton;
        this.ownerSexIcon = ownerSexIcon;
        this.subTitleCreator = subTitleCreator;
        this.subTitleDesc = subTitleDesc;
    }

    /**
     * Abstract: each concrete binding decides how the view model is stored and when views are
     * rebound.
     */
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel ViewModel);
}
