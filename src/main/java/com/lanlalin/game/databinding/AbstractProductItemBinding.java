package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.recharge.ui.shop.ProductItemViewModel;

/**
 * Base for shop product row bindings. It exposes the icon, bonus layout and priceView, which are
 * assigned only here.
 */
public abstract class AbstractProductItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout bonusLayout;
    @NonNull
    public final TextView priceView;
    // variables
    @Nullable
    protected ProductItemViewModel productItem;

    /**
     * @param bindingComponent The binding component responsible for instantiation.
     * @param root The view to bind.
     * @param localFieldCount The number of observed local fields.
     * @param iconView The ImageView that shows the product picture.
     * @param bonusLayout The LinearLayout of the bonus.
     * @param priceView The TextView bound to the item's VIP send text.
     */
    protected AbstractProductItemBinding(Object bindingComponent, View root, int localFieldCount
                                         , ImageView iconView
                                         , LinearLayout bonusLayout
                                         , TextView priceView) {
        // ProductItemBinding passes 5 here for its observed slots.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.bonusLayout = bonusLayout;
        this.priceView = priceView;
    }

}
