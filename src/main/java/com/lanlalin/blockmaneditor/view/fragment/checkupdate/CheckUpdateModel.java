/*
 * Drives the start-up update flow for an Android screen: it checks for a new app version,
 * downloads and installs an APK, and then prepares the game resources before signalling that login
 * may begin. Progress is reported by writing into ObservableField instances that the caller owns
 * and passes down through every step, so the caller's bound view reflects each stage. Resource
 * work runs as a callback chain: check, then download each entry in order, verify its MD5, unzip
 * each entry in order, save the resource version, and copy game resources. Each failing step shows
 * a dialog whose confirm button retries that same step after 500 ms, and whose cancel button
 * closes the host Activity.
 */
package com.lanlalin.blockmaneditor.view.fragment.checkupdate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.BooleanConstants;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.dialog.CheckUpdateDialog;
import com.lanlalin.blockmaneditor.view.dialog.ConnectTimeOutDialog;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceRedPointManager;
import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameFragment;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.listener.OnDialogClickListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.DateUtils;
import com.lanlalin.common.utils.RxPermissions2;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.gameblocky.utils.GameResCopyEditor;
import com.lanlalin.gameblocky.utils.CopyCallback;
import com.lanlalin.gameblocky.utils.download.ExtractCallback;
import com.lanlalin.gameblocky.utils.download.ZipExtractThread;
import com.lanlalin.greendao.entity.LatestVersion;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.update.ResourceUpdater;
import com.lanlalin.update.UpdateManager;
import com.lanlalin.update.callback.DownloadCallback;
import com.lanlalin.update.callback.Md5Callback;
import com.lanlalin.update.callback.VersionTransferCallback;
import com.lanlalin.update.callback.ResourceCallback;
import com.lanlalin.update.entity.ResourceDownInfo;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds no state of its own; every method receives the context and observable fields it writes to,
 * so one instance can serve several calls.
 */
public class CheckUpdateModel {

    public static final String TAG = "CheckUpdateModel";

    public CheckUpdateModel() {
    }

    /**
     * Stops downloads through UpdateManager; an APK or resource download chain that is cut off
     * this way gets no further step from this class unless its failure callback runs.
     */
    public void downloadPauseAll() {
        UpdateManager.cancelDownload();
    }

