/*
 * Runs the online-test path for entering a game. After the base class has checked the local game
 * package, patch info for the room is fetched; when it names a valid patch zip, that zip is
 * downloaded and unpacked into the patch folder before a dispatch is requested. The patch response
 * is kept in a field because the dispatch request sends it to the server, and a successful
 * dispatch launches the game with the room id and online flag set. Game id, zip URL and md5 all
 * come from gameDetail, and every failure dialog also records an analytics event.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GamePatchResponse;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.DispatchResponseProxy;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.GameItem;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.router.StartMc;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.editor.GameEnterHelper;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;
import com.lanlalin.file.listener.DownloadListeners;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.lang.LangHelper;

import java.io.File;

/**
 * 快速开始，联网测试，处理逻辑
 */
public class OnlineTestQuickStart extends QuickStartCommonLogic {


    /**
     * Patch folder inside the game pack. It is set in initData and emptied and refilled each time
     * a patch is unpacked.
     */
    private String gamePatchPath;

    /**
     * 游戏补丁结构声明
     */
    private GamePatchResponse gamePatchResponse;

    public OnlineTestQuickStart(Activity activity, Game game, GameItem gameItem) {
        super(activity, game, gameItem);
    }

    @Override
    protected String getCacheResTag() {
        // Differs from the main-app key, so the two flows keep separate cached values.
        return "SAVE_GAME_MD5";
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the base initData; for a pack path P, the patch folder is P joined with
        // map/patchDir.
        gamePatchPath = GamePathUtils.joinPath(getGamePackPath(), "/map/patchDir");
    }

    /**
     * 本地有地图资源，下载补丁，判断补丁是否需要下载进行下载
     */
    @Override
    protected void workAfterCheckLocalRes() {
        // Unlike the main flow, a patch check sits between the local resource check and the
        // dispatch request.
        downloadPatch();
    }

