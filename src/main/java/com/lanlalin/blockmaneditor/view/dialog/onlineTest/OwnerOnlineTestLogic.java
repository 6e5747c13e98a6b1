/*
 * Runs the owner's online trial of a local game. It decides whether the game must be uploaded
 * first, asks the server to create a test game, downloads and unpacks a patch archive when one is
 * offered, requests a dispatch server, renames the local game folder to the test id and launches
 * the engine. onlineTest is the entry point. The create listener stores the server reply in
 * createResponse, which createPatchResponse and enterGame read later, and getDispatchInfo stores
 * patchResponse before enterGame serializes it. createRequest is reused across trials through a
 * locally stored list keyed by the official game id, and failures end in setSerialTaskFailed or
 * showFailedTip.
 */
package com.lanlalin.blockmaneditor.view.dialog.onlineTest;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameCreateRequest;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GamePatchResponse;
import com.lanlalin.blockmaneditor.entity.GameSettingConfig;
import com.lanlalin.blockmaneditor.entity.TestGameCreateRequest;
import com.lanlalin.blockmaneditor.entity.TestGameCreateResponse;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.LocalGameStore;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.local.GamePathMapManager;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.CommonGameResPrepare;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.router.StartMc;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.rx.BaseRxAppCompatActivity;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.editor.GameEnterHelper;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.listener.DownloadListener;
import com.lanlalin.file.download.RxDownloadDispatcher;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.lang.LangHelper;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 创建者联机验证逻辑
 */

public class OwnerOnlineTestLogic extends CommonGameResPrepare {

    /**
     * Activity used for requests, analytics, UI-thread posting and game launch; enterGame casts it
     * to ActivityLifecycleProvider, so it must implement that interface.
     */
    private final Activity context;

    /**
     * Server reply from the last successful test-game create; it must be set before
     * getDispatchInfo or enterGame run, since both read it directly.
     */
    private TestGameCreateResponse createResponse;
    /**
     * Body sent to the create call; it starts as a stored entry found in initData or a fresh
     * object, is filled by prepareGameCreateRequest or fillCreateRequestPlayers, and is saved back
     * in saveCreateRequest.
     */
    private TestGameCreateRequest  createRequest;
    private GameInfo               gameInfo;
    private Game                   game;
    /**
     * Built from createResponse in getDispatchInfo and passed as JSON to startGame in enterGame.
     */
    private GamePatchResponse      patchResponse;
    /**
     * Locally stored create bodies for trial-played games, loaded once in initData and written
     * back whole in saveCreateRequest; it may be null.
     */
    private List<TestGameCreateRequest> testGameCreateRequestList;

    public OwnerOnlineTestLogic(Activity activity, GameInfo gameInfo) {
        super(activity);
        context = activity;
        this.gameInfo = gameInfo;
        // initData runs here so game and createRequest exist before onlineTest is called.
        initData();
    }

    /**
     * Returns true when the effective test id differs from the local folder name. Example: request
     * id empty, gameInfo test id "12t", folder ".../12t" gives false; folder ".../34t" gives true.
     * With no test id in either place it returns false.
     */
    private boolean TestGameIdAndGamePathUnMatch(TestGameCreateRequest request){
        String testGameId = request.getGame_id();
        if (TextUtils.isEmpty(testGameId)) {
            testGameId = gameInfo.getTest_game_id();
        }
        if (TextUtils.isEmpty(testGameId)){
            return false;
        }
        return !testGameId.equals(GamePathUtils.getFileNameFromPath(gameInfo.getLocalPathName()));
    }

    /**
     * Copies the dispatch fields from createResponse, converting regionId to a string; it must be
     * called only after createResponse is set.
     */
    private GamePatchResponse createPatchResponse() {
        GamePatchResponse response = new GamePatchResponse();
        response.setDispUrl(createResponse.getDispUrl());
        response.setRegionId(String.valueOf(createResponse.getRegionId()));
        response.setToken(createResponse.getToken());
        response.setSignature(createResponse.getSignature());
        response.setTimestamp(createResponse.getTimestamp());

        Logger.i("createPatchResponse: GamePatchResponse信息-->dispUrl=" + createResponse.getDispUrl()
                + ",regionId=" + createResponse.getRegionId());

        return response;
    }

