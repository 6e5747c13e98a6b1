/*
 * Holds the icon, title, description, status text and root layout of one game list item, with a
 * nullable GameItemViewModel slot. Unlike most sibling bases, it declares no abstract setter for
 * that model.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameItemViewModel;

public abstract class BaseGameItemBinding extends ViewDataBinding {

    @Nullable
    protected GameItemViewModel gameItemViewModel;

    public final AppCompatImageView iconImage;
    public final TextView descText;
    public final TextView statusText;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * The root ConstraintLayout argument is exposed as rootLayout. _localFieldCount is handed to
     * ViewDataBinding to size its observer slots.
     */
    protected BaseGameItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                  AppCompatImageView iconImage, AppCompatImageView statusImage, ConstraintLayout root,
                                  TextView titleText, TextView descText, TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = root;
        this.titleText = titleText;
        this.descText = descText;
        this.statusText = statusText;
    }

}
