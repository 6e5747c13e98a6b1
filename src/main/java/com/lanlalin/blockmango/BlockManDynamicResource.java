/*
 * Packs a game resource folder into a zip through native code and reports the outcome to an
 * IOnNativeZipListener. CompressDynamicResource starts the native packing and records where the
 * zip is expected to be. openMonitor then starts a Timer that reads the native progress every 500
 * ms and forwards it to the listener. Once native reports that packing has stopped, the timer
 * declares success if progress is within 0.1 of 100, otherwise failure, and then cancels itself.
 * progress, zipPath, startTime and reportTimer are shared between the caller's thread and the
 * timer thread, and the listener should be set before monitoring begins.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmango.zip.IOnNativeZipListener;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.editor.PathUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlockManDynamicResource {

    private AtomicBoolean compressing = new AtomicBoolean(false);
    private Timer reportTimer = null;
    private ScheduledExecutorService reportTim = null;
    private IOnNativeZipListener listener;
    private String zipPath;
    /**
     * Tolerance around 100 used by checkCompressIfFinished: a final progress of 99.95 counts as
     * finished, while 99.85 does not.
     */
    private static final float PRECISION_COMPRESS_FINISHED = 0.1f;
    private static EngineEnv mEngineEnv;
    private Context mContext;
    /**
     * Latest progress value read from native, on the 0 to 100 scale that checkCompressIfFinished
     * assumes. It is reset to 0 each time a new poller starts.
     */
    private float progress = 0;


    static {
        // Runs once at class load, so the "editor" library is loaded with the application context
        // before any native method of this class can be called.
        int engineTypeKey = EngineEnv.getCurUseEngineTypeInGame();
        mEngineEnv = EngineEnv.getInstance(engineTypeKey);
        mEngineEnv.loadSO(BaseApplication.getContext(), "editor");
    }

    private long startTime;

    /**
     * Loads the engine library again, using the caller's context and engine type.
     */
    public BlockManDynamicResource(Context context, String engineType) {
        mContext = context;

        int engineTypeKey = EngineEnv.getCurUseEngineTypeInGame();
        mEngineEnv = EngineEnv.getInstance(engineTypeKey);
        mEngineEnv.loadSO(context,engineType);
    }


    /**
     * 打包资源
     *
     * @param mGameFolder    游戏地图路径
     * @param resourceType   上传资源的类型
     * @param packageTag     资源的包名
     * @param dynamicDstPath this path is optional,if this param is null str,the game map zip package file finally will be saved in the compressed map folder
     */
    public void CompressDynamicResource(final String mGameFolder, final String packageTag, final int resourceType, final String dynamicDstPath) {

        try {
            startTime = System.currentTimeMillis();
            Logger.d("CompressDynamicResource: 开始进行打包，线程名->"+Thread.currentThread().getName());

            // The trailing false is passed as the overwrite flag. Any exception thrown here is
            // reported through the listener as a failure.
            nativeOnProcessGameFolder(mGameFolder, packageTag, resourceType, dynamicDstPath, false);

            // With folder /a and tag pkg, the zip path is /a/pkg/pkg.zip; with destination /out it
            // is /out/pkg.zip.
            if (TextUtils.isEmpty(dynamicDstPath)) {
                zipPath = PathUtils.joinPath(PathUtils.joinPath(mGameFolder, packageTag), packageTag + ".zip");

            } else {
                zipPath = PathUtils.joinPath(dynamicDstPath, packageTag + ".zip");
            }

        } catch (Exception e) {
            callbackZipWithException(e);
            Logger.e("CompressDynamicResource: 压缩失败");
        }

    }


    /**
     * 进行资源压缩
     *
     * @param resourcePath 资源的路径
     * @param packageName  资源包的名称
     * @param resourceType 资源类型
     * @param dynamicDstPath 包的输出路径
     */
    public static int compressGameResBlock(String resourcePath, String packageName, int resourceType, String dynamicDstPath) {

        int err;

        // Also passes the access and upload URLs taken from AppConfUtils to the native packer.
        err = nativeOnProcessGameFolderMobileEditor(resourcePath,
                packageName, resourceType,
                dynamicDstPath, AppConfUtils.getGenAccessUrl(), AppConfUtils.getResUploadUrl());

        // Only codes 3 and 4 get a log message; every code, including 0 and unknown values, is
        // returned to the caller unchanged.
        switch (err) {
            case 4:
                Logger.e("compressGameResBlock: 创建zip失败");
                break;

            case 3:
                Logger.e("compressGameResBlock: 路径不正确，游戏包和压缩之后的压缩包不能在同一个路径");
                break;
        }
        return err;
    }


    /**
     * 获取最后一次打包的文件数量
     */
    public static int getZipFileCountAfterCompress() {
        return nativeOnGetLastPackFileNum();
    }

    public void openMonitor() {
        openPollProgressWorkder();
    }


    /**
     * 开始轮询，每隔一段时间进行进度的回调
     */
    private synchronized void openPollProgressWorkder() {
        // If a timer is already running, this call does nothing, so at most one poller is active
        // per instance.
        if (reportTimer == null) {
            // The local reference lets the task cancel its own timer even after reportTimer has
            // been cleared or replaced.
            final Timer timer = new Timer();
            reportTimer = timer;
            progress = 0.0f;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // While packing is still running, only progress is forwarded. Once it
                        // stops, progress is read one last time so that the success check uses the
                        // final native value.
                        if (getGameFolderIsPacking()) {
                            Logger.d("openPollProgressWorkder: 正在打包");
                            getNativeProgress();

                        } else {
                            Logger.d("openPollProgressWorkder: 未进行打包，最后一次检查进度");
                            getNativeProgress();
                            if (checkCompressIfFinished(progress)) {
                                Logger.d("openPollProgressWorkder: 完成打包");
                                callbackZipSuccess();
                            } else {
                                Logger.d("openPollProgressWorkder: 打包失败");
                                callbackZipFailed();
                            }

                            Logger.d("openPollProgressWorkder: 花费的时间->"+(System.currentTimeMillis()-startTime));
                            stopPollProgressWorkder(timer);
                        }
                    } catch (Exception e) {
                        stopPollProgressWorkder(timer);
                        callbackZipWithException(e);
                    }
                }
            };

            // The first tick runs after 500 ms and then every 500 ms on the Timer's own thread, so
            // all listener callbacks from polling arrive on that thread.
            reportTimer.schedule(timerTask, 500, 500);
        }
    }

    /**
     * 停止轮询
     */
    private synchronized void stopPollProgressWorkder() {
        if (null != reportTimer) {
            reportTimer.cancel();
            reportTimer = null;
        }
    }

    /**
     * The field is cleared only if it still holds this timer, so a poller started later is not
     * discarded.
     */
    private synchronized void stopPollProgressWorkder(Timer timer) {
        timer.cancel();
        if (reportTimer == timer) {
            reportTimer = null;
        }
    }

    /**
     * 获取当前打包的进度
     */
    private synchronized void getNativeProgress() {
        progress = nativeOnGetGameFolderPackingProgress();
        if (null != listener) {
            listener.onProgress(progress);
        }

        Logger.d("run: 当前进度->" + progress);
    }

    /**
     * 从native层获取当前打包状态
     */
    private synchronized boolean getGameFolderIsPacking() {
        return nativeOnGetGameFolderIsPacking();
    }


    /**
     * native中当前的压缩进度达到100时，表示压缩流程结束
     */
    private synchronized boolean checkCompressIfFinished(float fPrecision) {
        // Example: if fPrecision is 100.0, the difference is 0, which is below 0.1, so the result
        // is true; if fPrecision is 99.0, the difference is 1.0 and the result is false.
        return (Math.abs(100.0f - fPrecision) < PRECISION_COMPRESS_FINISHED)
                ? true
                : false;
    }

    /**
     * 对正在进行的压缩操作进行停止
     */
    public void disableTask() {
        try {
            // Polling is stopped before the stop request, so no later tick sees packing end and
            // reports it as a failure.
            stopPollProgressWorkder();
            if (nativeOnGetGameFolderIsPacking()) {
                nativeOnStopPacking();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听
     */
    public void setListener(IOnNativeZipListener listener) {
        this.listener = listener;
    }

    /**
     * 检查打包是否完成
     */
    private synchronized void checkProgress() {
        // Stops the timer only on success; if packing has not finished, the timer keeps running.
        getNativeProgress();
        if (checkCompressIfFinished(progress)) {
            callbackZipSuccess();
            stopPollProgressWorkder();
        }
    }

    /**
     * 回调压缩成功
     */
    private void callbackZipSuccess() {
        if (null != listener) {
            // The file count is read from native only when a listener is present to receive it.
            int count = nativeOnGetLastPackFileNum();
            Logger.d("CompressDynamicResource: 获取的压缩包的文件的数量->" + count);
            listener.onSucces(getZipPath(),count);
        }
    }

    /**
     * 回调压缩失败
     */
    private void callbackZipFailed() {
        if (null != listener) {
            listener.onFailed();
        }
    }

    /**
     * Logs the stack trace, then reports the exception to the listener as an ordinary failure.
     */
    private void callbackZipWithException(Exception e) {
        e.printStackTrace();
        callbackZipFailed();
    }

    /**
     * May be null if CompressDynamicResource threw before assigning the path.
     */
    private String getZipPath() {
        return zipPath;
    }


    /**
     * Overload without the overwrite flag.
     */
    private static native void nativeOnProcessGameFolder(String dyResFolder, String packageName,
                                                         int packageType, String dynamicDstPath);

    //增加参数控制是否需要覆盖资源
    private static native void nativeOnProcessGameFolder(String dyResFolder, String packageName,
                                                         int packageType, String dynamicDstPath,
                                                         boolean isNeedOverCover);

    /**
     * Polled by the timer to decide when packing has ended.
     */
    private native static boolean nativeOnGetGameFolderIsPacking();

    /**
     * Returns progress on the 0 to 100 scale that the finish check expects.
     */
    private native static float nativeOnGetGameFolderPackingProgress();

    /**
     * File count of the most recent pack, read by both the success callback and
     * getZipFileCountAfterCompress.
     */
    private static native int nativeOnGetLastPackFileNum();

    /**
     * Called only from disableTask, and only while native reports that packing is in progress.
     */
    private static native int nativeOnStopPacking();

    /**
     * Blocking variant whose return code is passed on by compressGameResBlock.
     */
    private static native int nativeOnProcessGameFolderMobileEditor(String dyResFolder, String packageName,
                                                                    int packageType,
                                                                    String dynamicDstPath,
                                                                    String genAccessUrl, String resUploadUrl);
}
