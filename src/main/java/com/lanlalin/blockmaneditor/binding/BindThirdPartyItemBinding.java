/*
 * Abstract data-binding holder for one third-party account row, with a bind button, an icon and a
 * name label. A concrete binding subclass supplies the inflated views through the constructor.
 * Callers read them through the public final fields.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyItemViewModel;

public abstract class BindThirdPartyItemBinding extends ViewDataBinding {
    public final AppCompatButton bindButton;
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameText;
    /**
     * Row view model; the constructor never sets it, so it stays null until a subclass assigns it.
     */
    protected BindThirdPartyItemViewModel mModel;
    protected BindThirdPartyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton bindButton, AppCompatImageView iconView, AppCompatTextView nameText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.bindButton = bindButton;
            this.iconView = iconView;
            this.nameText = nameText;
    }
}
