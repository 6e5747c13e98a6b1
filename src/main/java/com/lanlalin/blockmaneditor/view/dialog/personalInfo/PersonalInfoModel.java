/*
 * Runs the avatar change flow for the personal-info screen. uploadIcon(Activity) opens an image
 * picker with request code 1, and cutIconResult starts a crop with request code 69 from the picked
 * URI. The four-argument uploadIcon uploads the cropped file, and changeInfo then saves the
 * returned URL on the user profile. One LoadingDialog spans both requests and is dismissed on each
 * error path and on final success. Account error codes and server error codes get separate tip
 * messages.
 */
package com.lanlalin.blockmaneditor.view.dialog.personalInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.LoadingDialog;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.center.helper.AvatarCropper;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.entity.User;

import java.io.File;

public class PersonalInfoModel {

    /**
     * 修改信息
     */
    private void changeInfo(final Context context, User user, LoadingDialog loadingDialog) {
        changeInfo(context, user, loadingDialog, null);
    }

    private void changeInfo(final Context context, User user, LoadingDialog loadingDialog, OnDataListener<String> listener) {
        // The event fires before the request, so it counts attempts rather than successes.
        EventRouter.onEventPrimary(context, "click_change_avater_sure");
        UserRequests.changeUserInfo(context, user, new OnResponseListener<User>() {
            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                loadingDialog.dismiss();
                AccountErrorTips.showHttpError(context, code);
            }

            @Override
            public void onSuccess(User user) {
                // Shared account fields are updated before the listener runs, so code reading
                // AccountCenter from the callback already sees the new URL.
                AccountCenter.newInstance().login.set(true);
                AccountCenter.newInstance().picUrl.set(user.getPicUrl());
                AccountCenter.putAccountInfo();

                loadingDialog.dismiss();
                TipToast.showPositiveToast(context, R.string.app_modify_success);
                // The listener is optional; when it is null the success toast still shows.
                if (listener != null) {
                    listener.onSuccess(user.getPicUrl());
                }
            }
        });
    }

    /**
     * 头像剪裁结果
     */
    public void cutIconResult(Activity activity, Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        // On Android N and later the picked content URI goes straight to the cropper, while
        // earlier versions first convert it with toFileUri. Both use request code 69, which the
        // view model's onActivityResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AvatarCropper.getInstance().startCrop(uri, activity, 69);
        } else {
            Uri fileUri = AvatarCropper.getInstance().toFileUri(activity, uri);
            AvatarCropper.getInstance().startCrop(fileUri, activity, 69);
        }
    }

    /**
     * 上传头像
     */
    public void uploadIcon(final Activity activity) {
        // Request code 1 is the one PersonalInfoViewModel.onActivityResult routes to
        // cutIconResult.
        AvatarCropper.getInstance().requestPickImage(activity, 1);
        EventRouter.onEventPrimary(activity, "click_change_avater");

    }

    /**
     * 保存头像
     */
    public void uploadIcon(final Context context, File tmpDir, String tmpKey, OnDataListener<String> listener) {
        // Validation runs before the loading dialog exists, so an early return leaves nothing to
        // dismiss. For example, confirming before any crop gives a null tmpDir and only the
        // no-file toast.
        if (tmpDir == null) {
            TipToast.showNegativeToast(context, R.string.app_personal_info_change_head_no_file);
            return;
        }
        if (TextUtils.isEmpty(tmpKey)) {
            TipToast.showNegativeToast(context, R.string.app_personal_info_change_head_no_file_name);
            return;
        }
        // This same dialog is passed on to changeInfo, which dismisses it. The upload's onSuccess
        // therefore leaves it showing during the second request.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        UserRequests.uploadIcon2(context, tmpDir, tmpKey, new OnResponseListener<String>() {
            @Override
            public void onSuccess(String picUrl) {

                // The listener fires only after changeInfo has saved the new URL on the profile.
                User user = new User();
                user.setPicUrl(picUrl);
                changeInfo(context, user, loadingDialog, listener);

            }

            @Override
            public void onError(int code, String message) {
                loadingDialog.dismiss();
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                loadingDialog.dismiss();
                AccountErrorTips.showHttpError(context, code);
            }
        });
    }
}