    /**
     * Asks for both external-storage read and write permissions at once; the listener receives the
     * Boolean emitted by RxPermissions2, and a stream error is only printed, so the listener is
     * not called in that case.
     */
    public static void requestExternalStoragePermission(Fragment fragment, Consumer<Boolean> permissionListener) {
        RxPermissions2 rxPermissions = new RxPermissions2(fragment);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permissionListener, Throwable::printStackTrace);
    }

    /**
     * Sends the analytics event first, so every attempt is counted, including retries started from
     * the timeout dialog, which call this method again.
     */
    public void checkNewVersion(final Context context,
                                final CheckUpdateViewModel checkUpdateViewModel,
                                final ObservableField<Boolean> isShowCancel,
                                final OnDataListener<Object> listener) {
        EventRouter.onEventPrimary(context, "get_update_total");
        UpdateManager.checkVersion(context, BaseApplication.getApp().getMetaDataAppVersion(), new VersionTransferCallback() {
            @Override
            public void onUpdate(boolean isForce, String versionName, String versionTip, String content) {
                // A forced update leaves isShowCancel untouched, so the view never gains a cancel
                // option for it; the dialog also receives isForce.
                if (!isForce) {
                    isShowCancel.set(Boolean.TRUE);
                }
                CheckUpdateDialog dialog = new CheckUpdateDialog(context, versionName, versionTip, content, isForce);
                dialog.setCheckUpdateViewModel(checkUpdateViewModel);
                dialog.show();
            }

            @Override
            public void onSuccess() {
                // Marks the check as finished on the view model before notifying the listener,
                // whose onSuccess always receives null.
                checkUpdateViewModel.setUpdateCheckFinished(true);
                listener.onSuccess(null);
            }

            @Override
            public void onServicesError(int code, String content) {
                // Codes 503 and 23 only record the failure event and show no retry dialog; any
                // other code offers a retry that re-runs checkNewVersion with the same arguments.
                if (code != 503 && code != 23) {
                    showUpdateTimeOutDialog(context, checkUpdateViewModel, isShowCancel, listener);
                }
                EventRouter.onEventWithLabelPrimary(context, "get_update_fail", code + ":" + content);
            }

            @Override
            public void onForeDown(String result) {
                // Forwards the result string to subscribers of the "token.app.update.download"
                // message rather than handling it here.
                Messenger.getDefault().send(result, "token.app.update.download");
            }

            @Override
            public void transferVersion(LatestVersion version) {
                // Hands the server's latest version record to the announcement red-point manager
                // for its own comparison.
                AnnounceRedPointManager.getInstance().setCurrentVersionInfo(version);
            }
        });
    }

    /**
     * The same URL is used to download and then to install, so the install step can locate the
     * file from it.
     */
    public void downLoadApk(Context context, final String apkUrl, final ObservableField<Integer> maxProgress,
                            final ObservableField<Integer> progress, final ObservableField<String> progressText) {
        UpdateManager.downloadApk(context, apkUrl, new DownloadCallback() {
            @Override
            public void progress(long already, long total, String progressString) {
                // Byte counts are narrowed from long to int for the observable fields; for example
                // 1048576 of 4194304 bytes sets progress to 1048576 and max to 4194304.
                maxProgress.set((int) total);
                progress.set((int) already);
                progressText.set(progressString);
            }

            @Override
            public void complete() {
                UpdateManager.installApk(context, apkUrl, "com.lanlalin.blockmaneditor");
            }

            @Override
            public void failure(Throwable throwable) {
                // The retry dialog is shown for every failure; the toast only chooses between a
                // fixed timeout message and the exception's own message.
                showDownLoadApkTimeOutDialog(context, apkUrl, maxProgress, progress, progressText);
                if (throwable instanceof TimeoutException) {
                    TipToast.showNegativeToast(context, R.string.common_connect_server_time_out);
                } else {
                    TipToast.showNegativeText(context, throwable.getMessage());
                }
            }

        });
    }

    public void getGameResource(Context context,
                                ObservableField<Integer> maxProgress,
                                ObservableField<Integer> progress,
                                ObservableField<String> progressText,
                                ObservableField<String> copyText) {

        // When this constant holds, the version check and download are skipped and copying starts
        // at once; otherwise the full check, download and unzip chain runs first.
        if (BooleanConstants.TRUE) {
            GameResCopy(context, maxProgress, progress, progressText, copyText);
            return;
        }
        copyText.set(LangHelper.getString(R.string.app_check_resource_update));
        ResourceUpdater.checkResources(context, EngineEnv.v2().getEngineVersion(), new ResourceCallback() {
            @Override
            public void downLoadResource(List<ResourceDownInfo.UpdatesBean> updatesBeans) {
                downloadResourceList(context, updatesBeans, 0, maxProgress, progress, progressText, copyText);
            }

            @Override
            public void onSuccess() {
                GameResCopy(context, maxProgress, progress, progressText, copyText);
            }

            @Override
            public void onFail(int code) {
                // A 401 response stores the account info and logs the user out before the retry
                // dialog appears, so a retry runs against the logged-out state.
                if (401 == code) {
                    AccountCenter.putAccountInfo();
                    AccountCenter.logout();
                }
                // Retrying restarts from the resource check, not from a partial download.
                showDownLoadResourcesTimeOutDialog(context, null, time -> getGameResource(context, maxProgress, progress, progressText, copyText));
            }
        });
    }

    /**
     * Downloads one entry per call; index advances only after the entry's MD5 check passes, so
     * entries are fetched strictly in list order and never in parallel.
     */
    public void downloadResourceList(Context context, List<ResourceDownInfo.UpdatesBean> updates,
                                     int index, ObservableField<Integer> maxProgress,
                                     ObservableField<Integer> progress, ObservableField<String> progressText,
                                     ObservableField<String> copyText) {
        // An empty list or an index past the end ends the chain silently, without reaching the
        // unzip or copy steps.
        if (updates.size() <= index) {
            return;
        }
        copyText.set(LangHelper.getString(R.string.app_check_resource_download));
        ResourceDownInfo.UpdatesBean updatesBean = updates.get(index);
        String url = updatesBean.getUrl();
        String mdKey = updatesBean.getHash();
        // Resource archives go through the same download routine as the APK, so they land where
        // checkResourceMd5 looks for them.
        UpdateManager.downloadApk(context, url, new DownloadCallback() {
            @Override
            public void progress(long already, long total, String progressString) {
                maxProgress.set((int) total);
                progress.set((int) already);
                progressText.set(progressString);
            }

            @Override
            public void complete() {
                checkResourceMd5(context, url, mdKey, index, updates, maxProgress, progress, progressText, copyText);
            }

            @Override
            public void failure(Throwable throwable) {
                // Retry repeats the current index only, keeping entries already downloaded.
                showDownLoadResourcesTimeOutDialog(context, null, time -> downloadResourceList(context, updates, index, maxProgress, progress, progressText, copyText));
                if (throwable instanceof TimeoutException) {
                    TipToast.showNegativeToast(context, R.string.common_connect_server_time_out);
                } else {
                    TipToast.showNegativeText(context, throwable.getMessage());
                }
                EventRouter.onEventWithLabelPrimary(context, "resource_download_fail", throwable.getMessage());
            }
        });
    }

    /**
     * Reads the downloaded file back from the download directory and compares it with the hash
     * given for that entry.
     */
    private void checkResourceMd5(Context context, String url, String mdKey, int index, List<ResourceDownInfo.UpdatesBean> updates,
                                  ObservableField<Integer> maxProgress, ObservableField<Integer> progress,
                                  ObservableField<String> progressText, ObservableField<String> copyText) {
        // The name keeps its leading slash; for a URL ending "a/b/res.zip" it is "/res.zip". A URL
        // with no slash makes lastIndexOf return -1 and substring throw.
        String fileName = url.substring(url.lastIndexOf("/"));
        File file = new File(CommonHelper.getApkOrSoDownloadPath(context), fileName);
        UpdateManager.verifyMd5(file, mdKey, new Md5Callback() {
            @Override
            public void onSuccess() {
                // Unzipping starts only after the last entry verifies; with three entries, indexes
                // 0 and 1 continue to the next download and index 2 begins unzipping at index 0.
                if (index == updates.size() - 1) {
                    unZipResource(context, 0, updates, maxProgress, progress, progressText, copyText);
                    EventRouter.onEventPrimary(context, "resource_download_success");
                } else {
                    downloadResourceList(context, updates, index + 1, maxProgress, progress, progressText, copyText);
                }
            }

            @Override
            public void onMd5Fail() {
                // A hash mismatch downloads the same entry again, while a failure of the check
                // itself (onCrashFail) re-runs only the check on the existing file.
                showDownLoadResourcesTimeOutDialog(context, LangHelper.getString(R.string.app_check_md5_file_damage), time -> downloadResourceList(context, updates, index, maxProgress, progress, progressText, copyText));
            }

            @Override
            public void onCrashFail() {
                showDownLoadResourcesTimeOutDialog(context, LangHelper.getString(R.string.app_check_md5_fail), time -> checkResourceMd5(context, url, mdKey, index, updates, maxProgress, progress, progressText, copyText));
            }
        });
    }

    /**
     * Extracts one archive per call into the "resourcesv2" target; the next archive starts only
     * from this one's success callback, so extractions never overlap.
     */
    private void unZipResource(Context context, int index, List<ResourceDownInfo.UpdatesBean> updates,
                               ObservableField<Integer> maxProgress, ObservableField<Integer> progress,
                               ObservableField<String> progressText, ObservableField<String> copyText) {

        if (updates.size() <= index) {
            return;
        }

        copyText.set(LangHelper.getString(R.string.app_check_resource_unzip));
        // The archive name is derived from the URL exactly as in checkResourceMd5, so both steps
        // refer to the same file.
        String fileName = updates.get(index).getUrl();
        ZipExtractThread extractThread = new ZipExtractThread(context, fileName.substring(fileName.lastIndexOf("/")), "resourcesv2", new ExtractCallback() {
            @Override
            public void success() {
                // After the last archive the resource version is saved before copying, so the
                // saved version is written only once every archive has extracted.
                if (index == updates.size() - 1) {
                    EventRouter.onEventPrimary(context, "resource_unzip_success");
                    ResourceUpdater.saveResVersion(context);
                    GameResCopy(context, maxProgress, progress, progressText, copyText);
                } else {
                    unZipResource(context, index + 1, updates, maxProgress, progress, progressText, copyText);
                }
            }

            @Override
            public void progress(long already, long total) {
                // A zero total would divide by zero in the percentage, so such updates are
                // ignored; for example 512 of 2048 shows "25%".
                if (total != 0) {
                    maxProgress.set((int) total);
                    progress.set((int) already);
                    progressText.set((100 * already / total) + "%");
                }
            }

            @Override
            public void error(int errorCode) {
                // error code 2: not enough storage to extract
                if (errorCode != 2) {
                    // Both branches retry the same archive; only the dialog message differs.
                    showDownLoadResourcesTimeOutDialog(context, LangHelper.getString(R.string.app_unzip_fail), time -> unZipResource(context, index, updates, maxProgress, progress, progressText, copyText));
                } else {
                    showDownLoadResourcesTimeOutDialog(context, LangHelper.getString(R.string.app_check_resource_unzip_no_memory), time -> unZipResource(context, index, updates, maxProgress, progress, progressText, copyText));
                }
                // The failure event is labelled with the numeric error code.
                EventRouter.onEventWithLabelPrimary(context, "resource_unzip_fail", String.valueOf(errorCode));
            }
        });
        extractThread.start();
    }

    /**
     * Final stage of every successful path, also reached directly when the resource check reports
     * nothing to download; it ends by asking for the login screen.
     */
    public void GameResCopy(Context context,
                            ObservableField<Integer> max,
                            ObservableField<Integer> progress,
                            ObservableField<String> progressText,
                            ObservableField<String> copyText) {
        // The loading label is set before the copier is created, so the view shows this stage even
        // before the first progress callback.
        copyText.set(LangHelper.getString(R.string.app_check_update_load_game));
        GameResCopyEditor copy = new GameResCopyEditor(context, new CopyCallback() {
            @Override
            public void copyDone() {
                // Forces the bar to full, 100 of 100, whatever the last reported counts were.
                progress.set(100);
                max.set(100);
                copyText.set(LangHelper.getString(R.string.app_check_update_load_game));
                // Login is triggered by message, so whoever subscribes to
                // "token.app.enter.account.login" decides how to move on, for example by calling
                // enterAccountLogin.
                Messenger.getDefault().sendNoMsg("token.app.enter.account.login");
            }

            public void checkMd5FailedReport() {

            }

            public void checkMd5Failed() {

            }

            @Override
            public void copyProgress(int current, int total, int errorCount) {
                // Counts are files, not bytes; integer division truncates, so 3 of 8 shows "37%",
                // and a zero total is skipped to avoid dividing by zero.
                if (total != 0) {
                    progress.set(current);
                    max.set(total);
                    progressText.set((current * 100 / total) + "%");
                    copyText.set(LangHelper.getString(R.string.app_check_update_load_game));
                }
            }

            @Override
            public void copyFailed() {
            }
        });

    }

    /**
     * Replaces the given fragment in its container with the start-game screen.
     */
    public void enterAccountLogin(TemplateFragment fragment) {
        FragmentStackUtils.replaceFragmentInContainerOf(fragment, new StartGameFragment(), false);
    }

    private void showUpdateTimeOutDialog(Context context,
                                         CheckUpdateViewModel checkUpdateViewModel,
                                         ObservableField<Boolean> isShowCancel,
                                         OnDataListener<Object> listener) {
        // No custom message is passed, unlike the resource dialogs, so the dialog uses its own
        // default text.
        new ConnectTimeOutDialog(context, null)
                .setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        // Cancel only closes the screen when the context is an Activity that is
                        // not already finishing; with any other context it does nothing.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void onSure() {
                        // The half-second delay comes before the check repeats; the retry keeps
                        // the original view model, flag field and listener.
                        DateUtils.timerDelay(500L, TimeUnit.MILLISECONDS, time -> checkNewVersion(context, checkUpdateViewModel, isShowCancel, listener));
                    }
                }).show();
    }

    private void showDownLoadApkTimeOutDialog(Context context,
                                              String url,
                                              ObservableField<Integer> maxProgress,
                                              ObservableField<Integer> progress,
                                              ObservableField<String> progressText) {
        new ConnectTimeOutDialog(context, null)
                .setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onSure() {
                        // Retries the whole APK download from the same URL with the same progress
                        // fields.
                        DateUtils.timerDelay(500L, TimeUnit.MILLISECONDS, time -> downLoadApk(context, url, maxProgress, progress, progressText));
                    }

                    @Override
                    public void onCancel() {
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ((Activity) context).finish();
                        }
                    }
                }).show();
    }

    /**
     * Shared retry dialog for all resource steps; the caller supplies the message, or null, and
     * the action to repeat.
     */
    private void showDownLoadResourcesTimeOutDialog(Context context, String message, OnDataListener<Long> listener) {
        new ConnectTimeOutDialog(context, message)
                .setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onSure() {
                        // The caller's listener is passed straight to the timer, so each step's
                        // retry lambda runs after 500 ms and ignores the time value it receives.
                        DateUtils.timerDelay(500L, TimeUnit.MILLISECONDS, listener);
                    }

                    @Override
                    public void onCancel() {
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }
}
