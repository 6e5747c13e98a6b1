package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameViewModel;
import com.lanlalin.common.widget.StrokeTextView;

/**
 * Keeps the buttons, text views, bottom layout and dividers. The container, logoImage and
 * extraView arguments are accepted but not stored.
 */
public abstract class StartGameBindingBase extends ViewDataBinding {
    public final StrokeTextView startButton;
    public final StrokeTextView exitButton;
    public final StrokeTextView titleText;
    public final RelativeLayout bottomLayout;
    public final StrokeTextView versionText;
    public final StrokeTextView tipText;
    public final View topDivider;
    public final View bottomDivider;
    // variables
    protected StartGameViewModel viewModel;

    /**
     * Parameter order matters: subclasses pass views positionally, and several have the same
     * StrokeTextView type, so a swap still compiles.
     */
    protected StartGameBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , StrokeTextView startButton
        , StrokeTextView exitButton
        , StrokeTextView titleText
        , ConstraintLayout container
        , AppCompatImageView logoImage
        , RelativeLayout bottomLayout
        , StrokeTextView versionText
        , StrokeTextView tipText
        , View topDivider
        , View bottomDivider
        , View extraView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.exitButton = exitButton;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.versionText = versionText;
        this.tipText = tipText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
    /**
     * Declared here so code holding this base type can set the model.
     */
    public abstract void setViewModel(StartGameViewModel ViewModel);

}
