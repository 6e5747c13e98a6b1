/*
 * Base binding for a title bar layout that exposes its root layout and back button and holds a
 * bindable TitleViewModel. GameModelFragmentBinding keeps one of these as its nested titleBar.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;

public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @Bindable
    protected TitleViewModel viewModel;

    protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
    }

    /**
     * Abstract, so subclasses decide how the view model is stored and when the bar is rebound.
     */
    public abstract void setTitleViewModel(@Nullable TitleViewModel _viewModel);
}
