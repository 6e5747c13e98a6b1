/*
 * Holds the icon view of a mail attachment list item and the item view model that a concrete
 * binding fills. The constructor stores the icon exactly as passed.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailAttachItemViewModel;

public abstract class MailAttachItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView itemIcon;
    // variables
    protected MailAttachItemViewModel viewModel;

    protected MailAttachItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView itemIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIcon = itemIcon;
    }
}
