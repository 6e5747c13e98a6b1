/*
 * Abstract binding for a title bar layout that holds back and right image views and a
 * TitleViewModel slot. setViewModel is left to a subclass, which stores the model and rebinds both
 * images.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;

public abstract class TitleBinding extends ViewDataBinding {
    protected TitleViewModel mViewModel;
    public final ImageView backImage;
    public final ImageView rightImage;

    protected TitleBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backImage
        , android.widget.ImageView rightImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.rightImage = rightImage;
    }
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel viewModel);

}
