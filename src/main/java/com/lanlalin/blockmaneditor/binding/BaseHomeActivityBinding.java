/*
 * Exposes a home screen's container FrameLayout and background image, and requires subclasses to
 * accept a nullable HomeActivityViewModel. No field for that model is declared here.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivityViewModel;

public abstract class BaseHomeActivityBinding extends ViewDataBinding {

    public final FrameLayout containerLayout;
    public final ImageView backgroundImage;

    /**
     * frameLayout becomes containerLayout and imageView3 becomes backgroundImage.
     */
    protected BaseHomeActivityBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                      FrameLayout frameLayout, ImageView imageView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = frameLayout;
        this.backgroundImage = imageView3;
    }

    public abstract void setHomeActivityViewModel(@Nullable HomeActivityViewModel homeActivityViewModel);

}
