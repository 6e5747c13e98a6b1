/*
 * Abstract binding whose only view is the root ConstraintLayout. Subclasses bind a
 * SplashScreenViewModel through setViewModel, and no view model field is declared at this level.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.splash.SplashScreenViewModel;

public abstract class SplashScreenBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected SplashScreenBinding(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
    }

    /**
     * Sets the view model.
     *
     * @param viewModel to set.
     */
    public abstract void setViewModel(SplashScreenViewModel viewModel);
}
