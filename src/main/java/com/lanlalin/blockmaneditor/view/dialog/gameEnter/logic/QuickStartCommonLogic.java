/*
 * Gets a game's resource pack ready on disk before it starts, keyed by a resource game id and the
 * pack's expected MD5. checkNativeGameRes compares that MD5 with a map of game id to MD5 kept as
 * JSON in shared preferences. It then reuses the unpacked folder, unzips a zip already in the temp
 * folder, or clears old files and downloads. After a download, verifyAndUnzip checks the zip's MD5
 * and unpacks it under the map root, records the MD5, deletes the zip and calls
 * workAfterCheckLocalRes. A failure shows a dialog that cannot be cancelled and deletes both the
 * zip and the unpacked folder, so the next attempt starts with a download.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.GameItem;
import com.lanlalin.blockmango.GameFailedDialog;
import com.lanlalin.common.base.rx.BaseRxAppCompatActivity;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.download.RxDownloadDispatcher;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.lang.LangHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the cache key, zip URL, resource game id and expected MD5. The three path
 * fields are filled on first use and then kept while non-empty.
 */
public abstract class QuickStartCommonLogic extends StartGameCommonLogic {

    /**
     * 游戏资源文件所在文件夹路径
     */
    protected String resFolderPath;
    /**
     * 保存在文件夹里的游戏文件压缩包名字
     */
    protected String zipName;
    /**
     * 游戏文件实际所在的文件夹
     *
     * @see QuickStartCommonLogic#resFolderPath
     */
    protected String gamePackPath;

    /**
     * 本地所保存的游戏md5信息
     */
    protected Map<String, String> map;

    public QuickStartCommonLogic(Activity context, Game game, GameItem gameItem) {
        super(context, game, gameItem);
    }

    public QuickStartCommonLogic(Activity context, Game game) {
        super(context, game);
    }

    public QuickStartCommonLogic(Activity context) {
        super(context);
    }


    /**
     * 点击失败弹窗中的"确认"
     */
    private void onFailedDialogConfirm(GameFailedDialog dialog, View view) {
        // Confirming closes both the game-enter dialog and this failure dialog.
        hideGameEnterDialog();
        dialog.dismiss();
    }

    /**
     * 展示下载或解压资源失败的弹窗
     */
    private void showGameFailedDialog(String info) {
        GameFailedDialog dialogDownloadFailed = new GameFailedDialog(context);
        // Only its button closes the game-enter dialog under it, so Back or a tap outside must not close it.
        dialogDownloadFailed.setCancelable(false);
        dialogDownloadFailed
                .setText(info)
                .setOnClickListener(view -> onFailedDialogConfirm(dialogDownloadFailed, view))
                .show();

        showProgressView();
    }

    /**
     * Names the shared-preferences key under which the map of game id to MD5 is stored as JSON.
     */
    protected abstract String getCacheResTag();

    protected abstract String getGameZipFileUrl();

    /**
     * Used as the folder name, the zip base name and the key in the MD5 map.
     */
    protected abstract String getResGameId();

    /**
     * Expected MD5 of the zip; it is matched against stored map values and recorded after a
     * successful unzip.
     */
    protected abstract String getZipFileMd5();

