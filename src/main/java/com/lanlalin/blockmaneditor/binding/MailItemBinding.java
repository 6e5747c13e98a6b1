/*
 * Abstract binding for a row that shows an icon image and a title text. It stores both views and
 * keeps a protected MailItemViewModel field for subclasses.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.mail.MailItemViewModel;

public abstract class MailItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final TextView titleText;

    // 数据字段
    protected MailItemViewModel viewModel;

    protected MailItemBinding(Object bindingComponent, View root, int localFieldCount,
                              AppCompatImageView iconImage, TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
