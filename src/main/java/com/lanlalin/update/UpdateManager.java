/*
 * Drives the app-update flow: checkVersion fetches the latest version record and handleVersion
 * chooses, by its status, between an update prompt and a forced download, with needUpdate and
 * isForceUpdate shaping the prompt. The other static helpers are the follow-up steps, each called
 * on its own: downloadApk saves the APK through FileDownloader into the directory from
 * CommonHelper, verifyMd5 hashes it off the main thread, and installApk opens the installer for
 * the file found in that same directory. initDownloader has to run in Application.onCreate before
 * any download starts.
 */
package com.lanlalin.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.common.utils.MarketUtil;
import com.lanlalin.greendao.entity.LatestVersion;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.update.callback.DownloadCallback;
import com.lanlalin.update.callback.Md5Callback;
import com.lanlalin.update.callback.UpdateCallback;
import com.lanlalin.update.callback.VersionTransferCallback;
import com.lanlalin.update.web.http.VersionHttp;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateManager {

    public static void checkVersion(final Context context, final int versionCode, final UpdateCallback callback) {
        VersionHttp.getLatestVersion(new OnResponseListener<LatestVersion>() {
            @Override
            public void onSuccess(LatestVersion latestVersion) {
                // Callbacks that also implement VersionTransferCallback receive the raw record
                // before any decision is made.
                if(callback instanceof VersionTransferCallback){
                    ((VersionTransferCallback)callback).transferVersion(latestVersion);
                }
                handleVersion(context, latestVersion, versionCode, callback);
            }

            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
                callback.onServicesError(code, message);
            }

            @Override
            public void onServerError(int code, String message) {
                // A 503 still reaches the callback but shows no tip to the user.
                if(code != 503){
                    AccountErrorTips.showHttpError(context, code);
                }
                callback.onServicesError(code, message);
            }
        });
    }

    private static void handleVersion(Context context, LatestVersion version, int versionCode, UpdateCallback callback) {
        // Status 0 prompts with a store link, 1 prompts with the direct download URL, 2 goes
        // straight to onForeDown, and any other value leaves the callback uncalled.
        switch (version.getStatus()) {
            case 0:
                notifyUpdate(context, false, version, versionCode, callback);
                break;
            case 1:
                notifyUpdate(context, true, version, versionCode, callback);
                break;
            case 2:
                callback.onForeDown(version.getUrl());
                break;
            default:
                break;
        }
    }

    public static void verifyMd5(final File file, final String md5, final Md5Callback callback){
        try {
            // The hash is computed on an IO thread and delivered on the main thread, so the
            // subscriber's callbacks run there; an exception while hashing goes to onError and
            // becomes onCrashFail.
            Observable.create((Observable.OnSubscribe<String>) t -> {
                try {
                    t.onNext(MD5Util.getFileMD5String(file));
                    t.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    t.onError(e);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onCrashFail();
                        }

                        @Override
                        public void onNext(String inputMd5) {
                            // The comparison is exact and case-sensitive, so the expected hash
                            // must use the same letter case as MD5Util's output.
                            if (md5.equals(inputMd5)) {
                                callback.onSuccess();
                            } else {
                                callback.onMd5Fail();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCrashFail();
        }
    }

    public static void downloadApk(Context context, String url, final DownloadCallback callback){
        FileDownloader.getImpl()
            .create(url)
            .setPath(CommonHelper.getApkOrSoDownloadPath(context), true)
            .setCallbackProgressTimes(100)
            .setAutoRetryTimes(3)
            .setListener(new FileDownloadLargeFileListener() {
                // warn, paused and pending are left empty, so the callback hears only of progress,
                // completion and errors.
                @Override
                protected void warn(BaseDownloadTask task) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    callback.complete();
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    callback.failure(e);
                }

                @Override
                protected void progress(final BaseDownloadTask task, final long soFarBytes, final long totalBytes) {
                    // Passes the raw byte counts plus a display string of both sizes joined by
                    // "/".
                    callback.progress(soFarBytes, totalBytes, CommonHelper.getPrintSize(soFarBytes)+"/"+CommonHelper.getPrintSize(totalBytes));
                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }
            }).start();
    }

    public static void cancelDownload() {
        // pauseAll stops every task of the shared FileDownloader, not only an APK download started
        // here.
        FileDownloader.getImpl().pauseAll();
    }

    public static void openUrl(Context context, String url){
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void initDownloader(Application context){
        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(context);
        FileDownloadUrlConnection.Configuration clientBuilder = new FileDownloadUrlConnection.Configuration();
        // Timeouts are in milliseconds, 10 seconds to connect and 15 to read; none of the settings
        // apply until commit runs.
        clientBuilder.connectTimeout(10000);
        clientBuilder.readTimeout(15000);
        builder.connectionCreator(new FileDownloadUrlConnection.Creator(clientBuilder));

        builder.commit();
    }

    public static void installApk(Context context, String url, final String packageName){
        // The name runs from the last "/" onward, slash included: for "a/b/app.apk" the child is
        // "/app.apk", which File joins to the download directory as .../app.apk. If no file exists
        // there, nothing is opened.
        File file = new File(CommonHelper.getApkOrSoDownloadPath(context), url.substring(url.lastIndexOf("/")));

        if (file.isFile()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, packageName + ".FileProvider", file);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                grantExecPermission(file);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private static boolean isForceUpdate(Context context, LatestVersion version, int versionCode){
        try {
            // Force applies when versionCode lies in the inclusive range, e.g. min 10 and max 20
            // force 10, 15 and 20 but not 21, or when the installed versionName is in the listed
            // versions; any exception, such as the package lookup failing, gives false.
            return (version.getForceUpdateMinVersionCode() <= versionCode && versionCode <= version.getForceUpdateMaxVersionCode())
                    || version.getNeedTobeForceUpdateVersions().contains(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private static boolean needUpdate(Context context, LatestVersion version, int versionCode){
        if(version == null)
            return false;
        // A newVersionCode of 0 gives false. With new 30 and smallerThan 20: 30 or more shows the
        // already-latest toast and gives false, 20 through 29 gives true, and below 20 falls
        // through to false.
        if(version.getNewVersionCode() == 0){
            return false;
        }else {
            if (versionCode >= version.getNewVersionCode()) {
                TipToast.showPositiveText(context, LangHelper.getString(R.string.update_check_update_is_latest));
                return false;
            } else if (versionCode >= version.getSmallerThanVersion()
                    && versionCode < version.getNewVersionCode()) {
                return true;
            }
        }

        return false;
    }

    private static void notifyUpdate(Context context, boolean isDirectUpdate, LatestVersion version, int versionCode, UpdateCallback callback) {
        if (needUpdate(context, version, versionCode)){
            // Passes the force flag, the content text, the direct URL or the store URI depending
            // on isDirectUpdate, and the APK URL.
            callback.onUpdate(isForceUpdate(context, version, versionCode), version.getContent(false),
                    isDirectUpdate
                            ?version.getUrl()
                            :(MarketUtil.getGoogleUri(MarketUtil.getGooglePkgName()).toString()),
                    version.getApkUrl());
        }else{
            callback.onSuccess();
        }
    }

    private static void grantExecPermission(File apkFile) {
        // 644 gives the owner read and write and everyone else read. The call waits for chmod
        // to finish.
        String[] command = {"chmod", "644", apkFile.getPath()};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            Process process = builder.start();
            try {
                // An interrupt restores the thread's flag so callers can still see it, and the
                // finally block destroys the process on every path.
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