    /**
     * 检查并准备好需要的资源
     */
    protected void checkAndPrepareGameRes() throws Exception {

        //检查游戏包是否已存在
        File fileGamePack = new File(getGamePackPath());
        //游戏压缩包路径
        File fileZip = new File(getResFolderPath(), getGameZipName());
        // Checked in order of least work: an unpacked folder is used as it is, a leftover zip is
        // only unzipped, and a download happens only when neither exists. Exceptions from
        // unzipping propagate to checkNativeGameRes, which then downloads.
        if (fileGamePack.exists()) {
            //解压了的游戏
            workAfterCheckLocalRes();

        } else if (fileZip.exists()) {//解压
            setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_unzip_game_res));
            unzipGameRes(fileZip.getAbsolutePath());
        } else { //下载并解压
            //1.先把原来可能存在的文件删除
            clearRes();
            //2.重新下载资源包
            downloadGameRes();
        }
    }

    /**
     * 检查游戏资源
     */
    @Override
    protected void checkNativeGameRes() {
        setProgressTip(LangHelper.getString(R.string.app_checking_map_res));
        map = getLocalGameMd5();
        // getLocalGameMd5 returns an empty map for an empty preference, so a first run also enters
        // this branch and ends in a download.
        if (map != null) {
            // Example: with stored {"g1":"abc"}, an expected MD5 of "abc" reuses local files. An
            // MD5 of "def" with id "g1" clears the old files and then downloads, and id "g2"
            // downloads without clearing. The value test matches the MD5 under any game id, not
            // only this one.
            if (map.containsValue(getZipFileMd5())) { //这个md5已有了
                try {
                    checkAndPrepareGameRes();
                } catch (Exception e) {
                    // Any failure while reusing or unzipping local files falls back to a fresh
                    // download.
                    downloadGameRes();
                }
            } else {//可能有更改MD5的地方
                if (map.containsKey(getResGameId())) { //新版本
                    clearRes();
                }
                downloadGameRes();
            }
        } else {//直接下载
            downloadGameRes();
        }
    }

    /**
     * 清除已有的游戏资源包及游戏文件夹
     */
    protected void clearRes() {
        //把资源包删除
        File fileGameZip = new File(getResFolderPath(), getGameZipName());
        // Each part is removed only if it is present; neither deletion result is checked.
        if (fileGameZip.exists()) {
            //noinspection ResultOfMethodCallIgnored
            fileGameZip.delete();
        }
        //把已解压了的游戏文件夹删除
        File fileGameZipDir = new File(getGamePackPath());
        if (fileGameZipDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            GameFileHelper.deleteGameDir(getGamePackPath());
        }
    }

    /**
     * @return 游戏资源所在文件夹路径，即游戏zip包所在的文件夹,也包括已解压了的文件夹
     */
    protected String getResFolderPath() {
        // Computed once, as mPathGameTemp/<resGameId>, and cached; initData must have set
        // mPathGameTemp first. If the directory cannot be created, a failure dialog is shown but
        // the path is still returned.
        if (TextUtils.isEmpty(resFolderPath)) {
            resFolderPath = GamePathUtils.joinPath(mPathGameTemp, getResGameId());
            File f = new File(resFolderPath);
            if (!f.exists()) {
                boolean result = f.mkdirs();
                if (!result) {
                    showFailedDialog("创建游戏文件夹失败");
                }
            }
        }
        return resFolderPath;
    }

    /**
     * The downloaded zip lives at <temp>/<id>/<id>.zip, e.g. id "g1" gives .../g1/g1.zip.
     */
    protected String getGameZipPath() {
        return GamePathUtils.joinPath(getResFolderPath(), getGameZipName());
    }

    /**
     * 返回当前游戏zip包名字(带上.zip后缀)
     */
    protected String getGameZipName() {
        // Built once from the resource id, so a later change of id does not change the name.
        if (TextUtils.isEmpty(zipName)) {
            zipName = getResGameId() + ".zip";
        }
        return zipName;
    }

    /**
     * 游戏文件实际所在的路径
     *
     * @see QuickStartCommonLogic#resFolderPath
     */
    protected String getGamePackPath() {
        // Unpacked files go under the map root, not the temp folder:
        // getGameParentPath()/<resGameId>.
        if (TextUtils.isEmpty(gamePackPath)) {
            gamePackPath = GamePathUtils.joinPath(getGameParentPath(), getResGameId());
        }
        return gamePackPath;
    }

    /**
     * 校验已下载压缩包的MD5并解压
     */
    private void verifyAndUnzip(String remoteMd5, IUnzipResListener listener) {
        // Runs on a background thread through unzipRes. An empty remoteMd5 skips the check, and a
        // mismatch fails the download, which also deletes the zip. A missing zip is only logged,
        // and no dialog is shown.
        File zipFile = new File(getGameZipPath());
        if (zipFile.exists()) {
            try {
                setProgressTip(LangHelper.getString(R.string.app_unzip_map));
                String md5 = MD5Util.getFileMD5String(zipFile);
                if (!TextUtils.isEmpty(remoteMd5) && !remoteMd5.equals(md5)) {
                    Logger.e("run: 游戏资源md5不对应");
                    setDownloadFailed(LangHelper.getString(R.string.app_md5_check_failed));
                    return;
                }
                // A listener replaces the default unzip step; either one may throw and land in the
                // catch below.
                if (listener != null) {
                    listener.onUnzip();
                } else {
                    unzipGameRes(getGameZipPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                setDownloadFailed(LangHelper.getString(R.string.app_unzip_failed_other));
                //删除已解压的游戏文件夹，最多尝试3次
                for (int i = 0; i < 3; i++) {
                    // Up to three attempts, stopping at the first that reports success, so a
                    // partly unpacked folder is not left for the next check to treat as ready.
                    if (GameFileHelper.deleteGameDir(getGamePackPath()))
                        break;
                }
                Logger.e("run: 解压资源出错");
            }
        } else {
            Logger.e("run: 下载的文件并不存在该文件夹里-->\n " + getGameZipPath());
        }
    }

    /**
     * Lets a caller of unzipRes supply its own unpack step in place of unzipGameRes; it may throw
     * to report failure.
     */
    protected interface IUnzipResListener {
        void onUnzip() throws Exception;
    }

    /**
     * 下载游戏资源包
     */
    protected void downloadGameRes() {
        Logger.i("downloadGameRes: 下载游戏包，并解压");
        setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_download_game_res));


    }

    /**
     * Builds a single-file download that saves into the resource folder with gameId as its file
     * name. It wraps the caller's listener, which may be null.
     */
    protected RxDownloadDispatcher getDownloadHandler(String url, String gameId, final DownloadListener listener) {
        DownloadInfo downloadInfo = new DownloadInfo<>()
                .setUrl(url)
                .setAutoStart(true)
                .setSavePath(getResFolderPath())
                .setSaveName(gameId);
        Logger.i("getDownloadHandler: 预想的存放路径\n" + getResFolderPath() + ",文件名：\t" + gameId);
        DownloadBuilder builder = new DownloadBuilder();
        builder.setDownloadInfos(downloadInfo);
        builder.setTag("RxDownload4");
        builder.setListener(new DownloadListener() {
            // The next progress fraction at which the bar is updated again.
            float ratio = 0.0F;

            @Override
            public void onComplete(Progress progress) {
                Logger.d("DressDownload&Unzip", "Game Download Success");
                if (null != listener) {
                    listener.onComplete(progress);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.d("DressDownload&Unzip", "Game Download error:" + throwable.getMessage());
                // An error first shows the failure dialog and clears local files, then reaches the
                // caller.
                QuickStartCommonLogic.this.setDownloadFailed(LangHelper.getString(R.string.app_download_failed_text));
                if (null != listener) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onNext(Progress progress) {
                //onNext当进度变化更新时则会调用
                float currentRatio = (float) progress.getDownloadSize() / progress.getTotalSize().longValue();
                // Throttles updates to steps of at least 1%: at 0.30 the threshold becomes 0.31,
                // so 0.305 is dropped and 0.31 goes through. The caller's onNext is skipped along
                // with it.
                if (currentRatio < ratio) {
                    return;
                } else {
                    ratio = currentRatio + 0.01f;
                }
                // Progress is passed on as a whole percent, e.g. 0.456 becomes 45.
                QuickStartCommonLogic.this.setProgressRatio((int) (currentRatio * 100));
                if (null != listener) {
                    listener.onNext(progress);
                }
            }
        });
        return new RxDownloadDispatcher(builder);
    }

    /**
     * 展示下载或解压资源失败的弹窗
     */
    protected void showFailedDialog(String info) {
        // Callers such as verifyAndUnzip and checkNativeGameRes run off the main thread, so the
        // dialog is posted to the UI thread.
        UiHelper.runOnUiThreadSafe(context, () -> showGameFailedDialog(info));
    }

    /**
     * 资源准备完成后恢复页面生命周期并更新提示
     */
    protected void getMiniGameDispatch() {
        // Only Rx-based activities get the RESUME lifecycle event; the tip is updated in any case.
        if (context instanceof BaseRxAppCompatActivity) {
            ((BaseRxAppCompatActivity) context).sendLifecycleEvent(ActivityEvent.RESUME);
        }
        setProgressTip(LangHelper.getString(R.string.game_download_map_successfull));
    }

    /**
     * 检查资源包后的的工作，由不同子类负责
     */
    protected void workAfterCheckLocalRes() {
        //子类实现
    }

    /**
     * 游戏资源下载或解压失败
     */
    protected void setDownloadFailed(final String tip) {
        // Clearing after the dialog removes the zip and the unpacked folder, so the next check
        // downloads again.
        showFailedDialog(tip);
        clearRes();
    }

    /**
     * 解压函数
     * 解压的游戏到{@link #getGameParentPath()}路径
     *
     * @param gameRes 游戏资源路径
     * @return result
     */
    protected boolean decompressExcellentGameZip(String gameRes, String packName, String parentDirPath) throws Exception {
        //getGameParentPath()指的是将来游戏的解压后文件路径
        return GameFileHelper.unzipGame(gameRes, getGamePackPath(), getGameParentPath());
    }

    protected void unzipRes(String remoteMd5, IUnzipResListener listener) {
        // Runs verification and unzipping on a background thread, so this returns at once.
        AsyncTask.execute(() -> verifyAndUnzip(remoteMd5, listener));
    }

    /**
     * 解压游戏资源包
     */
    protected void unzipGameRes(String gameZipPath) throws Exception {
        File zipFile = new File(gameZipPath);
        //1.解压下载的游戏zip包,放到包名所在的路径下
        boolean res = decompressExcellentGameZip(gameZipPath, getGamePackPath(), getGameParentPath());
        // The MD5 is recorded and the zip deleted only after a successful unpack. Recording comes
        // first, so the next checkNativeGameRes finds the MD5 and uses the unpacked folder. On
        // failure nothing is recorded and the files are cleared.
        if (!res) {
            setDownloadFailed(LangHelper.getString(R.string.app_unzip_failed_no_file));
            return;
        }
        //把游戏信息放到本地保存,下次就可以不用下载解压原来的资源
        putGameToLocal();
        //解压成功就删除压缩包
        //noinspection ResultOfMethodCallIgnored
        zipFile.delete();

        //2.解压成功的工作
        workAfterCheckLocalRes();
    }

    protected void putGameToLocal() {
        // An empty id or MD5 is not recorded, so this path never adds blank keys or values to the
        // map.
        if (TextUtils.isEmpty(getResGameId()) || TextUtils.isEmpty(getZipFileMd5())) return;

        saveGameToCache(getResGameId(), getZipFileMd5());
    }

    /**
     * 保存游戏信息到缓存
     *
     * @param gameId 游戏id
     * @param md5sum 游戏md5
     */
    protected void saveGameToCache(String gameId, String md5sum) {
        // The map is loaded on first use, and an empty one is used if loading gives null. The
        // whole map is then written back, so an existing entry for gameId is overwritten.
        if (null == map) {
            map = getLocalGameMd5();
            if (null == map) {
                map = new HashMap<>();
            }
        }
        Logger.i("putGameToLocal: 把游戏信息放到本地");
        map.put(gameId, md5sum);
        putGameMapToLocal(map);
    }

    private void putGameMapToLocal(Map<String, String> map) {
        // A non-empty map is written as a JSON object such as {"g1":"abc"}, and an empty one as
        // "[]".
        if (map != null && map.size() > 0) {
            SharedUtils.putString(context,getCacheResTag(), new Gson().toJson(map));
        } else {
            SharedUtils.putString(context,getCacheResTag(), "[]");
        }
    }

    protected Map getLocalGameMd5() {
        String gamesString = SharedUtils.getString(context,getCacheResTag());
        Logger.i("getLocalGameMd5: 本地游戏信息-->" + gamesString);
        Map<String, String> map = new HashMap<>();
        // An empty preference gives an empty map rather than null; otherwise the JSON object is
        // parsed into a HashMap of id to MD5.
        if (!TextUtils.isEmpty(gamesString)) {
            map = new Gson().fromJson(gamesString, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        return map;
    }
}