    /**
     * 下载游戏补丁
     */
    private void downloadPatch() {
        setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_download_patch_res));
        // Patch info is requested by the room identity, not by the game id.
        GameRequests.getGameResInfo2(gameDetail.getRoomIdentity(), new OnResponseListener<GamePatchResponse>() {
            @Override
            public void onError(int code, String message) {
                // Four server codes each get their own failure text. Any other code shows an error
                // tip and also a failure dialog with the matching message.
                switch (code) {
                    case 400203:
                        showFailedDialog(LangHelper.getString(R.string.app_online_tip_dispatcher_not_found));
                        break;
                    case 400200:
                        //房间人数已满
                        showFailedDialog(LangHelper.getString(R.string.app_online_tip_people_overflow));
                        break;
                    case 400205:
                        //游戏已开始
                        showFailedDialog(LangHelper.getString(R.string.app_online_failed_tip_game_start_already));
                        break;
                    case 400201:
                        //游戏已关闭
                        showFailedDialog(LangHelper.getString(R.string.app_online_failed_tip_game_end));
                        break;
                    default:
                        ErrorMessages.showErrorTip(context, code);
                        showFailedDialog(ErrorMessages.getErrorTip(context, code));
                        break;
                }
                Logger.e("onError: " + message);
            }

            @Override
            public void onServerError(int httpCode, String errorMsg) {
                ErrorMessages.showHttpErrorTip(context, httpCode);
                showFailedDialog(HttpUtils.getHttpErrorMsg(context, httpCode));
                Logger.e("onServerError: " + errorMsg);
            }

            @Override
            public void onSuccess(GamePatchResponse data) {
                // A null body is treated as a failed download, and neither a patch nor a dispatch
                // follows.
                if (data == null) {
                    setDownloadFailed("下载补丁失败");
                    return;
                }
                // Stored before the validity check, so getMiniGameDispatch sends this response
                // even when the patch is skipped below.
                gamePatchResponse = data;
                Logger.i("onSuccess: 补丁信息-->" + new Gson().toJson(data));
                // A missing md5, a missing URL, or a URL that fails the WEB_URL pattern skips the
                // patch and goes straight to dispatch.
                if (TextUtils.isEmpty(data.getGamePatchFileMd5())
                        || TextUtils.isEmpty(data.getGamePatchFileUrl())
                        || !Patterns.WEB_URL.matcher(data.getGamePatchFileUrl()).matches()) {
                    getMiniGameDispatch();
                    Logger.e("onSuccess: 补丁信息不全-->");
                    return;
                }
                //更换下载名称
                resetZipName(data.getGamePatchFileUrl()
                        .substring(data.getGamePatchFileUrl().lastIndexOf("/") + 1));
                // The download uses the patch's own file name, set just above as the text after
                // the last slash; a URL ending in /files/p1.zip saves the zip as p1.zip.
                getDownloadHandler(data.getGamePatchFileUrl(), getGameZipName(), new DownloadListener() {
                    @Override
                    public void onNext(Progress progress) {
                        DownloadListeners.notifyProgress(this, progress);
                    }

                    @Override
                    public void onComplete(Progress progress) {
                        unzipRes(data.getGamePatchFileMd5(), new IUnzipResListener() {
                            @Override
                            public void onUnzip() throws Exception {
                                // The patch is applied only on top of an unpacked game folder
                                // named after the game id. Without that folder, the flow stops as
                                // a failed download.
                                if (!new File(GamePathUtils.joinPath(getGameParentPath(), getResGameId())).exists()) {
                                    setDownloadFailed("下载的游戏包没解压到地方");
                                    return;
                                }
                                File patchPath = new File(gamePatchPath);
                                // An old patch directory is removed together with its contents.
                                if (patchPath.exists()) {
                                    FileUtils.deleteRecursively(patchPath);
                                }
                                // The folder is recreated empty after the delete, so the
                                // extraction below never mixes old and new patch files.
                                patchPath.mkdirs();
                                Logger.i("run: 补丁包的路径-->" + patchPath.getAbsolutePath());
                                setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_unzip_patch_res));
                                FileUtils.extractZipAndGetRootDir(getGameZipPath(), patchPath.getAbsolutePath());
                                setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_apply_enter_game));
                                // If extraction throws, the exception leaves onUnzip before this
                                // point, so the zip is not deleted and no dispatch is requested.
                                new File(getGameZipPath()).delete();
                                getMiniGameDispatch();
                                Logger.i("run: 下载并解压完成");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DownloadListeners.notifyError(this, throwable);
                    }
                }).start();
            }
        });
    }

    /**
     * 重置补丁下载的名称
     */
    private void resetZipName(String name) {
        // An empty name, such as from a URL ending in a slash, keeps the previous zipName.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        zipName = name;
    }

    /**
     * 下载游戏
     */
    @Override
    protected void downloadGameRes() {
        super.downloadGameRes();
        getDownloadHandler(getGameZipFileUrl(), getGameZipName(), new DownloadListener() {
            @Override
            public void onNext(Progress progress) {
                DownloadListeners.notifyProgress(this, progress);
            }

            @Override
            public void onComplete(Progress progress) {
                // Uses the package md5 from gameDetail with no extra listener. The success event
                // is logged right after unzipRes returns.
                unzipRes(getZipFileMd5(), null);
                EventRouter.onEventPrimary(context, "hall_downloadgame_successful");
            }

            @Override
            public void onError(Throwable throwable) {
                // Here a download failure is only recorded as an analytics event and is not passed
                // to DownloadListeners.
                EventRouter.onEventPrimary(context, "hall_downloadgame_fail");
            }
        }).start();
    }

    /**
     * 进入游戏
     *
     * @param dispatch 游戏分配的信息
     */
    protected void enterGame(Dispatch dispatch) {
        Logger.i("enterGame: 准备进入游戏");
        setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_ready_for_game));
        // The base result from the dispatch is overridden with the room's resource version, the
        // online flag and the room id.
        EnterRealmsResult result = GameEnterHelper.buildRealmsResult(dispatch, game);
        result.setResVersion(gameDetail.getResVersion());
        result.setOnlineType(true);
        result.setRoomId(gameDetail.getRoomId());
        Logger.i("enterGame: 进入游戏前的参数--->" + new Gson().toJson(result));
        EventRouter.onEventPrimary(context, "enterroom_successful");
        // The template is marked as entered from online test before the game starts.
        TipGuideUtils.markEnterGameFromOnlineTest(context, gameDetail.getTemplateId());
        StartMc.newInstance().startGame(context, result, "google",
                AppConfUtils.getBaseUrl(), null);
        hideLoadingDialogDelay(5);
    }

    @Override
    protected String getGameZipFileUrl() {
        return gameDetail.getFileUrl();
    }

    /**
     * 获取分配信息
     */
    @Override
    protected void getMiniGameDispatch() {
        super.getMiniGameDispatch();
        // Sends the stored patch response, which is still null if no patch info has arrived,
        // together with the room's resource version.
        int gameVersion = gameDetail.getResVersion();
        GameRequests.dispatchMiniGame(context, gamePatchResponse, gameDetail.getUid(), gameVersion,
                mEngineVersion, new DispatchResponseProxy<>(new OnResponseListener<Dispatch>() {
                    @Override
                    public void onError(int code, String errMsg) {
                        Logger.e("onError: " + errMsg);
                        if (code == 7) {
                            HostNavigator.relaunchHost(context);
                            return;
                        }

                        if (code == 2009) { //引擎正在升级中
                            showFailedDialog(LangHelper.getString(R.string.app_play_game_after_update));
                            return;
                        }

                        if (code == 2) {//游戏创建中
                            setProgressTip(LangHelper.getString(R.string.app_create_game));
                            return;
                        }

                        // Compared with the main flow, this adds one code that maps to the
                        // room-full message.
                        if (code == 2014) {//房间人数已满
                            showFailedDialog(LangHelper.getString(R.string.app_online_tip_people_overflow));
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
                        Logger.i("onSuccess: 进入游戏");
                        enterGame(dispatch);
                    }
                }));
    }

    @Override
    protected String getResGameId() {
        return gameDetail.getGameId();
    }

    @Override
    protected String getZipFileMd5() {
        return gameDetail.getFileMd5();
    }

    @Override
    protected void showFailedDialog(String content) {
        // Every failure dialog shown through this object, including those requested by the base
        // class, also logs an enterroom_fail event.
        super.showFailedDialog(content);
        EventRouter.onEventPrimary(context, "enterroom_fail");
    }
}
