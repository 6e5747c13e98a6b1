/*
 * Keeps the decoration resources in the app's private "resources" directory up to date by
 * downloading and unpacking up to three zip packages in a fixed chain: a basic package, an
 * optional incremental basic package, then an extra package. prepareRes starts the chain on a
 * background thread. prepareBasicRes compares a remote version file with local version.json files,
 * then runs downloadBasicZip, unzipBasicRes, checkBasicExtraRes, unzipBasicIncRes, checkExtraRes,
 * prepareExtraRes, downloadExtraZip and unzipExtraResInBackground, each calling the next on
 * success and skipping the increment when none is newer. Progress flags and versions persist in
 * DecorateResManager so a restart resumes at the right step, while three AtomicBoolean flags keep
 * a second chain from starting while a step runs. Downloads land in the download directory under
 * their URL file names and are renamed to fixed names before unpacking.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanlalin.blockmaneditor.entity.decorate.DecorationResourcesResponse;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.web.decorate.DecorateService;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.SslHttpClient;
import com.lanlalin.blockmango.ZipUtil;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.update.UpdateManager;
import com.lanlalin.update.callback.DownloadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DecorateResDownloader {
    private static final String BASIC_ZIP_NAME = "basic.zip";
    private static final String EXTRA_ZIP_NAME = "extra.zip";
    private static final String BASIC_ZIP_INC_NAME = "basic_inc.zip";

    // 后台下载中标志
    private AtomicBoolean isBasicTaskRun = new AtomicBoolean(false);
    /**
     * Set while the extra package downloads or unpacks, and cleared when that ends or fails;
     * prepareRes and checkExtraRes read it.
     */
    private AtomicBoolean isExtraTaskRun = new AtomicBoolean(false);
    /**
     * Set from the start of the incremental download until its unzip ends or either step fails.
     */
    private AtomicBoolean isBasicIncTaskRun = new AtomicBoolean(false);
    /**
     * Last segment of the basic package URL; the download is saved under this name and
     * changeZipName later renames it to basic.zip.
     */
    private String tempNameZipBasic;
    /**
     * Same role for the extra package, which is renamed to extra.zip.
     */
    private String tempNameZipExtra;
    /**
     * Stays null until the server answers checkExtraRes with a non-null response; its URL and
     * version drive the extra download and the stored extra version.
     */
    private DecorationResourcesResponse decorationResourcesResponse = null;
    /**
     * Fixed in the constructor and compared with engineVersion.json inside the unpacked resources.
     */
    private long EngineVersion = 0;
    /**
     * Until readVersionFile first succeeds this holds null URLs and zero versions, so the basic
     * download URL is empty and no increment counts as newer.
     */
    private VersionFileInfo versionFileInfo = new VersionFileInfo();
    private Context context;

    // 引擎版本判断为，先获取配置文件，然后获取配置文件中的内容

    private static DecorateResDownloader instance;

    public static DecorateResDownloader getInstance() {
        if (instance == null) {
            instance = new DecorateResDownloader();
        }
        return instance;
    }

    private DecorateResDownloader() {
        context = BaseApplication.getContext();
        EngineVersion = getDecorationEngineVersion();
    }

    /**
     * 获取配置文件中的内容 1. 主要是获取更新资源包的 url 及版本对比 2. 还有一些信息
     */
    private void readVersionFile() {
        try {
            // The file name is built from the engine version, e.g. the conf URL followed by
            // "10078-resources.json"; on any exception versionFileInfo keeps its previous value.
            byte[] result = SslHttpClient.get(getDownloadUrl() + EngineVersion + "-resources.json");
            versionFileInfo = new Gson().fromJson(new String(result), VersionFileInfo.class);
            Logger.d("readVersionFile: 内容->" + new String(result));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("readVersionFile: 获取版本信息失败");
        }
    }

    /**
     * 贴图更新版本获取 url
     */
    private String getDownloadUrl() {
        return AppConfUtils.getDecorateResConfFileUrl();
    }

    /**
     * 1. 更新 basic_inc 用的
     */
    private String getBasicIncZipPath() {
        String path = GamePathUtils.joinPath(getBasicDownladPath(), BASIC_ZIP_INC_NAME);
        Logger.d("getBasicZipPath: 基础更新压缩包路径" + path);
        return path;
    }

    /**
     * 下载资源后的存储位置
     */
    private String getBasicDownladPath() {
        return CommonHelper.getApkOrSoDownloadPath(BaseApplication.getContext());
    }

    /**
     * 2. 基础包的路径
     */
    private String getBasicZipPath() {
        String path = GamePathUtils.joinPath(getBasicDownladPath(), BASIC_ZIP_NAME);
        Logger.d("getBasicZipPath: 基础压缩包路径" + path);
        return path;
    }

    /**
     * 3. 解压完成后的目录
     */
    private String getResUnzipPath() {
        // Context.getDir creates the private directory when it is missing, so this path exists
        // again even right after removeResDir deleted it.
        String path = context.getDir("resources", Context.MODE_PRIVATE).getPath() + "/";
        Logger.d("getResUnzipPath: 解压之后的路径\n" + path);
        return path;
    }

    /**
     * 4. 剩余资源压缩包的路径
     */
    private String getExtraZipPath() {
        String path = GamePathUtils.joinPath(getBasicDownladPath(), EXTRA_ZIP_NAME);
        Logger.d("getExtraZipPath: 剩余压缩包路径" + path);
        return path;
    }

    /**
     * 获取当前的资源版本
     */
    private long getBasicVersion() {
        // Returns 0 when version.json is missing or unreadable, so a fresh install counts as older
        // than any positive remote BasicVersion.
        String path = GamePathUtils.joinPath(getResUnzipPath(), "/version.json");
        return getLongFromJson(path, "version");
    }

    /**
     * 5. 获取基础资源包的链接
     */
    private String getBasicZipDownloadUrl() {
        if (versionFileInfo != null) {
            return versionFileInfo.Url;
        }
        return "";
    }

    /**
     * 6. 获取剩余资源包的链接
     */
    private String getExtraZipDownloadUrl() {
        if (decorationResourcesResponse != null) {
            return decorationResourcesResponse.getUrl();
        }
        return "";
    }

    /**
     * 7. 引擎版本
     */
    private long getDecorationEngineVersion() {
        // Both branches yield the same constant; readVersionFile puts it into the version file
        // name and checkExtraRes sends it to the server.
        long engineVersion;
        if (AppConfUtils.isRelease()) {
            //正式环境
            engineVersion = 10078L;
        } else {
            //非正式环境
            engineVersion = 10078L;
        }
        return engineVersion;
    }

    /**
     * 9. 当前引擎版本
     */
    private long getEngineVersion() {
        // Returns 0 when engineVersion.json is missing, so with nothing unpacked hasEngineChanged
        // is true.
        String path = GamePathUtils.joinPath(getResUnzipPath(), "/Media/engineVersion.json");
        return getLongFromJson(path, "engineVersion");
    }

    /**
     * Only reads the flag; the caller's step must set it itself.
     */
    private boolean checkTaskRunning(AtomicBoolean flag, String info) {
        if (flag.get()) {
            Logger.e(info);
            return true;
        }
        return false;
    }

    /*
     * 异步检测是否需要准备资源
     */
    public synchronized void prepareRes() {

        // Any step already marked running blocks a new chain; the flags themselves are set inside
        // the chain, not here.
        if (checkTaskRunning(isBasicTaskRun, "Basic task running")) return;

        if (checkTaskRunning(isExtraTaskRun, "Extra task running")) return;

        if (checkTaskRunning(isBasicIncTaskRun, "Basic inc task running")) return;

        // Runs off the calling thread because readVersionFile makes a blocking network request.
        AsyncTask.execute(this::prepareBasicRes);
    }

    /**
     * 2. 准备基础资源 检测基础资源的更新和基础包以及解压情况 基础 1 判断下载基础包 2 判断解压基础包
     */
    private void prepareBasicRes() {

        // 先确定是否需要更新
        readVersionFile();

        // For example, an unpacked engineVersion.json saying 10077, or a missing one giving 0,
        // differs from 10078 and forces a new basic download.
        boolean hasEngineChanged = EngineVersion != getEngineVersion();

        // For example, a local version.json of 3 against a remote BasicVersion of 5 gives true.
        boolean hasBasicMoreNew = versionFileInfo != null && getBasicVersion() < versionFileInfo.BasicVersion;

        // 如果已经下载了，但是存在引擎版本，重新下基础包
        if (!DecorateResManager.getInstance().isBasicDownloaded()
                || (DecorateResManager.getInstance().isBasicUnzip() && (hasEngineChanged || hasBasicMoreNew))) {

            // 如果任务正在进行中，直接 return
            if (checkTaskRunning(isBasicTaskRun, "正在下载基础资源")) return;

            // This branch runs when the basic zip was never fully downloaded, or is unpacked but
            // outdated; the flag is cleared first so that a process killed mid-download downloads
            // again instead of unpacking a partial file.
            DecorateResManager.getInstance().setBasicDownloadStatus(false);

            // 引擎版本更新了，把base_inc 重置下
            if (hasEngineChanged) {
                // Both stored versions restart at 0, so checkBasicExtraRes refetches any increment
                // and checkExtraRes asks the server from version 0.
                DecorateResManager.getInstance().setBasicIncUpdateVersion(0);
                DecorateResManager.getInstance().setExtraResVersion(0);
            }

            // If the version file gave no URL, downloadBasicZip returns without setting the flag
            // and the chain stops until the next prepareRes.
            downloadBasicZip();
        } else if (!DecorateResManager.getInstance().isBasicUnzip()) {

            if (!checkTaskRunning(isBasicTaskRun, "正在解压基础资源")) {
                // 已经下载了基础资源包，但是还没有执行解压任务
                isBasicTaskRun.set(true);
                // Unpacks on this same background thread; unzipBasicRes clears the flag when it
                // ends.
                unzipBasicRes();
            }
        } else  // 直接解压了，然后开始解压剩余的资源
        {
            // The basic package is current, so the chain moves on to the increment and extra
            // checks.
            checkBasicExtraRes();
        }
    }

    /**
     * 3. 检测基础资源更新部分
     */
    private synchronized void checkBasicExtraRes() {
        Logger.d("checkBasicExtraRes: 检测基础资源的更新部分的版本");
        // 先更新 basic inc 增量包的, 内容过多的话，先下 basic inc 的资源
        // 如果这个没下完，那么不下载 extra 了
        if (versionFileInfo != null
                && !TextUtils.isEmpty(versionFileInfo.IncUrl)
                && (versionFileInfo.IncVersion > DecorateResManager.getInstance().getBasicIncUpdateVersion())) {

            // Reached only when the version file names an increment URL whose IncVersion exceeds
            // the stored one, e.g. 4 against 2.
            if (checkTaskRunning(isBasicIncTaskRun, "正在准备Basic更新资源")) return;

            isBasicIncTaskRun.set(true);
            String basicIncZipUrl = versionFileInfo.IncUrl;

            UpdateManager.downloadApk(context, basicIncZipUrl, new DownloadCallback() {

                @Override
                public void complete() {
                    // 修改文件名字 , 解压到指定 resource
                    String fileName = GamePathUtils.getFileNameFromPath(basicIncZipUrl);

                    // The download is saved under the URL's last segment; renaming it to
                    // basic_inc.zip puts it where getBasicIncZipPath reads.
                    changeZipName(fileName, BASIC_ZIP_INC_NAME);

                    DecorateResManager.getInstance().setBasicIncDownloaded(true);
                    // Unpacking runs on a background thread rather than inside the download
                    // callback.
                    AsyncTask.execute(() -> unzipBasicIncResAsync());
                }

                private void unzipBasicIncResAsync() {
                    unzipBasicIncRes();
                }

                @Override
                public void progress(long progress, long max, String s) {
                    // Float division, e.g. 512 of 2048 gives 25; a zero max yields a non-finite
                    // float that the int cast turns into 0 or Integer.MAX_VALUE.
                    int percent = (int) ((float) progress / max * 100.0F);
                    Logger.d("progress: 下载基础包更新资源，进度->" + percent + "%");
                }

                @Override
                public void failure(Throwable throwable) {
                    throwable.printStackTrace();
                    Logger.e("failure: 下载装饰基础更新资源奔溃");
                    // The stored increment version stays unchanged, so the next prepareRes tries
                    // this increment again.
                    isBasicIncTaskRun.set(false);
                }
            });
        } else// 直接解压了，然后开始解压剩余的资源
        {
            checkExtraRes();
        }
    }

    /**
     * 4. 后台解压剩余的资源 这里不报错，只做记录，因为不影响基础流程
     */
    private void unzipExtraResInBackground() {
        // Needs the basic package unpacked and the extra one downloaded; otherwise only the
        // running flag is cleared.
        if (DecorateResManager.getInstance().isBasicUnzip() && DecorateResManager.getInstance().isExtraDownloaded()) {
            try {
                Logger.d("unzipBasicRes: 解压剩余资源");
                // Unpacks into the existing resources directory without deleting it first, so
                // basic and increment files remain.
                new UnzipWorker(getExtraZipPath(), getResUnzipPath()).unzip();
                Logger.d("unzipBasicRes: 剩余资源解压完成");

                setExtraTaskStop();

                DecorateResManager.getInstance().setExtraUnzip();
                // Non-null here, since the extra download is started only after onSuccess stored a
                // response.
                DecorateResManager.getInstance().setExtraResVersion(decorationResourcesResponse.getVersion());
                // Preparation is marked done only after the extra version is stored.
                DecorateResManager.getInstance().finishPrepareRes();
            } catch (Exception e) {
                // On failure only the running flag is cleared; needCheckRes stays true and the
                // extra unzip flag is not set.
                setExtraTaskStop();
                Logger.e("unzipBasicRes: 解压装饰剩余资源失败");
            }
        } else {
            setExtraTaskStop();
            Logger.e("unzipExtraRes: 基础包未解压完成");
        }
    }

    /**
     * 5. 查看是否有剩余资源
     */
    private void checkExtraRes() {
        // 已经获取剩余资源的下载链接，且有任务在进行
        if (decorationResourcesResponse != null && checkTaskRunning(isExtraTaskRun, "正在准备剩余资源"))
        {
            Logger.d("checkExtraRes: ");
            return;
        }

        // The check above returns only when a response is cached and the extra flag is set;
        // otherwise the server is asked with the stored extra version, 0 after an engine change,
        // and the engine version.
        DecorateService.checkDressResource2(context, DecorateResManager.getInstance().getExtraResVersion(), EngineVersion, new OnResponseListener<DecorationResourcesResponse>() {
            @Override
            public void onError(int errorCode, String es) {
                // Errors are only logged; nothing retries until the next prepareRes.
                Logger.e("onError: 装饰剩余资源" + ErrorMessages.getErrorTip(context, errorCode));
            }

            @Override
            public void onServerError(int errorCode, String es) {
                Logger.e("onServerError: 装饰剩余资源" + ErrorMessages.getErrorTip(context, errorCode));
            }

            @Override
            public void onSuccess(DecorationResourcesResponse response) {
                if (response != null) {
                    // Cached for prepareExtraRes, the extra download URL and the version stored
                    // after unpacking.
                    decorationResourcesResponse = response;
                    prepareExtraRes();
                } else {
                    Logger.e("onSuccess: 服务端返回的装饰剩余资源为空");
                    // A null response ends preparation the same way as an empty extra URL.
                    DecorateResManager.getInstance().finishPrepareRes();
                }
            }
        });
    }

    /**
     * 6. 准备剩余资源
     */
    private void prepareExtraRes() {

        // Does nothing unless the basic package is both downloaded and unpacked.
        if (!DecorateResManager.getInstance().isBasicDownloaded() || !DecorateResManager.getInstance().isBasicUnzip()) {
            return;
        }

        //如果没有扩展资源就代表准备就绪
        if (TextUtils.isEmpty(getExtraZipDownloadUrl())) {
            DecorateResManager.getInstance().finishPrepareRes();
        } else if (!TextUtils.isEmpty(getExtraZipDownloadUrl()))
        {
            Logger.d("prepareExtraRes: 下载剩余资源");
            // Any non-empty URL leads here, even if that package was downloaded before.
            downloadExtraZip();
        } else if (DecorateResManager.getInstance().isBasicUnzip() && !DecorateResManager.getInstance().isExtraUnzip()) // 直接解压
        {
            isExtraTaskRun.set(true);
            unzipExtraRes();
        } else // 已经处理好了，先离开这里
        {
            DecorateResManager.getInstance().finishPrepareRes();
        }
    }

    /**
     * 1. 下载基础资源 内置于 apk,跟包的 basic.zip
     */
    private void downloadBasicZip() {

        // Comes from the remote version file; empty while no version file has been read.
        String downloadUrl = getBasicZipDownloadUrl();

        if (TextUtils.isEmpty(downloadUrl)) {
            Logger.e("downloadBasicZip: 获取不到基础资源压缩包的路径");
            return;
        }

        // Set only after the URL check, so a missing URL leaves no task marked running.
        isBasicTaskRun.set(true); // 标志位

        tempNameZipBasic = GamePathUtils.getFileNameFromPath(downloadUrl);

        Logger.d("downloadBasicZip: 开始下载基础装饰资源\nurl 路径-> " + downloadUrl);

        UpdateManager.downloadApk(context, downloadUrl, new DownloadCallback() {

            @Override
            public void complete() {
                // Marked downloaded before unpacking, so if the unzip fails the next prepareRes
                // takes the unzip branch instead of downloading again.
                DecorateResManager.getInstance().setBasicDownloadStatus(true);
                // 修改文件名字 , 然后后台解压
                AsyncTask.execute(() -> unzipBasicResAsync());
            }

            private void unzipBasicResAsync() {
                // The rename happens on the background thread just before unpacking from the fixed
                // basic.zip path.
                changeZipName(tempNameZipBasic, BASIC_ZIP_NAME);
                unzipBasicRes();
            }

            @Override
            public void progress(long progress, long max, String s) {
                // Same percentage calculation as the increment download.
                int percent = (int) ((float) progress / max * 100.0F);
                Logger.d("progress: 装饰基础资源，进度->" + percent + "%");
            }

            @Override
            public void failure(Throwable throwable) {
                throwable.printStackTrace();
                Logger.e("failure: 下载装饰基础资源奔溃");
                // The download flag stays false, so the next prepareRes downloads again.
                setBasicTaskStop();
            }
        });
    }

    /**
     * 2. 下载剩余资源 通过服务端获取到的 extra.zip
     */
    private void downloadExtraZip() {

        // getExtraZipDownloadUrl reads the response cached in onSuccess.
        tempNameZipExtra = GamePathUtils.getFileNameFromPath(getExtraZipDownloadUrl());

        isExtraTaskRun.set(true);

        UpdateManager.downloadApk(context, getExtraZipDownloadUrl(), new DownloadCallback() {

            @Override
            public void complete() {
                DecorateResManager.getInstance().setExtraDownloaded();

                changeZipName(tempNameZipExtra, EXTRA_ZIP_NAME);

                // unzipExtraRes only posts the unpacking to a background thread.
                unzipExtraRes();
            }

            @Override
            public void progress(long progress, long max, String s) {
                // Same percentage calculation as the increment download.
                int percent = (int) ((float) progress / max * 100.0F);
                Logger.d("progress: 装饰剩余资源，进度->" + percent + "%");
            }

            @Override
            public void failure(Throwable throwable) {
                Logger.e("failure: 下载装饰剩余资源奔溃");
                throwable.printStackTrace();
                // The extra download flag is left as it was, and the next checkExtraRes asks the
                // server again.
                isExtraTaskRun.set(false);
            }
        });
    }

    /**
     * 3. 解压基础资源
     */
    private void unzipBasicRes() {
        try {
            Logger.d("unzipBasicRes: 解压基础资源");

            // The whole resources directory, including files from earlier increments and extras,
            // is deleted so the basic package starts from an empty directory.
            removeResDir();

            new UnzipWorker(getBasicZipPath(), getResUnzipPath()).unzip();
            Logger.d("unzipBasicRes: 基础资源解压完成");

            // Set before the running flag is cleared and before chaining, so checkBasicExtraRes
            // and later prepareExtraRes see the basic package as unpacked.
            DecorateResManager.getInstance().setBasicUnzip();
            setBasicTaskStop();
            checkBasicExtraRes(); // 解压完成之后，检测剩余资源的更新
        } catch (Exception e) {
            // Clearing the flag lets a later prepareRes retry.
            setBasicTaskStop();
            Logger.e("unzipBasicRes: 解压装饰基础资源失败: " + e.toString());
        }
    }

    private void setBasicTaskStop() {
        isBasicTaskRun.set(false);
    }

    private void setExtraTaskStop() {
        isExtraTaskRun.set(false);
    }

    /**
     * 4. 解压增量更新的资源
     */
    private void unzipBasicIncRes() {
        try {
            Logger.d("unzipBasicIncRes: 解压基础更新资源");

            new UnzipWorker(getBasicIncZipPath(), getResUnzipPath()).unzip();
            Logger.d("unzipBasicRes: 基础更新解压完成");

            DecorateResManager.getInstance().setBasicIncUnzip();

            if (versionFileInfo != null) {
                // Storing IncVersion makes the next checkBasicExtraRes skip this increment.
                DecorateResManager.getInstance().setBasicIncUpdateVersion(versionFileInfo.IncVersion);
            }

            isBasicIncTaskRun.set(false);

            // Continues with the extra check on this background thread.
            checkExtraRes();
        } catch (Exception e) {
            // Clears both flags so that neither can block a later prepareRes.
            setBasicTaskStop();
            isBasicIncTaskRun.set(false);

            Logger.e("unzipBasicRes: 解压BasicInc资源失败: " + e.toString());
        }
    }

    /**
     * 5. 解压剩余的资源
     */
    private void unzipExtraRes() {
        // Unpacking happens on an AsyncTask background thread, whichever thread calls this.
        AsyncTask.execute(this::unzipExtraResInBackground);
    }

    /**
     * 6. 替换压缩包里面的根目录名称
     */
    class UnzipWorker extends ZipUtil {
        /**
         * Root folder name that getFileOutput strips from entry paths.
         */
        String resourcesName = "resources";

        public UnzipWorker(String zipFile, String pathName) {
            super(zipFile, pathName);
        }

        @Override
        protected File getFileOutput(String path, boolean isDirectory) {
            // 如果压缩包的根目录为 resources, 则删除
            if (path.startsWith(resourcesName)) {
                // For example, "resources/Media/a.png" becomes "/Media/a.png"; any path starting
                // with these letters, such as "resourcesX/a", loses them too.
                path = path.substring(resourcesName.length());
            } else if (path.startsWith(File.separator + resourcesName)) {
                // For example, "/resources/Media/a.png" also becomes "/Media/a.png".
                path = path.substring(resourcesName.length() + 1);
            }

            // The doubled separator left by a stripped path still resolves to the same file under
            // pathName.
            File pathDirectory = new File(pathName + File.separator + path);
            Logger.d("getFileOutput: src : " + path + " dst: " + pathDirectory.getAbsolutePath());
            // Any entry that resolves outside the output directory, e.g. one containing "../",
            // makes this throw IllegalStateException.
            ensureInsideOutput(pathDirectory);
            return pathDirectory;
        }

        private void ensureInsideOutput(File file) {
            String base;
            String target;
            try {
                // Canonical paths resolve "..", "." and symbolic links, so an escape cannot hide
                // behind them; a canonicalization failure also ends as IllegalStateException.
                base = new File(pathName + File.separator).getCanonicalPath();
                target = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Comparing with base plus a separator keeps a sibling directory whose name merely
            // starts with the base name from passing as inside.
            if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                throw new IllegalStateException("Zip entry is outside of the target dir: " + target);
            }
        }
    }

    /**
     * 7. 修改压缩文件的名字
     */
    private void changeZipName(String from, String toName) {
        String fromPath = getBasicDownladPath();
        // Both files sit in the download directory; only the name changes.
        File sdcard = new File(fromPath, from);
        // A missing source is only logged, and callers still go on to unpack from the target name.
        if (!sdcard.exists()) {
            Logger.e("changeZipName: 重命名的文件不存在");
            return;
        }

        Logger.d("changeZipName: 压缩文件存在->" + sdcard.getAbsolutePath());

        File zip = new File(getBasicDownladPath(), toName);
        sdcard.renameTo(zip);

        Logger.d("changeZipName: 改名->" + from + " , " + toName);
    }

    /**
     * 8. 删除已经存在的资源文件夹
     */
    private void removeResDir() {
        File unzipPath = new File(getResUnzipPath());
        if (unzipPath.exists()) {
            FileUtils.deleteRecursively(unzipPath);
        }
    }

    /**
     * 获取 long 值
     *
     * @param jsonName 位于 resources 文件夹下
     */
    private Long getLongFromJson(String jsonName, String tag) {

        // Stays 0 whenever reading or parsing fails.
        long result = 0;
        InputStream is;
        try {
            is = new FileInputStream(new File(jsonName));

            // For a local file available() gives its remaining length, so the buffer holds the
            // whole file.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "UTF-8");
            JSONTokener jsonTokener = new JSONTokener(text);
            // The cast throws when the top-level value is not an object, and the catch turns that
            // into the 0 result.
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            // Throws when the key is missing or not numeric, which also ends in 0.
            long value = jsonObject.getLong(tag);
            result = value;

            Logger.d("getLongFromJson: 获取 " + tag + " , 值 " + value);
        } catch (Exception e) {
            Logger.w("blockman", "getEngineVersion failed  " + e.getMessage());
        }

        return result;
    }

    /**
     * Gson target for the remote version file; missing keys leave null URLs and zero versions.
     */
    class VersionFileInfo {
        @SerializedName("url")
        String Url;

        @SerializedName("inc_update_url")
        String IncUrl;

        /**
         * Compared with "version" in the unpacked version.json to decide whether basic.zip is
         * fetched again.
         */
        @SerializedName("version")
        int BasicVersion;

        /**
         * Compared with the stored increment version, which is set to this value after the
         * increment unpacks.
         */
        @SerializedName("inc_update_version")
        int IncVersion;
    }
}
