/*
 * Abstract binding for a retrieve-account dialog layout with a ViewPager, a CircleIndicator, a
 * next button, a close image and a title, all kept as public final fields. A subclass implements
 * setDialog to store the RetrieveAccountDialog in mDialog and bind the views to it. The base class
 * itself only forwards the root view and slot count to ViewDataBinding.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlalin.blockmaneditor.view.dialog.retrieve.RetrieveAccountDialog;

import me.relex.circleindicator.CircleIndicator;

public abstract class RetrieveAccountDialogBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setDialog assigns it.
     */
    protected RetrieveAccountDialog mDialog;
    public final AppCompatButton nextButton;
    public final CircleIndicator indicator;
    public final ImageView closeImage;
    public final AppCompatTextView titleText;
    public final ViewPager viewPager;

    protected RetrieveAccountDialogBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatButton nextButton
        , me.relex.circleindicator.CircleIndicator indicator
        , android.widget.ImageView closeImage
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.indicator = indicator;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
    public abstract void setDialog(com.lanlalin.blockmaneditor.view.dialog.retrieve.RetrieveAccountDialog dialog);

}
