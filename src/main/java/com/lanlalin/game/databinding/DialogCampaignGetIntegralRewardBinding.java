/*
 * Declares the views that code reads after inflation and the handler variable. A subclass supplies
 * the views and implements setHandler.
 */
package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blocky.dialog.CampaignGetIntegralRewardDialog;

/**
 * Binding for R.layout.dialog_campaign_get_integral_reward. ivRotate is the image the dialog spins
 * and llRewards the row that receives the reward items.
 */
public abstract class DialogCampaignGetIntegralRewardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRotate;
    @NonNull
    public final LinearLayout llRewards;
    // variables
    @Nullable
    protected CampaignGetIntegralRewardDialog handler;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it to size its listeners for observed
     * fields.
     */
    protected DialogCampaignGetIntegralRewardBinding(Object bindingComponent, View root, int localFieldCount
                                                     , ImageView ivRotate
                                                     , LinearLayout llRewards) {
        super(bindingComponent, root, localFieldCount);
        this.ivRotate = ivRotate;
        this.llRewards = llRewards;
    }

    /**
     * Implementations store the handler and request a rebind. The handler's command is read only
     * in the next bindings pass.
     */
    public abstract void setHandler(@Nullable CampaignGetIntegralRewardDialog handler);
}
