/*
 * Runs the update check and, when a newer version is reported, either opens a link or downloads
 * and installs the APK in-app. updateApp shows a loading view and calls checkNewVersion with a
 * listener that toasts the already-latest message. onUpdate stores url and apkUrl in fields before
 * calling onUpdateApk. onUpdateApk reads those fields to pick the link when Google Play is
 * available, and the in-app download otherwise. A failed check or download shows a
 * ConnectTimeOutDialog whose retry waits 500 ms and repeats that step. The progress dialog and
 * loading view are created lazily and reused across retries.
 */
package com.lanlalin.blockmaneditor.view.dialog.update;

import android.app.Activity;
import android.content.Context;

import app.googlepay.GooglePayManager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ConnectTimeOutDialog;
import com.lanlalin.blockmaneditor.view.dialog.ProgressDialog;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceRedPointManager;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.listener.OnDialogClickListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.DateUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.entity.LatestVersion;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.update.UpdateManager;
import com.lanlalin.update.callback.DownloadCallback;
import com.lanlalin.update.callback.VersionTransferCallback;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class UpdateAppLogic {

    private Activity context;
    /**
     * Link stored by onUpdate and opened by onUpdateApk when Google Play is available.
     */
    private String url;
    /**
     * Direct APK link stored by onUpdate, used for the in-app download and passed again on each
     * retry.
     */
    private String apkUrl;
    //强制更新 的下载进度显示
    private ProgressDialog dialog;
    /**
     * Created on the first showLoadingView call and then reused.
     */
    private LoadingViewController loadingViewController;

    public UpdateAppLogic(Activity context) {
        this.context = context;
    }

    /**
     * Wired as the progress dialog's close command, so closing that dialog cancels the
     * UpdateManager download before hiding it.
     */
    private void cancelDownload() {
        UpdateManager.cancelDownload();
        hideDownloadDialog();
    }

    /**
     * 已经是最新的提示
     */
    private void showAlreadyLatest(Object object) {
        TipToast.showNegativeText(context, LangHelper.getString(R.string.update_check_update_is_latest));
    }

    /**
     * 隐藏加载提示
     */
    private void hidLoadingView() {
        // Null until showLoadingView has run once, so a check started without it still hides
        // safely.
        if(loadingViewController != null){
            loadingViewController.removeLoadingView();
        }
    }

    /**
     * 隐藏强制更新dialog
     */
    private void hideDownloadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 发现新版本后的处理
     */
    private void onUpdateApk() {
        //谷歌服务可用时打开更新链接
        if (GooglePayManager.getInstance().isGooglePlayAvailable(context)) {
            // url must already hold the value stored by onUpdate, which is the only path into
            // onUpdateApk.
            UpdateManager.openUrl(context, url);
        } else {
            //去app内部更新
            showDownloadDialog();
            //开始下载
            downLoadApk(context, apkUrl);
        }
    }

    private void showDownLoadApkTimeOutDialog(Context context, String apkUrl) {
        new ConnectTimeOutDialog(context, null)
                .setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        hideDownloadDialog();
                    }

                    @Override
                    public void onSure() {
                        // Retry waits 500 ms, then reopens the progress dialog and restarts the
                        // download with the same apkUrl.
                        DateUtils.timerDelay(500, TimeUnit.MILLISECONDS, aLong -> {
                            showDownloadDialog();
                            //点击重试的时候再执行一次
                            downLoadApk(context, apkUrl);
                        });
                    }
                })
                .show();
    }

    /**
     * 显示下载进度dialog
     */
    private void showDownloadDialog() {
        // One ProgressDialog is kept per instance. Its close command is attached only at creation,
        // and later calls just reset the text and show it again.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setOnCloseListener(new ReplyCommand(this::cancelDownload));
        }
        dialog.progressText.set("下载apk中");
        dialog.show();
    }

    private void showLoadingView(){
        if(loadingViewController == null){
            loadingViewController = new LoadingViewController(context);
        }
        loadingViewController.showLoadingView();
    }



    /**
     * 连接超时
     */
    private void showUpdateTimeOutDialog(Context context, OnDataListener<Object> listener) {
        new ConnectTimeOutDialog(context, null)
                .setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        hideDownloadDialog();
                    }

                    @Override
                    public void onSure() {
                        // Retry waits 500 ms, shows the loading view again and reruns the whole
                        // check with the same listener, so a retry started from updateApp still
                        // ends in the same toast on success.
                        DateUtils.timerDelay(500, TimeUnit.MILLISECONDS, aLong -> {
                            showLoadingView();
                            //点击重试的时候再执行一次
                            checkNewVersion(context, listener);
                        });
                    }

                })
                .show();
    }

    /**
     * 检查版本更新
     */
    public void checkNewVersion(final Context context, OnDataListener<Object> listener) {
        // listener is invoked in onSuccess without a null check, so callers must pass one.
        EventRouter.onEventPrimary(context, "get_update_total");

        // The version compared against is the app's meta-data version from BaseApplication.
        UpdateManager.checkVersion(context, BaseApplication.getApp().getMetaDataAppVersion(), new VersionTransferCallback() {
            @Override
            public void onForeDown(String s) {
                hidLoadingView();
                Logger.e("onForeDown: 没有强制更新");
            }

            @Override
            public void onSuccess() {
                // Forwards null to the caller's listener; with updateApp's listener this shows the
                // already-latest toast.
                hidLoadingView();
                listener.onSuccess(null);
            }

            @Override
            public void onServicesError(int errorCode, String errorMessage) {
                // Clears both the loading view and any progress dialog before offering a retry,
                // then records the code and message joined by a colon as the event label.
                hidLoadingView();
                hideDownloadDialog();
                showUpdateTimeOutDialog(context, listener);
                //检查版本接口失败
                EventRouter.onEventWithLabelPrimary(context, "get_update_fail", errorCode + ":" + errorMessage);
            }

            @Override
            public void onUpdate(boolean isForce, String code, String url, String apkUrl) {
                // Both links are stored before onUpdateApk, which reads them from these fields.
                UpdateAppLogic.this.url = url;
                UpdateAppLogic.this.apkUrl = apkUrl;
                hidLoadingView();
                onUpdateApk();
            }

            @Override
            public void transferVersion(LatestVersion latestVersion) {
                //存入后台更新的数据
                AnnounceRedPointManager.getInstance().setCurrentVersionInfo(latestVersion);
            }
        });
    }

    /**
     * 开始下载
     */
    public void downLoadApk(Context context, String apkUrl) {
        UpdateManager.downloadApk(context, apkUrl, new DownloadCallback() {
            @Override
            public void complete() {
                //下载完成，安装app
                UpdateManager.installApk(context, apkUrl, "com.lanlalin.blockmaneditor");
            }

            @Override
            public void failure(Throwable e) {
                //下载失败
                hideDownloadDialog();
                // The retry dialog opens before the toast. A TimeoutException gets the localized
                // time-out string, and any other error shows its own message.
                showDownLoadApkTimeOutDialog(context, apkUrl);

                if(e instanceof TimeoutException){
                    TipToast.showNegativeToast(context, R.string.common_connect_server_time_out);
                } else {
                    TipToast.showNegativeText(context, e.getMessage());
                }
            }

            @Override
            public void progress(long current, long max, String s) {
                // dialog is read without a null check, so showDownloadDialog must run before the
                // download reports progress; both callers in this class call it first.
                dialog.mProgress.set((int) (current / (float) max * 110));
                Logger.i("progress: -->" + current + " / " + max);
                // The percent is current divided by max as a float, times 100, truncated. For
                // example, current 512 and max 1024 gives 0.5 * 100 = 50, and the tip reads 50%.
                int txt = (int) ((current / (float) max) * 100);
                Logger.i("progress: 当前进度百分比-->" + txt + "%");
                dialog.percentTip.set(txt + "%");
            }
        });
    }

    /**
     * Entry point for a user-triggered check; the loading view stays up until one of the version
     * callbacks hides it.
     */
    public void updateApp() {
        showLoadingView();
        checkNewVersion(context, e -> showAlreadyLatest(e));
    }
}
