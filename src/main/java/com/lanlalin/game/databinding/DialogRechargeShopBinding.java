/*
 * Declares the shopTitle view reached by id and the dialog variable, whose setter the subclass
 * implements.
 */
package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.recharge.ui.shop.RechargeShopDialog;

/**
 * Binding for R.layout.dialog_recharge_shop. shopTitle is filled by the dialog itself.
 */
public abstract class DialogRechargeShopBinding extends ViewDataBinding {

    @NonNull
    public final TextView shopTitle;
    // variables
    @Nullable
    protected RechargeShopDialog dialog;

    /**
     * shopTitle is the only view passed up. The close image and the list stay private to the
     * subclass.
     */
    protected DialogRechargeShopBinding(Object bindingComponent, View root, int localFieldCount
                                        , TextView shopTitle) {
        super(bindingComponent, root, localFieldCount);
        this.shopTitle = shopTitle;
    }

    /**
     * The implementation stores the dialog under the id BR.RechargeDialog.
     */
    public abstract void setDialog(@Nullable RechargeShopDialog dialog);
}
