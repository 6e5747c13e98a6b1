/*
 * Declares the five label views reached by id and the dialog variable. The subclass passes the
 * views in and implements setDialog.
 */
package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.recharge.ui.detail.RechargeDetailDialog;

/**
 * Binding for R.layout.dialog_recharge_detail. The five label texts are filled by the dialog
 * itself.
 */
public abstract class DialogRechargeDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView settlementText;
    @NonNull
    public final TextView googleText;
    @NonNull
    public final TextView accountText;
    @NonNull
    public final TextView goodsText;
    @NonNull
    public final TextView payText;
    // variables
    @Nullable
    protected RechargeDetailDialog dialog;

    /**
     * The views arrive in the order the subclass reads slots 5 to 9, so settlementText is slot 5
     * and payText is slot 9.
     */
    protected DialogRechargeDetailBinding(Object bindingComponent, View root, int localFieldCount
                                          , TextView settlementText
                                          , TextView googleText
                                          , TextView accountText
                                          , TextView goodsText
                                          , TextView payText) {
        super(bindingComponent, root, localFieldCount);
        this.settlementText = settlementText;
        this.googleText = googleText;
        this.accountText = accountText;
        this.goodsText = goodsText;
        this.payText = payText;
    }

    /**
     * Setting the dialog only marks it dirty. Its commands and product are read in the next
     * bindings pass.
     */
    public abstract void setDialog(@Nullable RechargeDetailDialog dialog);
}
