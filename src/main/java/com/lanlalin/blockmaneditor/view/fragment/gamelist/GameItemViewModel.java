/*
 * Holds the data-bound state of one row in the game list: name, last-modified text, download and
 * publish status, progress text and selection colors. A download starts from onDownload, which
 * marks the game as transferring, registers Messenger listeners and starts an
 * RxDownloadDispatcher. Progress and the end result come back as Messenger messages keyed by the
 * game's token. When the zip arrives, it is checked against the stored MD5 and unzipped on a
 * background thread, then saved to GameInfoStore before the success message is sent. A static map
 * keeps the last progress text per gameId, so a row rebuilt during a download can show it again.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.StatusOnline;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.GameTransferState;
import com.lanlalin.blockmaneditor.utils.game.UploadManager;
import com.lanlalin.blockmaneditor.utils.game.local.GamePathMapManager;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.view.fragment.common.SelectableListItemViewModel;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.download.RxDownloadDispatcher;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;
import com.lanlalin.lang.LangHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class GameItemViewModel extends SelectableListItemViewModel<GameInfo> {


    public ObservableField<Boolean> isShowDownloadIcon = new ObservableField<>(); //是否显示下载按钮

    public ObservableField<Boolean> isShowDownloading = new ObservableField<>(); //是否显示正在下载加载动画

    public ObservableField<Boolean> isPublished = new ObservableField<>(false); //是否发布为在线游戏

    public ObservableField<String> onlineStatusTip = new ObservableField<>(); //发布状态文字

    public ObservableField<String> progressTip = new ObservableField<>(); //显示下载游戏的进度

    public ObservableField<String> createTime = new ObservableField<>(); //最近修改时间

    public ObservableField<String> gameName = new ObservableField<>();//显示游戏名称

    public ReplyCommand onDownload = new ReplyCommand<>(this::onDownload);

    public ReplyCommand onShowGameDetail = new ReplyCommand<>(this::showGameDetailRefactor);
    public ObservableField<Drawable> background = new ObservableField<>();
    /**
     * Default text color, restored by changeStatusUnSelected.
     */
    public ObservableField<Integer> colorText = new ObservableField<>(Color.parseColor("#63646A"));


    public GameItemViewModel(Context context, GameInfo gameInfo) {
        super(context, gameInfo);
        gameName.set(gameInfo.getName()); // 显示游戏名称
        showDownloadStatus();
        if(Boolean.TRUE.equals(isShowDownloading.get())) {
            // A rebuilt row picks up the last progress text kept in the static map. It is null if
            // no message has arrived yet.
            progressTip.set(mGameDownloadProgressBack.get(gameInfo.getGameId()));
        }
        String lastVersionTime = GameFileHelper.formatGameLastModifyTime(gameInfo);
        String modificationTime = String.format(LangHelper.getString(R.string.app_game_list_tip_lastest_time), lastVersionTime);
        createTime.set(modificationTime);
        //初始化默认背景
        changeItemBackground(R.drawable.app_bg_white_radius_small);
        // initMessenger registers only while the game is transferring, so idle rows add no
        // listeners.
        initMessenger(); //注册进度信息接收异步消息
    }

    //开始异步下载游戏
    private void asyncDownloadGame(Context context, GameInfo gameInfo) {
        GameTransferState.markTransferring(gameInfo); //开始下载游戏资源
        progressTip.set("0%"); //更新下载进度
        // This call must follow markTransferring, because initMessenger returns early for games
        // that are not transferring.
        initMessenger(); //注册进度监听
        final String zipName = GamePathUtils.getFileNameFromPath(gameInfo.getFileUrl());
        // Kept in a field because unzipRes and releaseRes rebuild the zip path from it.
        this.zipName = zipName;
        RxDownloadDispatcher downloadDispatcher = getDownloadHandler(context, gameInfo, zipName);
        downloadDispatcher.start();
    }

    private String zipName;


    private void changeItemBackground(int bg) {
        Drawable drawable = AppCompatResources.getDrawable(context, bg);
        background.set(drawable);
    }

    private void changeStatusSelected() {
        changeItemBackground(R.drawable.app_bg_shade_green_radius_small);
        colorText.set(Color.parseColor("#18AC79"));
    }

    private void changeStatusUnSelected() {
        changeItemBackground(R.drawable.app_bg_white_radius_small);
        colorText.set(Color.parseColor("#63646A"));
    }

    private void downloadSuccessful() {
        // The item is reloaded from the store so the row sees the local path that unzipRes saved.
        if (!TextUtils.isEmpty(item.getGameId()))
            item = GameInfoStore.getInstance().findByGameId(item.getGameId());
        // The toast is posted to the UI thread, and it is skipped if the activity is finishing.
        if (context != null && !((Activity) context).isFinishing())
            ((Activity) context).runOnUiThread(this::showDownloadSuccessTip);
        showDownloadStatus(); //刷新下载状态
    }

    private void showDownloadSuccessTip() {
        TipToast.showPositiveToast(context, R.string.app_download_success_text);//成功提示
    }

    //RxDownloadDispatcher 携带进度信息
    private RxDownloadDispatcher getDownloadHandler(Context context, final GameInfo gameInfo, final String zipName) {
        DownloadInfo downloadInfo = new DownloadInfo<>()
                .setUrl(gameInfo.getFileUrl())
                .setAutoStart(true)
                .setSavePath(GamePathUtils.getResDir())
                .setSaveName(zipName);
        DownloadBuilder downloadBuilder = new DownloadBuilder();
        downloadBuilder.setDownloadInfos(downloadInfo);
        // Each download built here uses the same tag string.
        downloadBuilder.setTag("RxDownload4");
        DownloadListener downloadListener = new DownloadListener() {

            // The threshold the next progress fraction must exceed before a message is sent.
            float ratio = 0;

            @Override
            public void onComplete(Progress progress) {
                Logger.d("DressDownload&Unzip", "Game Download Success");
                unzipRes();  //解压地图资源
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("DressDownload&Unzip", "Game Download error:" + e.getMessage());
                setDownloadFailed(LangHelper.getString(R.string.app_download_failed_text));
            }

            @Override
            public void onNext(Progress progress) {
                //计算进度，进度每增加1%以上才发送一次进度消息
                float dif = (float) (progress.getDownloadSize()) / (progress.getTotalSize());
                // Example: with a total size of 1000 and 250 downloaded, dif is 0.25, which is
                // above 0, so "25%" is sent and the threshold becomes 0.26. The next message waits
                // until dif passes 0.26.
                if (dif > ratio) {
                    ratio = dif + 0.01f;
                    Messenger.getDefault().send(((int) (dif * 100)) + "%", getDownloadToken("game_download_progress"));
                }
            }
        };
        downloadBuilder.setListener(downloadListener);
        return new RxDownloadDispatcher(downloadBuilder);
    }

    /**
     * Tokens end in the gameId, or in the local id for games that have never been uploaded. For
     * example, "game_download_progress" plus the gameId.
     */
    private String getDownloadToken(String tag) {
        if (TextUtils.isEmpty(item.getGameId()))
            return tag + item.getId();
        return tag + item.getGameId();
    }

    private void onDownloadSuccess() {
        //下载解压完成后刷新显示
        downloadSuccessful();
    }

    /**
     * Static, so it is shared by every row. It is keyed by gameId and cleared for a game in
     * releaseRes.
     */
    private static Map<String, String> mGameDownloadProgressBack = new HashMap<>();
    private boolean isInitializedForDownload;

    private void initMessenger() {
        // Only transferring games get listeners; the flag tells onDestroy to unregister them.
        if(!GameTransferState.isTransferring(item)) return;
        isInitializedForDownload=true;
        Logger.i("initMessenger: 监听下载进度");
        Messenger messenger = Messenger.getDefault();
        messenger.register(this, getDownloadToken("game_download_success"), () -> onDownloadSuccess());
        messenger.register(this, getDownloadToken("game_download_failed"), () -> onDownloadFailed());
        messenger.register(this, getDownloadToken("game_download_progress"), String.class, new Action1<String>() {
            @Override
            public void call(String value) {
                progressTip.set(value);
                // Every progress message both updates the bound text and caches it for rebuilt
                // rows.
                if (item != null)
                    mGameDownloadProgressBack.put(item.getGameId(), value);
            }
        });
    }

    private void onDownloadFailed() {
        showDownloadStatus();
    }

    private void showDownloadFailureTip(String msg) {
        showDownloadStatus();
        TipToast.showNegativeText(context, msg);
    }

    private void onDownload() {
        EventRouter.onEventPrimary(context, "click_mygame_download");
        //判断游戏是否处于下载状态
        if (GameTransferState.isTransferring(item)) {
            TipToast.showPositiveToast(context, R.string.app_game_list_tip_downloading);
            return;
        }
        //判断游戏 文件url 是否有效
        String fileUrl = item.getFileUrl();
        // A null URL, or one that does not match Android's WEB_URL pattern, stops the download
        // with a not-found tip.
        if (fileUrl == null || !android.util.Patterns.WEB_URL.matcher(fileUrl).matches()) {
            TipToast.showPositiveToast(context, R.string.app_resource_not_found);
            return;
        }
        //判断游戏是否处于上传状态
        if (UploadManager.isUploading(item)) {
            TipToast.showPositiveToast(context, R.string.app_game_list_tip_uploading);
            return;
        }
        // The download starts first, so the status refresh after it sees the transferring state
        // and shows the loading animation.
        asyncDownloadGame(context, getItem());
        showDownloadStatus(); //显示下载动画
    }

    private void refreshGameDetail(GameInfo iItem) {
        if (iItem != null)
            Messenger.getDefault().send(iItem, "GAME_LIST_ITEM_DETAIL_REFRESH");
    }

    private void releaseRes() {
        if (item != null)
            mGameDownloadProgressBack.remove(item.getGameId());
        // Deletes the downloaded zip. If the file is already gone, a second call does nothing.
        File dress = new File(GamePathUtils.getResDir() + File.separator + zipName);
        if (dress.exists()) dress.delete();
    }

    private void setDownloadFailed(String msg) {
        //更改游戏状态
        GameTransferState.clearTransferring(item);
        //释放资源
        releaseRes();
        // A failed message goes out on the game's token, so any row listening for it refreshes its
        // status.
        Messenger.getDefault().sendNoMsg(getDownloadToken("game_download_failed"));
        UiHelper.runOnUiThreadSafe(context, () -> showDownloadFailureTip(msg));
    }


    private void showDownloadStatus() {
        // The checks run in order: transferring shows the spinner, local content shows nothing, a
        // URL plus MD5 shows the download icon, and anything else shows nothing.
        if (item == null || context == null || ((Activity) context).isFinishing()) return;
        if (GameTransferState.isTransferring(item)) {
            isShowDownloadIcon.set(false);
            isShowDownloading.set(true);
        } else if (GameFileHelper.hasLocalContent(item)) {
            isShowDownloadIcon.set(false);
            isShowDownloading.set(false);
        } else if (!TextUtils.isEmpty(item.getFileUrl()) && !TextUtils.isEmpty(item.getFileMd5())) {
            isShowDownloadIcon.set(true);
            isShowDownloading.set(false);
        } else {
            isShowDownloadIcon.set(false);
            isShowDownloading.set(false);
        }
        //显示发布状态
        if (StatusOnline.isTypeUnfound(item.getOnlineVersionStatus())) {
            isPublished.set(false);
        } else {
            isPublished.set(true);
            onlineStatusTip.set(StatusOnline.getStatusByType(item.getOnlineVersionStatus()));
        }
    }


    @Override
    public void onDestroy() {
        // Only rows that registered in initMessenger unregister here.
        if(isInitializedForDownload){
            Logger.i("onDestroy: 取消下载进度的监听");
            Messenger.getDefault().unregister(this);
        }
    }

    private void showGameDetailRefactor() {
        // Registers with the base class so that onAbolishStatus can later put back the unselected
        // look, then highlights the row and sends the item for the detail view.
        registerAbolishStatus();
        changeStatusSelected();
        refreshGameDetail(item);
    }

    @Override
    protected void onAbolishStatus() {
        changeStatusUnSelected();
    }

    /**
     * 在后台线程校验并解压下载的游戏资源，并把远程服务器地图信息存储到本地数据库
     */
    private void unzipRes() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String zipPath = GamePathUtils.getResDir() + File.separator + zipName;
                File zipFile = new File(zipPath);
                // A missing zip is reported as a download failure, not as an unzip failure.
                if (!zipFile.exists()) {
                    Logger.e("run: 压缩包不存在");
                    setDownloadFailed(LangHelper.getString(R.string.app_download_failed_text));
                    return;
                }
                try {
                    String fileMd5 = MD5Util.getFileMD5String(zipFile);
                    // A game with no stored MD5 skips the check; otherwise any mismatch fails the
                    // download.
                    if (!TextUtils.isEmpty(item.getFileMd5()) && !item.getFileMd5().equals(fileMd5)) {
                        Logger.e("run: 游戏资源md5不对应");
                        setDownloadFailed(LangHelper.getString(R.string.app_md5_check_failed));
                        return;
                    }
                    String localPathName = GamePathUtils.getMyGameDir();
                    //覆盖存储本地路径
                    String unzipPath = item.getLocalPathName();
                    // Reuses the existing local path so the unzip overwrites it. Without one, the
                    // folder is named by gameId, or by a new generated id for local-only games.
                    if (TextUtils.isEmpty(unzipPath)) {
                        String ext = item.getGameId();
                        String filename;
                        if (TextUtils.isEmpty(ext)) {
                            filename = GameFileHelper.generateGameId(null);
                        } else
                            filename = ext;
                        unzipPath = GamePathUtils.joinPath(localPathName, filename);
                    }
                    // On failure nothing is saved, and the game stays unmarked as downloaded.
                    boolean isSuccess = GameFileHelper.unzipGame(zipPath, unzipPath, localPathName);
                    if (!isSuccess) {
                        //解压失败
                        setDownloadFailed(LangHelper.getString(R.string.app_unzip_failed_no_file));
                        return;
                    }
                    //覆写解压后本地存储路径
                    item.setLocalPathName(unzipPath);
                    //保存到数据库
                    GameInfoStore.getInstance().save(item);
                    //重新加载本地地图
                    LocalGameListManager.resetLoaded();
                    // The record is saved and the transferring flag cleared before the success
                    // message is sent, so downloadSuccessful finds the saved record and
                    // showDownloadStatus no longer sees a transfer.
                    GamePathMapManager.getInstance().putGameId(item);
                    //结束下载状态
                    GameTransferState.clearTransferring(item);
                    //发送下载完成消息
                    Messenger.getDefault().sendNoMsg(getDownloadToken("game_download_success"));
                } catch (Exception e) {
                    e.printStackTrace();
                    setDownloadFailed(LangHelper.getString(R.string.app_unzip_failed_other));
                    // Tries GameFileHelper.deleteGameDir(null) up to three times and stops at the
                    // first true.
                    int count = 0;
                    while (count < 3) {
                        if (GameFileHelper.deleteGameDir(null)) {
                            break;
                        }
                        count++;
                    }
                    Logger.e("run: 解压资源出错");
                    return;
                } finally {
                    // Runs after every path through the try, including the early failure returns,
                    // which have already called releaseRes once.
                    releaseRes();
                }
            }
        });
    }

    /**
     * Changes only the background; the text color stays as it is.
     */
    public void changeBackgroundSelected() {
        changeItemBackground(R.drawable.app_bg_shade_green_radius_small);
    }
}
