package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the detail layout driven by ExcellentDetailViewModel. titleBinding is a nested
 * binding, not a view.
 */
public abstract class ExcellentDetailBinding extends ViewDataBinding {
/**
 * The binding of the included title layout. Reach its views through this field rather than through
 * the root.
 */
public final com.lanlalin.blockmaneditor.binding.TitleBinding titleBinding;
    protected com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel mViewModel;
    public final android.widget.Button followButton;
    public final androidx.appcompat.widget.AppCompatButton shareButton;
    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView iconImage;
    public final android.widget.RelativeLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatButton downloadButton;
    public final android.widget.TextView nameText;
    public final android.widget.TextView authorText;
    public final android.widget.TextView timeText;

    protected ExcellentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button followButton
        , androidx.appcompat.widget.AppCompatButton shareButton
        , android.widget.ImageView coverImage
        , android.widget.ImageView backImage
        , android.widget.ImageView closeImage
        , android.widget.ImageView iconImage
        , com.lanlalin.blockmaneditor.binding.TitleBinding titleBinding
        , android.view.View dividerView
        , android.view.View headerView
        , android.widget.LinearLayout descriptionLayout
        , android.widget.RelativeLayout contentLayout
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.appcompat.widget.AppCompatButton downloadButton
        , android.widget.TextView nameText
        , android.widget.TextView authorText
        , android.widget.TextView timeText
    ) {
        // _localFieldCount sets how many observable slots subclasses may register. Only the views
        // listed as public fields are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.shareButton = shareButton;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.titleBinding = titleBinding;
        this.contentLayout = contentLayout;
        this.downloadButton = downloadButton;
        this.nameText = nameText;
        this.authorText = authorText;
        this.timeText = timeText;
    }

    /**
     * Implementations receive the view model that the layout binds to.
     */
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailViewModel ViewModel);
}
