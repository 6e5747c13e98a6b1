/*
 * Runs the main app's path for entering a game. It downloads the game zip from gameZipFileUrl,
 * unpacks it into the existing game folders, requests a server dispatch, and then launches the
 * game with an EnterRealmsResult built from that dispatch. The shared steps and their order come
 * from QuickStartCommonLogic; this class supplies the URL, md5, game id, cache tag, and the
 * download and dispatch callbacks. Once local resources have been checked, it goes straight to the
 * dispatch request.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic;

import android.app.Activity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.DispatchResponseProxy;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.router.StartMc;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;
import com.lanlalin.file.listener.DownloadListeners;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.lang.LangHelper;

/**
 * 此为 主应用的逻辑，需要进行下载之类的操作
 */
public class MainEnterGameLogic extends QuickStartCommonLogic {

    //服务器的zip包的md5
    private String zipFileMd5 = "";

    //服务器的zip 包地址
    private String gameZipFileUrl = "";

    /**
     * Leaves the zip URL and md5 as empty strings; only the three-argument constructor fills them.
     */
    public MainEnterGameLogic(Activity activity, Game game) {
        super(activity, game);
    }

    @Override
    protected String getCacheResTag() {
        // Differs from the online-test key, so the two flows keep separate cached values.
        return "SAVE_MAIN_GAME_RES_MD5";
    }

    public MainEnterGameLogic(Activity activity, Game game, ExcellentGameItem gameItem) {
        // The base constructor receives the passed game first. Afterwards this.game is replaced by
        // a new Game with the item's id and isNewEngine set to 2, so the passed game is not used
        // beyond that point.
        this(activity, game);
        this.game = new Game();
        this.game.setIsNewEngine(2);
        this.game.setGameId(gameItem.getGameId());
        gameZipFileUrl = gameItem.getFileUrl();
        zipFileMd5 = gameItem.getFileMd5();
        Logger.d("MainEnterGameLogic: 游戏信息 ->"
                + gameItem.getGameId() + "\n"
                + gameItem.getFileUrl() + "\n "
                + gameItem.getFileMd5());
    }

    /**
     * 获当前版本的资源版本号
     */
    private long getCurrentGameResVersion() {
        // Always returns -1. That value is sent as the resource version in the dispatch request
        // and is cast to int for EnterRealmsResult.
        return -1;
    }

    /**
     * 下载游戏
     */
    @Override
    protected void downloadGameRes() {
        super.downloadGameRes();
        Logger.i("downloadGameRes: 下载主应用的游戏资源");
        getDownloadHandler(getGameZipFileUrl(), getGameZipName(), new DownloadListener() {
            @Override
            public void onNext(Progress progress) {
                DownloadListeners.notifyProgress(this, progress);
            }

            @Override
            public void onComplete(Progress progress) {
                // Hands the server md5 to the base unzipRes with no listener, so no extra step
                // runs here after unpacking.
                unzipRes(getZipFileMd5(), null);
            }

            @Override
            public void onError(Throwable throwable) {
                DownloadListeners.notifyError(this, throwable);
            }
        }).start();
    }

    /**
     * 主应用进入游戏
     */
    protected void enterGame(Dispatch dispatch) {
        Logger.i("enterGame: 进入主应用游戏");
        EnterRealmsResult enterResult = new EnterRealmsResult();
        // Address, chat room and map name each prefer the earlier enterRealmsResult when it
        // exists, and otherwise fall back to the dispatch fields.
        enterResult.setGameAddr(enterRealmsResult == null ? dispatch.gAddr : enterRealmsResult.getGameAddr());
        enterResult.setUserName(AccountCenter.newInstance().nickName.get());
        enterResult.setUserId(AccountCenter.newInstance().userId.get());
        // The dispatch signature serves as the user token and is paired with the dispatch
        // timestamp.
        enterResult.setUserToken(dispatch.signature);
        enterResult.setGame(game);
        enterResult.setTimestamp(dispatch.timestamp);
        enterResult.setChatRoomId(enterRealmsResult == null ? dispatch.chatRoomId : enterRealmsResult.getChatRoomId());
        enterResult.setMapName(enterRealmsResult == null ? dispatch.mapName : enterRealmsResult.getMapName());
        enterResult.setMapUrl(getGameZipFileUrl());
        enterResult.setResVersion((int) getCurrentGameResVersion());
        // Example: with no enterRealmsResult and a null dispatch.mapId, mapId becomes an empty
        // string rather than null.
        String mapId = enterRealmsResult == null ? dispatch.mapId == null ? "" : dispatch.mapId : enterRealmsResult.getMapId();
        enterResult.setMapId(mapId);
        Logger.i("enterGame: 进入游戏前的参数--->mapId=" + mapId);
        StartMc.newInstance().startGame(context, enterResult, "google", AppConfUtils.getBaseUrl(), null);
        hideLoadingDialogDelay(5);
    }

    /**
     * 获取云端的地图 zip 包地址
     */
    @Override
    protected String getGameZipFileUrl() {
        return gameZipFileUrl;
    }

    @Override
    protected void getMiniGameDispatch() {
        super.getMiniGameDispatch();
        GameRequests.dispatchMiniGameWithToken(context, getResGameId(), getCurrentGameResVersion(),
                mEngineVersion, new DispatchResponseProxy<>(new OnResponseListener<Dispatch>() {
                    @Override
                    public void onError(int code, String errMsg) {
                        if (code == 7) {//重新拉起大厅
                            HostNavigator.relaunchHost(context);
                            return;
                        }

                        if (code == 2009) { //引擎正在升级中
                            showFailedDialog(LangHelper.getString(R.string.app_play_game_after_update));
                            return;
                        }

                        // This case only updates the progress text; it neither shows a failure
                        // dialog nor enters the game.
                        if (code == 2) {//游戏创建中
                            setProgressTip(LangHelper.getString(R.string.app_create_game));
                            return;
                        }
                        showFailedDialog(HttpUtils.getHttpErrorMsg(context, code));
                    }

                    @Override
                    public void onServerError(int httpCode, String errorMsg) {
                        showFailedDialog(LangHelper.getString(R.string.app_game_allocation_failed));
                    }

                    @Override
                    public void onSuccess(Dispatch dispatch) {
                        enterGame(dispatch);
                    }
                }));
    }

    /**
     * 获取游戏 id
     */
    @Override
    protected String getResGameId() {
        return game.getGameId();
    }

    /**
     * @return 获取zip 包的 md5 值
     */
    @Override
    protected String getZipFileMd5() {
        return zipFileMd5;
    }

    /**
     * 解压路径为以前的,不用新增特别的文件
     */
    @Override
    protected boolean decompressExcellentGameZip(String tempPath, String targetPath, String grgFolderMd5) throws Exception {
        // targetPath and grgFolderMd5 are ignored. The zip is unpacked into the game pack and
        // parent paths, and true is returned unless the helper throws.
        GameFileHelper.decompressExcellentGame(tempPath, getGamePackPath(), getGameParentPath());
        return true;
    }

    @Override
    protected void workAfterCheckLocalRes() {
        // This flow has no patch step: after the local resource check, the dispatch is requested
        // directly.
        getMiniGameDispatch();
    }
}
