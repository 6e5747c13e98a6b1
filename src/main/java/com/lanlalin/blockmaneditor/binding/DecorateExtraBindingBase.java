/*
 * Declares the view holder for a layout with a page indicator, a container, a tip text and a view
 * pager. It also holds the view model slot that a concrete subclass fills through setViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecorateExtraViewModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class DecorateExtraBindingBase extends ViewDataBinding {
    public final CircleIndicator indicator;
    public final ConstraintLayout container;
    public final TextView tipText;
    public final ViewPager viewPager;
    // variables
    protected DecorateExtraViewModel viewModel;

    /**
     * Keeps four of the five views it is given. closeIcon is accepted but not stored, so nothing
     * holding this type can reach it.
     */
    protected DecorateExtraBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CircleIndicator indicator
        , ConstraintLayout container
        , ImageView closeIcon
        , TextView tipText
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.container = container;
        this.tipText = tipText;
        this.viewPager = viewPager;
    }
    /**
     * Left abstract so a caller holding this type can pass the model to whichever concrete binding
     * was inflated.
     */
    public abstract void setViewModel(DecorateExtraViewModel ViewModel);

}
