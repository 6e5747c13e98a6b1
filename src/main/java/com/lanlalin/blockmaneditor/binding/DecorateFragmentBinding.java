/*
 * Abstract binding for a layout with an overlay view, a frame container, a content column and a
 * tip text. It holds these four views as public final fields and keeps a protected
 * DecorateViewModel that subclasses set through setViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.decorate.DecorateViewModel;

public abstract class DecorateFragmentBinding extends ViewDataBinding {

    public final View overlayView;
    public final FrameLayout container;
    public final LinearLayout contentLayout;
    public final TextView tipText;

    // 数据字段
    protected DecorateViewModel viewModel;

    /**
     * The views come already resolved from the layout. The constructor stores them only after the
     * base class has been set up with the root and the local field count.
     */
    protected DecorateFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                   View overlayView, FrameLayout container,
                                   LinearLayout contentLayout, TextView tipText) {
        super(bindingComponent, root, localFieldCount);

        this.overlayView = overlayView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.tipText = tipText;
    }

    /**
     * Sets the view model.
     *
     * @param viewModel to set.
     */
    public abstract void setViewModel(DecorateViewModel viewModel);
}
