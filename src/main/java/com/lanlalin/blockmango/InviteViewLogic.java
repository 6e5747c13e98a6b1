/*
 * Builds an invitation card out of views in code, hides it, and later fills and shows it for one
 * incoming party invite. initInviteView must run first, since it creates the card and its child
 * views that getDialog and setInviteMessage use. setInviteMessage loads the captain's picture,
 * name and game text and starts a five-second countdown that hides the card when it ends. Refusing
 * hides the card at once and counts refusals in multi-process shared preferences. Accepting is
 * handled by the listener the caller passes in, which this class attaches as it is.
 */
package com.lanlalin.blockmango;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.common.utils.ToastUtils;
import com.lanlalin.game.R;
import com.lanlalin.greendao.entity.InviteMessage;
import com.lanlalin.lang.LangHelper;

public class InviteViewLogic {

    /**
     * Root of the card; null until initInviteView runs, then reused for every later invite.
     */
    private RelativeLayout mDialog;
    private TextView tvInvitorName;
    private TextView tvGameName;
    private TextView tvCountDown;
    private ImageView ivInvitorHeader;
    /**
     * The countdown from the most recent setInviteMessage call; null before the first one.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Hides the card, then reads the stored refusal count and either raises it by one or, once it
     * is above 2, shows a guide toast instead. Traced from an empty store: the first three
     * refusals store 1, 2 and 3, and from the fourth on the count stays at 3 and the toast appears
     * each time.
     */
    private void onRefuseClick(Activity activity, View v) {
        mDialog.setVisibility(View.GONE);
        int count = SharedUtils.getMultiProcessInt(activity, "party.invite.refuse.count", 0);
        if (count > 2) {
            ToastUtils.showShortToast(activity, R.string.game_party_refuse_invite_guide);
        } else {
            SharedUtils.putMultiProcessInt(activity, "party.invite.refuse.count", ++count);
        }
    }

    public RelativeLayout getDialog() {
        return mDialog;
    }

    /**
     * Creates the card and its children, adds it to container and leaves it hidden until
     * setInviteMessage. No layout rules are set, so every child starts at the card's top-left
     * corner and is placed only by its left and top margins, given in dp and converted to pixels.
     */
    public void initInviteView(Activity activity, ViewGroup container, View.OnClickListener agreeListener) {
        mDialog = new RelativeLayout(activity);
        int height = SizeUtil.getDeviceHeight(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) SizeUtil.dp2px(activity, 200), (int) SizeUtil.dp2px(activity, 120));
        // The card sits a tenth of the device height below the top, for example 192 px on a 1920
        // px tall screen.
        layoutParams.setMargins(0, height / 10, 0, 0);
        mDialog.setLayoutParams(layoutParams);
        mDialog.setPadding((int) SizeUtil.dp2px(activity, 10), (int) SizeUtil.dp2px(activity, 10), (int) SizeUtil.dp2px(activity, 10), (int) SizeUtil.dp2px(activity, 10));
        mDialog.setBackgroundColor(activity.getResources().getColor(R.color.inviteDialogBg));
        ivInvitorHeader = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams((int) SizeUtil.dp2px(activity, 40), (int) SizeUtil.dp2px(activity, 40));
        ivInvitorHeader.setLayoutParams(layoutParams);
        ivInvitorHeader.setBackground(activity.getResources().getDrawable(R.drawable.bg_party_invite_friend_head_shape));
        mDialog.addView(ivInvitorHeader);
        tvInvitorName = new TextView(activity);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) SizeUtil.dp2px(activity, 45), 0, 0, 0);
        tvInvitorName.setLayoutParams(layoutParams);
        tvInvitorName.setTextColor(activity.getResources().getColor(R.color.invitorNameColor));
        tvInvitorName.setTextSize(14);
        tvInvitorName.setTypeface(Typeface.DEFAULT_BOLD);
        mDialog.addView(tvInvitorName);
        tvGameName = new TextView(activity);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed 45 dp in to clear the 40 dp picture, and 18 dp down to sit under the name line.
        layoutParams.setMargins((int) SizeUtil.dp2px(activity, 45), (int) SizeUtil.dp2px(activity, 18), 0, 0);
        tvGameName.setLayoutParams(layoutParams);
        tvGameName.setTextColor(activity.getResources().getColor(R.color.invitorGameNameColor));
        tvGameName.setTextSize(11);
        tvGameName.setMaxLines(2);
        tvGameName.setEllipsize(TextUtils.TruncateAt.END);
        mDialog.addView(tvGameName);
        tvCountDown = new TextView(activity);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) SizeUtil.dp2px(activity, 80), (int) SizeUtil.dp2px(activity, 45), 0, 0);
        tvCountDown.setLayoutParams(layoutParams);
        tvCountDown.setTextColor(activity.getResources().getColor(R.color.white));
        tvCountDown.setTextSize(14);
        tvCountDown.setTypeface(Typeface.DEFAULT_BOLD);
        mDialog.addView(tvCountDown);
        // Refuse button at the left edge, 70 dp down. The agree button shares that row starting 95
        // dp in, so the two 85 dp buttons fill the 180 dp left inside the 10 dp padding, with a 10
        // dp gap between them.
        ImageView ivRefuse = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams((int) SizeUtil.dp2px(activity, 85), (int) SizeUtil.dp2px(activity, 30));
        layoutParams.setMargins(0, (int) SizeUtil.dp2px(activity, 70), 0, 0);
        ivRefuse.setLayoutParams(layoutParams);
        ivRefuse.setBackground(activity.getResources().getDrawable(R.mipmap.bg_party_invite_refuse_nor));
        ivRefuse.setOnClickListener(v -> onRefuseClick(activity, v));
        mDialog.addView(ivRefuse);
        ImageView ivAgree = new ImageView(activity);
        layoutParams = new RelativeLayout.LayoutParams((int) SizeUtil.dp2px(activity, 85), (int) SizeUtil.dp2px(activity, 30));
        layoutParams.setMargins((int) SizeUtil.dp2px(activity, 95), (int) SizeUtil.dp2px(activity, 70), 0, 0);
        ivAgree.setLayoutParams(layoutParams);
        ivAgree.setBackground(activity.getResources().getDrawable(R.mipmap.bg_party_invite_agree_nor));
        ivAgree.setOnClickListener(agreeListener);
        mDialog.addView(ivAgree);
        // Added before hiding, so the card already holds its place in container and later calls
        // only switch its visibility.
        container.addView(mDialog);
        mDialog.setVisibility(View.GONE);
    }

    /**
     * Shows the card and fills it from message. Calling it again while a card is up replaces the
     * contents and restarts the countdown.
     */
    public void setInviteMessage(Activity activity, InviteMessage message) {
        mDialog.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .load(message.getCaptainPicUrl())
                .into(ivInvitorHeader);
        tvInvitorName.setText(message.getCaptainName());
        tvGameName.setText(LangHelper.getFormattedString(R.string.game_party_join_game_introduce, message.getGameName()));
        // This timer is kept in a field, and the previous one is cancelled before another
        // five-second timer that ticks once per second starts.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left by integer division, so 4999 ms remaining shows as "4s".
                tvCountDown.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The card is hidden only while the activity is not finishing; otherwise it is
                // left as it is.
                if (!activity.isFinishing()) {
                    if (mDialog != null) {
                        mDialog.setVisibility(View.GONE);
                    }
                }
            }
        }.start();
    }
}
