/*
 * Shows a dialog that fetches account-retrieval config from ConfService, pages through its images
 * with a circle indicator, and opens the config's link when the retrieve button is pressed. The
 * constructor runs initText, then initLoadingAnim, then initViewPagerData, so the spinner exists
 * before the request starts. Whichever callback returns then hides the spinner. The fetched
 * response is kept in a field that the retrieve handler reads later, and it stays null until a
 * successful reply. Both click commands record an analytics event and dismiss the dialog.
 */
package com.lanlalin.blockmaneditor.view.dialog.retrieve;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.adapter.ImagePagerAdapter;
import com.lanlalin.blockmaneditor.binding.RetrieveAccountDialogBinding;
import com.lanlalin.blockmaneditor.entity.conf.RetrieveAccountResp;
import com.lanlalin.blockmaneditor.web.conf.ConfService;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.MarketUtil;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangViews;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class RetrieveAccountDialog extends HideNavigationBarDialog {

    public static final String TAG = RetrieveAccountDialog.class.getSimpleName();
    /**
     * Read by the text, spinner and pager setup, so it must be set before initView runs.
     */
    RetrieveAccountDialogBinding binding;
    public ReplyCommand onCloseClick = new ReplyCommand(this::onClose);
    public ReplyCommand onRetrieveAccountClick = new ReplyCommand(this::onRetrieveAccount);
    /**
     * Null until onSuccess stores it; onRetrieveAccount skips opening a page while it is null.
     */
    private RetrieveAccountResp retrieveAccountResp;
    private AnimationDrawable loadingAnim;

    public RetrieveAccountDialog(Context context) {
        super(context);
        // initView dereferences binding, so init must have inflated the layout before this line.
        initView();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflated with no parent and not attached, then handed to setContentView; setDialog
        // exposes this dialog's public commands to the layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_retrieve_account, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }

    private void initText() {
        LangViews.setTextViewText(binding.titleText, R.string.app_retrieve_account_dialog_title);
        LangViews.setButtonText(binding.nextButton, R.string.app_retrieve_account_dialog_retrieve);
    }

    private void initView() {
        initText();
        // The animation is captured before the fetch starts, because showLoadingDialog inside
        // initViewPagerData uses it.
        initLoadingAnim();
        initViewPagerData();
    }

    private void initViewPagerData() {
        // Both failure callbacks only hide the spinner, leaving retrieveAccountResp null and the
        // pager without an adapter.
        showLoadingDialog();
        ConfService.fetchAccountRetrieve(new OnResponseListener<RetrieveAccountResp>() {
            @Override
            public void onError(int code, String msg) {
                Logger.e(TAG, "code:" + code + "msg:" + msg);
                closeLoadingDialog();
            }

            @Override
            public void onServerError(int code, String msg) {
                Logger.e(TAG, "error:" + code + "msg:" + msg);
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(RetrieveAccountResp retrieveAccountResp) {
                // Stored before building the pager, so the retrieve button still gets the link
                // even when the image list is null.
                RetrieveAccountDialog.this.retrieveAccountResp = retrieveAccountResp;
                initViewPager(retrieveAccountResp);
                closeLoadingDialog();
            }
        });
    }

    private void initViewPager(RetrieveAccountResp resp) {
        List<String> images = resp.getShowImages();
        // A null list leaves the pager and indicator untouched; an empty list still gets an
        // adapter and zero indicator dots.
        if(images == null){
            Logger.e(TAG, "RetrieveAccountResp.getShowImages == null");
            return;
        }
        binding.viewPager.setAdapter(new ImagePagerAdapter(context, images));
        initIndicator(images.size(), 0);
    }

    private void initIndicator(int count, int position) {
        CircleIndicator circleIndicator = binding.indicator;
        // Dots are created first for the page count, starting at position 0, and only then is the
        // indicator attached to the pager to follow page changes.
        circleIndicator.createIndicators(count, position);
        circleIndicator.setViewPager(binding.viewPager);
    }

    private void initLoadingAnim() {
        // The close image's background doubles as the loading spinner. The cast throws
        // ClassCastException if that background is not an AnimationDrawable. A null background
        // leaves loadingAnim null, which the show and close methods check.
        loadingAnim = (AnimationDrawable) binding.closeImage.getBackground();
    }

    private void onClose() {
        EventRouter.onEventSecondary(context, "click_dialog_retrieve_account_close");
        dismiss();
    }

    private void showLoadingDialog() {
        binding.closeImage.setVisibility(View.VISIBLE);
        // The isRunning checks keep repeated show or close calls from restarting or re-stopping
        // the animation.
        if (loadingAnim != null && !loadingAnim.isRunning()) {
            loadingAnim.start();
        }
    }

    private void closeLoadingDialog() {
        binding.closeImage.setVisibility(View.GONE);
        if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnim.stop();
        }
    }

    private void onRetrieveAccount() {
        String url;
        // Before a successful fetch, or after a failed one, the tap only records the event and
        // closes the dialog without opening a page.
        if(retrieveAccountResp != null){
            url = retrieveAccountResp.getRetrievedLink();
            MarketUtil.openWebPage(context, url);
        }

        EventRouter.onEventSecondary(context, "click_dialog_retrieve_account_confirm");
        dismiss();

    }
}
