/*
 * Keeps the root layout, page indicator text and image ViewPager of an image zoom screen.
 * Subclasses accept a ZoomImgViewModel through setZoomImgViewModel, and no field to store it is
 * declared here.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlalin.blockmaneditor.view.fragment.zoom.ZoomImgViewModel;

public abstract class BaseZoomImgBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView pageIndicatorText;
    public final ViewPager imagePager;

    /**
     * constraintLayout, textView and vpGallery map to rootLayout, pageIndicatorText and
     * imagePager.
     */
    protected BaseZoomImgBinding(Object bindingComponent, View root, int localFieldCount,
                                 ConstraintLayout constraintLayout, TextView textView, ViewPager vpGallery
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = constraintLayout;
        this.pageIndicatorText = textView;
        this.imagePager = vpGallery;
    }

    public abstract void setZoomImgViewModel(ZoomImgViewModel zoomImgViewModel);

}