    /**
     * Deletion runs on the AsyncTask pool so the caller does not wait; exceptions are only
     * printed, so a failed delete leaves the folder in place.
     */
    private void deletePathFile(File file) {
        AsyncTask.execute(() -> {
            try {
                FileUtils.deleteRecursively(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The archive is saved in the shared resource dir as <gameId>_patch.zip; on completion
     * unzipRes verifies and extracts it, and on error a failure tip is shown and the flow stops
     * there.
     */
    private void downloadPatchRes(TestGameCreateResponse data) {

        String savePath = GamePathUtils.getResDir();
        String saveName = this.gameInfo.getGameId() + "_" + "patch" + ".zip";
        DownloadInfo downloadInfo = new DownloadInfo<>()
                .setUrl(data.getGamePatchFileUrl())
                .setAutoStart(true)
                .setSavePath(savePath)
                .setSaveName(saveName);
        Logger.i("房主试玩: 补丁包预想的存放路径\n" + savePath + ",文件名：\t" + saveName);

        DownloadBuilder builder = new DownloadBuilder();
        builder.setDownloadInfos(downloadInfo);
        builder.setTag("RxDownload4");
        builder.setListener(new DownloadListener() {
            // Progress threshold; updates below it are not reported.
            float ratio = 0f;

            @Override
            public void onComplete(Progress progress) {
                Logger.e("downloadPatchRes", "Game Download Success");
                unzipRes(GamePathUtils.joinPath(savePath, saveName), data.getGamePatchFileMd5());
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("downloadPatchRes", "Game Download error:" + e.getMessage());
                showFailedTip(LangHelper.getString(R.string.app_download_patch_failed_text));
            }

            @Override
            public void onNext(Progress progress) {

                // Throttles progress updates to steps of at least one percent: at 0.30 it reports
                // 30 and raises the threshold to 0.31, so 0.305 is skipped and 0.32 reports 32.
                float nowRatio = (float) progress.getDownloadSize() / progress.getTotalSize();
                if (nowRatio < ratio) {
                    return;
                }
                ratio = nowRatio + 0.01f;
                setProgressRatio((int) (nowRatio * 100));
            }
        });

        RxDownloadDispatcher rxDownloadDispatcher = new RxDownloadDispatcher(builder);
        rxDownloadDispatcher.start();
    }

    /**
     * Final step after dispatch: builds the launch parameters, makes sure the local folder is
     * named after the test id, starts the engine, then hides the entry dialog after eight seconds.
     */
    private void enterGame(Dispatch dispatch) {
        Logger.i("enterGame: 进入游戏");
        //开始游戏
        EnterRealmsResult result = GameEnterHelper.buildRealmsResult(dispatch, game);
        result.setTargetUserId(AccountCenter.newInstance().userId.get());
        result.setOnlineType(true);
        game.setGameId(createResponse.getTestGameId());
        result.setResVersion(createResponse.getReVersion());
        result.setRoomId(createResponse.getRoomId());

        Logger.i("enterGame: 房主进入游戏前的参数--->" + new Gson().toJson(result));

        // An empty test id ends the flow with a failure tip before any folder is renamed or the
        // game is launched.
        if (TextUtils.isEmpty(createResponse.getTestGameId())){
            setSerialTaskFailed("没有测试游戏id");
            return;
        }

        String testGameId = createResponse.getTestGameId();
        String gameOldJson = gameInfo.getLocalPathName();
        // Example: "1001" becomes "1001t", giving targetPath <myGameDir>/1001t; an id already
        // ending in "t" is kept as is.
        if (!testGameId.endsWith("t")){
            //这里我们应该只会拿到testgameid
            Logger.e("enterGame: 拿到的不是测试gameId");
            testGameId += "t";
        }
        String targetPath = GamePathUtils.joinPath(GamePathUtils.getMyGameDir(), testGameId);

        if (!gameOldJson.equals(targetPath)){
            // The rename completes before startGame is called.
            // gameInfo's path is updated only inside renameGameFolder.
            renameGameFolder(gameOldJson, targetPath);
        }

        EventRouter.onEventSecondary(context, "multiplayer_test_successful");
        // patchResponse, assigned in getDispatchInfo, is handed to the engine as JSON.
        StartMc.newInstance().startGame(context, result, "google", AppConfUtils.getBaseUrl(), new Gson().toJson(patchResponse));
        // 进入游戏之后, 开始倒计时, 8s强制退出loading页面
        Observable.just(true)
                .delay(8, TimeUnit.SECONDS)
                .compose(((ActivityLifecycleProvider) context).<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onEnterDelayFinished);

    }

    /**
     * Failure used when getMaxAndMinPlayerNum returns false.
     */
    private void errorOnGetFileRes() {
        setSerialTaskFailed(LangHelper.getString(R.string.app_online_tip_res_lost_file_or_miss_property));
    }

    /**
     * Requests a game server for the test game using the patch info from createResponse; the first
     * success calls enterGame.
     */
    private void getDispatchInfo() {

        // The resume lifecycle event is sent only when the activity is a BaseRxAppCompatActivity.
        if (context instanceof BaseRxAppCompatActivity) {
            ((BaseRxAppCompatActivity) context).sendLifecycleEvent(ActivityEvent.RESUME);
        }

        setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_apply_enter_game));
        setProgressRatio(109);

        // The engine version is cast to int for the dispatch request.
        final int androidEngineVersion = (int) EngineEnv.v2().getEngineVersion();//mc引擎版本号
        // patchResponse must be assigned here because enterGame later serializes it.
        patchResponse = createPatchResponse();

        EventRouter.onEventPrimary(context, "multiplayer_fenpei_start");
        GameRequests.dispatchMiniGame(context, patchResponse, AccountCenter.newInstance().userId.get(), createResponse.getReVersion(), androidEngineVersion, new OnResponseListener<Dispatch>() {

            // Set on the first success; later success or error callbacks on this listener return
            // early, so enterGame runs at most once and an error after launch shows no failure.
            boolean isDataLoadedSuccess = false;

            @Override
            public void onError(int i, String s) {

                // 发生错误前要判断是否调用了startGame
                if (isDataLoadedSuccess) {
                    return;
                }

                Logger.e("onError: " + s);
                // Code 2 only changes the tip and fails nothing; 7 and 1004 relaunch the host; any
                // other code fails the flow with an HTTP error message.
                switch (i) {
                    case 2:
                        setProgressTip(LangHelper.getString(R.string.app_create_game));
                        break;
                    case 7:
                    case 1004:
                        HostNavigator.relaunchHost(context);
                        break;
                    default:
                        setSerialTaskFailed(HttpUtils.getHttpErrorMsg(context, i));
                        break;
                }
            }

            @Override
            public void onServerError(int i, String s) {

                if (isDataLoadedSuccess) {
                    return;
                }

                Logger.e("onServerError: " + s);
                setSerialTaskFailed(LangHelper.getString(R.string.app_game_allocation_failed));
            }

            @Override
            public void onSuccess(Dispatch dispatch) {
                Logger.i("onSuccess: 分配服的返回信息-->" + new Gson().toJson(dispatch));

                if (isDataLoadedSuccess) {
                    return;
                }

                isDataLoadedSuccess = true;
                Logger.i("onSuccess: 进入游戏");
                enterGame(dispatch);
            }
        });
    }

    /**
     * Fills createRequest's player limits from the game files at the local path; a false return
     * makes callers fail the flow through errorOnGetFileRes.
     */
    private boolean getMaxAndMinPlayerNum(){
        return GameFileHelper.fillCreateRequestPlayers(gameInfo.getLocalPathName(), createRequest);
    }

    /**
     * Builds a fresh listener for each create call; on success it binds ids, saves createRequest,
     * stores createResponse and continues to the patch download or to dispatch.
     */
    private OnResponseListener<TestGameCreateResponse> getTestGameCreateListener(){

        return new OnResponseListener<TestGameCreateResponse>() {

            private void clearGameInfoCache() {
                GameFileHelper.resetRemoteGame(gameInfo);
            }

            @Override
            public void onError(int i, String s) {
                // Codes not listed fall through to ErrorMessages; 1004 relaunches the host instead
                // of failing.
                switch (i){
                    case 400101:
                        setSerialTaskFailed(LangHelper.getString(R.string.app_game_publish_tip_upload_frozen));
                        break;
                    // 400204 wipes the official and test ids on gameInfo and game and replaces
                    // createRequest with an empty one, so the next onlineTest takes the upload
                    // path; the remote cache reset runs on the AsyncTask pool.
                    case 400204:
                        Logger.e("onError: 误试玩了别人的游戏");
                        gameInfo.setGameId("");
                        gameInfo.setTest_game_id("");
                        game.setGameId("");
                        createRequest = new TestGameCreateRequest();
                        AsyncTask.execute(() -> clearGameInfoCache());
                        setSerialTaskFailed(LangHelper.getString(R.string.app_online_tip_userid_not_match));
                        break;
                    case 400004:
                        setSerialTaskFailed(LangHelper.getString(R.string.app_online_tip_userid_not_match));
                        break;
                    case 400203:
                        setSerialTaskFailed(LangHelper.getString(R.string.app_online_tip_dispatcher_not_found));
                        break;
                    case 1004:
                        HostNavigator.relaunchHost(context);
                        break;
                    default:
                        setSerialTaskFailed(ErrorMessages.getErrorTip(context, i));
                }
            }

            @Override
            public void onServerError(int i, String s) {
                setSerialTaskFailed(HttpUtils.getHttpErrorMsg(context, i));
            }

            @Override
            public void onSuccess(TestGameCreateResponse testGameCreateResponse) {

                // A null body fails the flow with the "数据不全" tip.
                if (testGameCreateResponse == null){
                    setSerialTaskFailed("数据不全");
                    return;
                }

                // Only a game that had no official id adopts the server's ids; the id is
                // registered in the path map before the test id is bound, and both are then saved.
                if (TextUtils.isEmpty(gameInfo.getGameId()) && !TextUtils.isEmpty(testGameCreateResponse.getGameId())) {
                    gameInfo.setGameId(testGameCreateResponse.getGameId());
                    GamePathMapManager.getInstance().putGameId(gameInfo);

                    //将云端游戏id与testId绑定到本地数据
                    gameInfo.setTest_game_id(testGameCreateResponse.getTestGameId());
                    GameInfoStore.getInstance().save(gameInfo);
                }

                // An empty test id in createRequest is filled from the response first, then from
                // gameInfo; a non-empty one is kept.
                if (TextUtils.isEmpty(createRequest.getGame_id())) {
                    if (!TextUtils.isEmpty(testGameCreateResponse.getTestGameId())) {
                        createRequest.setGame_id(testGameCreateResponse.getTestGameId());
                    } else if (!TextUtils.isEmpty(gameInfo.getTest_game_id())) {
                        createRequest.setGame_id(gameInfo.getTest_game_id());
                    }
                }

                // The official id prefers gameInfo over the response, the reverse of the order
                // used for the test id above.
                if (TextUtils.isEmpty(createRequest.getGameIdOfficial())) {
                    if (!TextUtils.isEmpty(gameInfo.getGameId())) {
                        createRequest.setGameIdOfficial(gameInfo.getGameId());
                    } else if (!TextUtils.isEmpty(testGameCreateResponse.getGameId())) {
                        createRequest.setGameIdOfficial(testGameCreateResponse.getGameId());
                    }
                }

                Logger.i("onSuccess: 申请联机试玩接口的返回信息-->dispUrl=" + testGameCreateResponse.getDispUrl()
                        + ",regionId=" + testGameCreateResponse.getRegionId());
                Logger.i("onSuccess: 测试gameId-->" + testGameCreateResponse.getTestGameId() + ",正式gameId-->" + testGameCreateResponse.getGameId());
                Logger.i("onSuccess: 添加映射关系-->" + testGameCreateResponse.getGameId() + ",请求参数-->" + new Gson().toJson(createRequest));

                //存储游戏创建体信息, 如果没有试玩过就新建, 试玩过就更新
                saveCreateRequest();

                // Assigned after saveCreateRequest and before either branch below, since both
                // paths end in getDispatchInfo, which reads it.
                createResponse = testGameCreateResponse;

                // A patch is downloaded only when both the URL and the MD5 are present; missing
                // either goes straight to dispatch.
                if (TextUtils.isEmpty(testGameCreateResponse.getGamePatchFileUrl()) || TextUtils.isEmpty(testGameCreateResponse.getGamePatchFileMd5())) {
                    //没有补丁包
                    Logger.i("onSuccess: 不需要下载补丁包");
                    getDispatchInfo();
                } else {
                    Logger.i("onSuccess: 需要下载补丁包");
                    setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_download_patch_res));
                    downloadPatchRes(testGameCreateResponse);
                }

            }
        };
    }

    /**
     * Renames with File.renameTo; on failure it only logs and returns, leaving the path map and
     * gameInfo on the old path while enterGame still launches the game.
     */
    private void renameGameFolder(String needRenamePath, String needFilePath) {

        File originalFile = new File(needRenamePath);
        File needFile = new File(needFilePath);

        Logger.i("原游戏文件夹originalFilePath:" + needRenamePath + "\n重名为   needFilePath:" + needFilePath);
        if (!originalFile.renameTo(needFile)) {
            Logger.e("renameGameFolder: 重命名失败");
            return;
        }

        // The path map and stored gameInfo are updated to the new path after a successful rename.
        GamePathMapManager.getInstance().renamePath(needRenamePath, needFilePath);
        gameInfo.setLocalPathName(needFilePath);
        GameInfoStore.getInstance().save(gameInfo);
    }

    /**
     * When a stored entry is found, createRequest is that same instance, so later edits to
     * createRequest also change the list entry.
     */
    private void initData() {
        game = GameItemConverter.toGame(gameInfo);
        createRequest = new TestGameCreateRequest();
        Logger.i("initData: 创建loading");
        this.testGameCreateRequestList = LocalGameStore.getInstance().getLocalTestGames();
        // The lookup needs a non-empty official id, and the first entry whose official id matches
        // wins; without a match createRequest stays a new object.
        if (!TextUtils.isEmpty(gameInfo.getGameId()) && testGameCreateRequestList != null && testGameCreateRequestList.size() > 0){
            for (int i = 0 ; i < testGameCreateRequestList.size() ; i ++){
                if (gameInfo.getGameId().equals(testGameCreateRequestList.get(i).getGameIdOfficial())){
                    createRequest = testGameCreateRequestList.get(i);
                    return;
                }
            }
            return;
        }
        Logger.d("initData: 之前没有试玩过");
    }

    /**
     * Returns true when the game must be uploaded before the trial. Checks run in order: no stored
     * official id, no gameInfo id, the settings' latest-modified flag, a missing patchDir, then a
     * test id that does not match the folder name.
     */
    private boolean isNeedUploadGameInfo() {

        // Clears the test id when the game has no official id; this runs even when the next check
        // returns early.
        if (TextUtils.isEmpty(gameInfo.getGameId())) {
            gameInfo.setTest_game_id(null);
            Logger.d("isNeedUploadGameInfo: 游戏信息testGameId置空");
        }

        if (this.createRequest == null || TextUtils.isEmpty(createRequest.getGameIdOfficial())){
            Logger.i("isNeedUploadGameInfo: 不存在缓存的试玩信息，不存在正式gameId");
            return true;
        }

        //没游戏id就要发布获得一个gameId
        if (TextUtils.isEmpty(gameInfo.getGameId())) {
            gameInfo.setTest_game_id(null);
            Logger.d("isNeedUploadGameInfo: 没有游戏id，显示方案加的游戏信息");
            return true;
        }

        String patchDirPath = GamePathUtils.joinPath(gameInfo.getLocalPathName(), "/map/patchDir");
        File PatchDir = new File(patchDirPath);
        // When the settings record a latest-modified flag, that flag alone decides the result and
        // the patchDir and id checks are skipped.
        GameSettingConfig config = GameFileHelper.readGameSettingConfig(gameInfo);

        if (config.isLatestModifiedExist) {
            if (config.isLatestModified) {
                return true;
            } else {
                return false;
            }
        } else if (!PatchDir.exists()){
            Logger.i("isNeedUploadGameInfo: 补丁包文件不存在，路径->\n" + patchDirPath);
            return true;
        } else {
            // Example: patchDir exists, stored test id "12t", folder named "34t": patchDir is
            // deleted in the background and true is returned, forcing an upload.
            if (TestGameIdAndGamePathUnMatch(createRequest)) {
                //游戏包的路径和当前用户的testGameId不一致，多用户试玩过
                if (PatchDir.exists()) {
                    deletePathFile(PatchDir);
                }
                Logger.i("isNeedUploadGameInfo: 游戏包的路径和当前用户的testGameId不一致，多用户试玩过");
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Runs eight seconds after launch unless the activity was destroyed first.
     */
    private void onEnterDelayFinished(Boolean i) {
        hideGameEnterDialog();
    }

    /**
     * Passes the tip straight to showFailedTip; setSerialTaskFailed calls it on the UI thread.
     */
    private void showFailedMessage(String tip) {
        showFailedTip(tip);
    }

    /**
     * 申请联机试玩
     */
    private void postTestGameCreate(OnResponseListener<TestGameCreateResponse> listener, boolean doPostCreate) {
        // gameInfo's official id and createRequest go to the create call; doPostCreate is true
        // after an upload and false when stored info is reused.
        GameRequests.createTestGame(gameInfo.getGameId(), doPostCreate, createRequest, listener);
    }

    /**
     * Copies the uploaded game's fields into createRequest after reading the player limits; it
     * returns false and fails the flow if those limits cannot be read. An empty template id is
     * only logged and is still set.
     */
    private boolean prepareGameCreateRequest(GameCreateRequest request) {
        //获取最大最小参与人数
        if (getMaxAndMinPlayerNum()){
            String templateId = GameFileHelper.readModelId(context, gameInfo);
            if (TextUtils.isEmpty(templateId)){
                Logger.i("prepareGameCreateRequest: 获取不到游戏的模板id");
            }
            createRequest.setTemplate_id(templateId);

            createRequest.setName(request.getName());
            createRequest.setDesc(request.getDesc());
            createRequest.setFile_md5(request.getFile_md5());
            createRequest.setFile_url(request.getFile_url());
            createRequest.setCover_url(request.getCover_url());

            // An existing test id is kept; otherwise gameInfo's test id is used, and if both are
            // empty the id stays empty.
            String oldTestGameId = createRequest.getGame_id();
            String useGameId = oldTestGameId;
            if (TextUtils.isEmpty(oldTestGameId) && !TextUtils.isEmpty(gameInfo.getTest_game_id())){
                useGameId = gameInfo.getTest_game_id();
            }
            createRequest.setGame_id(useGameId);
            createRequest.setIcon_url(request.getIcon_url());
            createRequest.setTypes(request.getTypes());
            return true;
        }else {
            errorOnGetFileRes();
            return false;
        }
    }

    /**
     * Persists createRequest in the stored list, replacing the entry for gameInfo's official id or
     * appending a new one; the whole list is written each time.
     */
    private void saveCreateRequest(){
        GameFileHelper.resetLatestModified(gameInfo, false);

        if (this.testGameCreateRequestList != null && testGameCreateRequestList.size() > 0){
            for (int i = 0 ; i < testGameCreateRequestList.size(); i ++){
                TestGameCreateRequest request = testGameCreateRequestList.get(i);
                // Null entries and entries without an official id are skipped rather than matched.
                if (request == null || TextUtils.isEmpty(request.getGameIdOfficial())){
                    continue;
                }
                if (request.getGameIdOfficial().equals(gameInfo.getGameId())){
                    //删除原本的，添加新的
                    testGameCreateRequestList.remove(i);
                    testGameCreateRequestList.add(createRequest);
                    LocalGameStore.getInstance().saveLocalTestGames(testGameCreateRequestList);
                    return;
                }
            }

            testGameCreateRequestList.add(createRequest);
            LocalGameStore.getInstance().saveLocalTestGames(testGameCreateRequestList);
        }else {
            // With no stored list, a new one holding only createRequest is written.
            testGameCreateRequestList = new ArrayList<>();
            testGameCreateRequestList.add(createRequest);
            LocalGameStore.getInstance().saveLocalTestGames(testGameCreateRequestList);
        }
    }

    /**
     * On the AsyncTask pool it checks the archive MD5, replaces <localPath>/map/patchDir with the
     * archive contents, deletes the archive and then requests dispatch; any exception shows an
     * unzip failure tip instead.
     */
    private void unzipRes(final String zipPath, final String gamePatchFileMd5) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                File zipFile = new File(zipPath);
                if (zipFile.exists()) {

                    try {
                        String gameResMd5 = MD5Util.getFileMD5String(zipFile);

                        // An empty expected MD5 skips the check; a mismatch stops before the old
                        // patchDir is touched.
                        if (!TextUtils.isEmpty(gamePatchFileMd5) && !gamePatchFileMd5.equals(gameResMd5)) {
                            Logger.e("run: 游戏资源md5不对应");
                            showFailedTip(LangHelper.getString(R.string.app_md5_check_failed));
                            return;
                        }

                        String gameId = gameInfo.getLocalPathName();
                        String resDir = GamePathUtils.joinPath(gameId, "/map/patchDir");

                        File tempFilePath = new File(zipPath);
                        if (!tempFilePath.exists()) {
                            showFailedTip("下载的游戏包没解压到地方");
                            return;
                        }

                        File gameResDir = new File(resDir);
                        // The old patchDir is removed first so no files from an earlier patch
                        // remain.
                        if (gameResDir.exists()) {
                            FileUtils.deleteRecursively(gameResDir);
                        }
                        gameResDir.mkdirs();
                        Logger.i("run: 补丁包的路径-->" + gameResDir.getAbsolutePath());

                        setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_unzip_patch_res));
                        FileUtils.extractZipAndGetRootDir(zipPath, resDir);
                        setProgressTip(LangHelper.getString(R.string.app_game_enter_tip_apply_enter_game));
                        // The archive is deleted only after extraction has succeeded, and dispatch
                        // then continues on this background thread.
                        zipFile.delete();
                        getDispatchInfo();

                        Logger.i("run: 下载并解压完成");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFailedTip(LangHelper.getString(R.string.app_unzip_failed_other));
                        Logger.e("run: 解压资源出错");
                    }
                } else {
                    // A missing archive is only logged; no failure tip is shown here.
                    Logger.e("run: 下载的文件并不存在该文件夹里-->\n " + zipPath);
                }
            }
        });
    }

    /**
     * Uploads the game through UploadWithoutPhotoLogic, passing this object and doPostCreate; when
     * the upload reports success, the create request is prepared and sent off the UI thread.
     */
    private void uploadGameInfo(boolean doPostCreate) {
        UploadWithoutPhotoLogic uploadLogic = new UploadWithoutPhotoLogic(context, gameInfo, this, new OnDataListener<GameCreateRequest>() {
            private void prepareAndCreate(GameCreateRequest request) {
                if (prepareGameCreateRequest(request)) {
                    Logger.i("run: 联机试玩接口请求参数-->" + new Gson().toJson(createRequest));
                    // The create call passes true here, whatever doPostCreate was.
                    postTestGameCreate(getTestGameCreateListener(), true);
                }
            }

            @Override
            public void onSuccess(GameCreateRequest t) {

                //进入准备游戏信息的阶段
                showGameResPreparePage();

                // Preparing reads game files, so it runs on the AsyncTask pool after the prepare
                // page is shown.
                AsyncTask.execute(() -> prepareAndCreate(t));
            }
        }, doPostCreate);
        uploadLogic.upload();
    }

    /**
     * Entry point: reuses stored trial info and sends the create call directly when no upload is
     * needed, otherwise uploads first.
     */
    public void onlineTest(boolean doPostCreate) {

        Logger.i("onlineTest: 进入联机试玩流程");

        if (!isNeedUploadGameInfo()) {

            //进入准备游戏信息的阶段
            showGameResPreparePage();
            //获取最大最小参与人数
            if (getMaxAndMinPlayerNum()){
                Logger.i("isNeedUploadGameInfo: 之前联机保存的信息-->" + new Gson().toJson(createRequest));
                postTestGameCreate(getTestGameCreateListener(), false);
            } else{
                errorOnGetFileRes();
            }

        } else {
            uploadGameInfo(doPostCreate);
        }
    }

    /**
     * Callable from background threads, since the tip is posted to the UI thread through UiHelper;
     * the failure analytics event is logged first.
     */
    protected void setSerialTaskFailed(final String tip) {
        EventRouter.onEventSecondary(context, "multiplayer_test_fail");
        UiHelper.runOnUiThreadSafe(context, () -> showFailedMessage(tip));
    }

    /**
     * After the base handling, marks the publish guide as triggered for this context.
     */
    @Override
    protected void startGameFinished() {
        super.startGameFinished();
        TipGuideUtils.markPublishGuideTriggered(context);
    }
}
