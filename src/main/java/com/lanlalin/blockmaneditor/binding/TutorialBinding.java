/*
 * Abstract base binding for a tutorial screen driven by TutorialViewModel. It exposes a back
 * image, a paged recycler view, top and left radio-group tabs and a title text, and leaves
 * setViewModel to subclasses.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TutorialBinding extends ViewDataBinding {
    /**
     * Protected so subclasses can read the current view model while binding.
     */
    protected com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewModel viewModel;
    public final android.widget.ImageView backImage;
    public final com.lanlalin.common.widget.rv.pagerv.PageRecyclerView recyclerView;
    public final android.widget.RadioGroup tabTop;
    public final android.widget.RadioGroup tabLeft;
    public final android.widget.TextView tvTitle;

    protected TutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentLayout
        , android.widget.ImageView backImage
        , android.widget.ImageView closeImage
        , android.widget.HorizontalScrollView scrollView
        , com.lanlalin.common.widget.rv.pagerv.PageRecyclerView recyclerView
        , android.widget.RadioGroup tabTop
        , android.widget.RadioGroup tabLeft
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.recyclerView = recyclerView;
        this.tabTop = tabTop;
        this.tabLeft = tabLeft;
        this.tvTitle = tvTitle;
    }

    /**
     * Each concrete binding implements how the view model is stored and the views refreshed.
     */
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewModel ViewModel);
}
