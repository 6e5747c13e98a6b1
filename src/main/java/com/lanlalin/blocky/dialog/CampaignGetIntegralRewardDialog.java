/*
 * Shows a reward dialog whose center icon spins without end and whose reward rows are added by the
 * caller after construction. The constructor inflates the data-bound layout, then starts the spin
 * on ivRotate, so binding exists before any setter runs. Each set*Data method inflates one or more
 * dialog_item_campaign_reward rows, loads the image through Glide, sets the name, and appends the
 * row to llRewards, returning the dialog for chaining. Confirming runs the optional
 * OnViewClickListener first, then cancels the dialog if it is showing.
 */
package com.lanlalin.blocky.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.listener.OnViewClickListener;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.DialogCampaignGetIntegralRewardBinding;

import java.util.List;

public class CampaignGetIntegralRewardDialog extends HideNavigationBarDialog {
    /**
     * Used to inflate the layout and as the Glide load context; the constructor sets it before
     * initView runs.
     */
    private Context context;
    private DialogCampaignGetIntegralRewardBinding binding;
    private OnViewClickListener listener;
    /**
     * Runs onConfirm when executed; it is public so the bound layout, which receives this dialog
     * through setHandler, can reach it.
     */
    public ReplyCommand onConfirmClickCommand = new ReplyCommand<>(() -> {
        onConfirm();
    });

    public CampaignGetIntegralRewardDialog(Context context) {
        super(context);
        this.context = context;
        initView();
        // Must follow initView, because binding is null until the layout has been inflated there.
        animRotate(binding.ivRotate);
    }

    /**
     * 旋转动画
     */
    private void animRotate(View rotate) {
        // Pivots are 0.5 of the view's own width and height, so the view turns about its center.
        RotateAnimation mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 5000 ms; with the linear interpolator below that is a steady 72
        // degrees per second.
        mAnimation.setDuration(5000);
        // A repeat count of -1 equals Animation.INFINITE, so the spin continues for as long as the
        // view shows it.
        mAnimation.setRepeatCount(-1);
        mAnimation.setInterpolator(new LinearInterpolator());
        rotate.startAnimation(mAnimation);
    }

    private void initView() {
        // The layout is inflated with no parent, and attachToRoot is false; setContentView below
        // attaches the root to the dialog.
        binding = (DialogCampaignGetIntegralRewardBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_campaign_get_integral_reward, null, false);
        binding.setHandler(this);
        setContentView(binding.getRoot());
    }

    private void onConfirm() {
        // The listener runs before the dialog closes, so it still sees the dialog as showing.
        if (listener != null)
            listener.onClick();
        // The isShowing check skips cancel when the dialog is already gone.
        if (this.isShowing())
            this.cancel();
    }

    /**
     * Appends one row per call, so calling it twice shows two rewards. Any exception is printed
     * and swallowed, and the dialog is returned either way.
     */
    public CampaignGetIntegralRewardDialog setIntData(int rewardResId, String rewardName) {
        try {
            View itemView = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
            ImageView ivRewardGoods = itemView.findViewById(R.id.ivRewardGoods);
            TextView tvRewardName = itemView.findViewById(R.id.tvRewardName);
            Glide.with(context).load(rewardResId).into(ivRewardGoods);
            tvRewardName.setText(rewardName);
            binding.llRewards.addView(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }

    public CampaignGetIntegralRewardDialog setIntDataList(int rewards, List<Integer> rewardResIdList, List<String> rewardNameList) {
        try {
            // The loop is driven by rewards, not by the list sizes. With rewards = 3 and two ids,
            // two rows are added, the third get throws, and the catch keeps those two rows. A
            // value of 0 or less adds nothing.
            for (int i = 0; i < rewards; i++) {
                View itemView = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
                ImageView ivRewardGoods = itemView.findViewById(R.id.ivRewardGoods);
                TextView tvRewardName = itemView.findViewById(R.id.tvRewardName);
                Glide.with(context).load(rewardResIdList.get(i)).into(ivRewardGoods);
                String rewardName = "";
                // A null name list leaves every row's name blank, while a null id list throws on
                // the first get and adds no rows.
                if (rewardNameList != null) {
                    rewardName = rewardNameList.get(i);
                }
                tvRewardName.setText(rewardName);
                binding.llRewards.addView(itemView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }

    public CampaignGetIntegralRewardDialog setOnViewClick(OnViewClickListener onViewClick) {
        // Stored for onConfirm; passing null means confirming only closes the dialog.
        this.listener = onViewClick;
        return this;
    }

    /**
     * Same as setIntData, but Glide loads the image from a URL string instead of a resource id.
     */
    public CampaignGetIntegralRewardDialog setStringData(String rewardUrl, String rewardName) {
        try {
            View itemView = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
            ImageView ivRewardGoods = itemView.findViewById(R.id.ivRewardGoods);
            TextView tvRewardName = itemView.findViewById(R.id.tvRewardName);
            Glide.with(context).load(rewardUrl).into(ivRewardGoods);
            tvRewardName.setText(rewardName);
            binding.llRewards.addView(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }

    /**
     * Works like setIntDataList, with images loaded from URL strings. An index past either list's
     * end stops the loop, and the rows added before it stay.
     */
    public CampaignGetIntegralRewardDialog setStringDataList(int rewards, List<String> rewardUrlList, List<String> rewardNameList) {
        try {
            for (int i = 0; i < rewards; i++) {
                View itemView = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
                ImageView ivRewardGoods = itemView.findViewById(R.id.ivRewardGoods);
                TextView tvRewardName = itemView.findViewById(R.id.tvRewardName);
                Glide.with(context).load(rewardUrlList.get(i)).into(ivRewardGoods);
                String rewardName = "";
                if (rewardNameList != null) {
                    rewardName = rewardNameList.get(i);
                }
                tvRewardName.setText(rewardName);
                binding.llRewards.addView(itemView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }

    /**
     * Despite its name, this overload loads from a URL string and behaves exactly like
     * setStringData.
     */
    public CampaignGetIntegralRewardDialog setIntData(String rewardUrl, String rewardName) {
        try {
            View itemView = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
            ImageView ivRewardGoods = itemView.findViewById(R.id.ivRewardGoods);
            TextView tvRewardName = itemView.findViewById(R.id.tvRewardName);
            Glide.with(context).load(rewardUrl).into(ivRewardGoods);
            tvRewardName.setText(rewardName);
            binding.llRewards.addView(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }
}
