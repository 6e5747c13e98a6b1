/*
 * Item model for one attachment icon in the mail detail list. Its onShowAttachDetail command finds
 * the hosting Activity through the Context wrapper chain and closes the mail detail dialog. It
 * then pushes a full-screen ZoomImgFragment for the attachment and its mail onto HomeActivity.
 * When that fragment closes, the shared MailItemViewModel is told to show its final state.
 */
package com.lanlalin.blockmaneditor.view.dialog.mailDetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.lanlalin.blockmaneditor.entity.mail.AttachInfo;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailItemViewModel;
import com.lanlalin.blockmaneditor.view.fragment.zoom.ZoomImgFragment;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;

/**
 * 邮件详情-附件项
 */
public class MailAttachItemViewModel extends ListItemViewModel<AttachInfo> {
    private MailDetailDialog mailDetailDialog;
    private MailItemViewModel mailItemViewModel;
    public ReplyCommand onShowAttachDetail = new ReplyCommand<>(this::showAttachDetail);

    public MailAttachItemViewModel(Context context, AttachInfo attatchInfo,
                                   MailDetailDialog mailDetailDialog, MailItemViewModel mailItemViewModel) {
        super(context, attatchInfo);
        this.mailDetailDialog = mailDetailDialog;
        this.mailItemViewModel = mailItemViewModel;
    }

    private void onZoomClosed(){
        if (mailItemViewModel != null) {
            mailItemViewModel.showMailItemFinal();
        }
    }

    /**
     * Finds whether or not the Context contains an Activity, and returns the Activity if it
     * exists. Returns null if the Context doesn't contain an Activity.
     *
     * @param context A Context to find the Activity within.
     * @return The Activity if the context contains one, or null if it does not.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Recurses one wrapper level per call; an Application context yields null, because its
            // base is neither an Activity nor a wrapper.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    private void showAttachDetail() {
        Activity activity = scanForActivity(this.context);
        if (activity != null) {
            // 显示在当前页面
            HomeActivity homeActivity = (HomeActivity) activity;
            Logger.d("showAttachDetail: " + homeActivity.getCurrentFragment().toString());
            if (mailDetailDialog != null && mailDetailDialog.isShowing()) {
                // The dialog is closed before the null check below, so with no mailItemViewModel
                // the click only closes the dialog.
                mailDetailDialog.dismiss();
            }

            if (mailItemViewModel == null) {
                return;
            }

            // 独立的全屏页面
            ZoomImgFragment fragment = new ZoomImgFragment(item, mailItemViewModel.getItem());
            // The fragment is both added to HomeActivity and shown through FragmentStackUtils;
            // closing it calls back into onZoomClosed.
            fragment.setCloseListener(()-> onZoomClosed());
            homeActivity.addFragment(fragment);
            FragmentStackUtils.showFragment(fragment);
        }
    }
}
