/*
 * Publishes a local game. uploadGame resets the per-run state and, on a background thread,
 * compresses the game folder natively into a zip, stamps it and takes its MD5. It then requests a
 * signed upload URL for each of three files (icon, cover, zip) and uploads them. Each finished
 * file sets a flag in fileChecked; when all three are set a "finished" message is broadcast, and
 * the handler registered in the constructor sends the create-game request once. On success the
 * returned ids and URLs are saved locally. Any failure goes through setSerialTaskFailed, which
 * cancels outstanding HTTP calls and broadcasts a single "failed" message.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamepublish;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.FileUploadRequest;
import com.lanlalin.blockmaneditor.entity.FileUploadResponse;
import com.lanlalin.blockmaneditor.entity.GameCreateRequest;
import com.lanlalin.blockmaneditor.entity.GameCreateResponse;
import com.lanlalin.blockmaneditor.entity.GameEditInfo;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.TestGameCreateRequest;
import com.lanlalin.blockmaneditor.progress.ProgressCallback;
import com.lanlalin.blockmaneditor.o.ProgressRequestBody;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.utils.LocalGameStore;
import com.lanlalin.blockmaneditor.utils.ResourceCompressor;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.ZipCommentHelper;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.UploadManager;
import com.lanlalin.blockmaneditor.utils.game.local.GamePathMapManager;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.view.dialog.common.TipShowController;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.blockmaneditor.web.other.OtherRequests;
import com.lanlalin.blockmango.BlockManDynamicResource;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class GamePublishModel {
    private String gameName;
    /**
     * Starts true for each run and flips to false at most once, on the first failure;
     * checkAllTaskFinished reports false as soon as it is false.
     */
    private volatile boolean isUpdateSuccess = true;
    /**
     * Once set by cancelAllTask, every async callback in this class returns early instead of
     * continuing the chain.
     */
    private volatile boolean isCancel = false;
    private ResourceCompressor zipHelper;
    private GameCreateRequest createRequest;
    /**
     * One completion flag per file type: index 0 is the icon, 1 the cover and 2 the zip package.
     * Index must match the fileType passed to getUrlForFileUpload.
     */
    private volatile boolean[] fileChecked = new boolean[3];
    /**
     * Guards fileChecked and the failure/success flags so that completion checks and failure
     * handling from concurrent HTTP callbacks do not interleave.
     */
    private final Object lock = new Object();
    /**
     * Set in saveGameInfo after the server accepted the game; afterwards setSerialTaskFailed
     * ignores failures and the "upload too frequently" tip is suppressed.
     */
    private boolean isSuccess = false;
    /**
     * Makes setSerialTaskFailed act only on the first failure of a run, so later errors from the
     * other uploads do not cancel or broadcast again.
     */
    private boolean isUploadFailed = false;
    private String zipUploadFile;
    private String gameLocolPath;
    /**
     * Public flag cleared when the create-game request starts, so readers can tell the run has
     * gone past the point where cancelling is offered.
     */
    public boolean isCancelable = true;
    private GameInfo gameInfo;
    private GamePublishViewModel gamePublishViewModel;
    private StatisticLogic statisticLogic;
    private Context context;
    /**
     * MD5 of the zip after the comment is written; sent as file_md5 in the create request and
     * stored in GameInfo on success.
     */
    private volatile String zipFileMd5;

    private ObservableField<String> workFlowTip;
    private long zipFileCount = 0;
    private List<Integer> types;
    /**
     * Upload calls collected so cancelAllTask can cancel them; synchronized because uploads are
     * added from HTTP callbacks while cancel may run on another thread.
     */
    private List<Call> callList = Collections.synchronizedList(new ArrayList<Call>());
    /**
     * Ensures the create-game request is posted only once per uploadGame run even if the finished
     * message arrives more than once; uploadGame resets it.
     */
    private AtomicBoolean isPostGameInfoTaskRun = new AtomicBoolean(false);

    public GamePublishModel(GamePublishViewModel gamePublishViewModel,
                            Context context,
                            GameInfo gameInfo,
                            ObservableField<String> workFlowTip) {
        this.gamePublishViewModel = gamePublishViewModel;
        this.gameInfo = gameInfo;
        this.context = context;
        this.workFlowTip = workFlowTip;
        statisticLogic = new StatisticLogic();
        // The finished message is sent by uploadSuccessSingle after all three files are done; this
        // handler turns it into the create-game request.
        Messenger.getDefault().register(this, "token.app.upload.game.finished", () -> {
            onUploadGameFinished(context, gameInfo);
        });
        Logger.i("tom", "register" + this.hashCode());
    }

    /**
     * Check-then-set on the atomic flag: postGameInfo and the upload-time report run only while
     * the flag is still false for this run.
     */
    private void onUploadGameFinished(Context context, GameInfo gameInfo) {
        if (!isPostGameInfoTaskRun.get()) {
            postGameInfo(context, gameInfo);
            statisticLogic.reportUploadConsume(context);
            isPostGameInfoTaskRun.set(true);
        }
    }

    /**
     * Runs on the background thread started by uploadGame. gameName here is the folder name of the
     * local game, not the edited display name stored in the field of the same name.
     */
    private void compressAndUpload(String gameName) {
        // Fills the player fields of the request from the local game folder; a false result fails
        // the run before any compression starts.
        boolean checked = GameFileHelper.fillCreateRequestPlayers(gameLocolPath, createRequest);
        if (!checked) {
            setSerialTaskFailed(false);
            return;
        }
        //埋点
        EventRouter.onEventPrimary(context, "release_zip_start");

        GameFileHelper.inspectDir(gameLocolPath);
        // Template similarity, edit time and template id are optional: any exception here is
        // logged and publishing continues without them.
        try {
            //获取模板相似度和编辑时长
            getModelSimilarAndEditTime();
            String modelId = GameFileHelper.readModelId(context, gameInfo);
            createRequest.setTemplate_id(modelId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("uploadGame: 获取不到模板相似度或编辑时长的信息");
        }

        // Checked before the long native compression so a cancel issued during the preparation
        // steps stops the run.
        if (isCanceled()) {
            return;
        }

        // The zip lands in the resource directory when one is configured (created if missing),
        // otherwise in the user's game directory, for example "<res>/mygame.zip".
        String resDir = GamePathUtils.getResDir();
        if (TextUtils.isEmpty(resDir)) {
            zipUploadFile = GamePathUtils.joinPath(GamePathUtils.getMyGameDir(), gameName + ".zip");
        } else {
            File file = new File(resDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            zipUploadFile = GamePathUtils.joinPath(resDir, gameName + ".zip");
        }
        try {
            Logger.d("uploadGameInfo: 进入 native 压缩过程,开始压缩...");
            // Native call that writes the compressed package; the file count it produced is read
            // right after so it can be sent with the create request.
            int compressResult = BlockManDynamicResource.compressGameResBlock(GamePathUtils.getMyGameDir(), gameName, 10, resDir);
            // 获取本次制作文件个数
            zipFileCount = BlockManDynamicResource.getZipFileCountAfterCompress();
            // Success requires both a zero return code and the zip actually present at
            // zipUploadFile; either miss goes to the failure path, which also deletes any partial
            // zip.
            if(compressResult == 0) {
                File compressedFile = new File(zipUploadFile);
                boolean success = compressedFile.exists();
                //成功后接下来的流程
                if (success) {
                    workAfterCompressSuccess(zipUploadFile);
                } else {
                    workAfterCompressFaild("压缩文件不存在");
                }
            } else {
                workAfterCompressFaild("压缩出错");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("uploadGameInfo: 压缩过程中出错");
            workAfterCompressFaild("压缩出错");
        }
    }

    /**
     * Returns true only if no failure occurred and all three file flags are set; e.g. icon reused
     * (flag 0), cover uploaded (flag 1), zip still uploading gives false.
     */
    private boolean checkAllTaskFinished() {
        synchronized (lock) {
            if (isUpdateSuccess) {
                for (int i = 0; i < fileChecked.length; i++) {
                    if (!fileChecked[i]) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean compressFolderToZip(String folder, String dstFile) {
        try {
            if (zipHelper == null) {
                zipHelper = new ResourceCompressor(context);
            }
            zipHelper.compress(folder, dstFile);
            EventRouter.onEventSecondary(context, "release_zip_successful");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            EventRouter.onEventSecondary(context, "release_zip_fail");
            Logger.e("compressFolderToZip: 压缩文件出错");
            setSerialTaskFailed(false);
            File file = new File(folder);
            if (file.exists()) {
                file.delete();
            }
            return false;
        }
    }

    /**
     * Continues on the compression thread: stamps the zip, hashes it, records count and size, then
     * starts the three uploads in type order 0, 1, 2.
     */
    private void getMd5AndUpload() {
        if (isCanceled()) {
            cancelAllTask();
            return;
        }

        File zipFile = new File(zipUploadFile);
        if (zipFile.exists()) {
            // The comment is written before hashing so the MD5 covers the final bytes that are
            // uploaded. If either step fails, setSerialTaskFailed cancels the run and the loop
            // below is skipped by the cancel check.
            try {
                //写入zip 备注
                ZipCommentHelper.writeZipComment(zipFile, "ZIPCOMMENTTAG");
                zipFileMd5 = MD5Util.getFileMD5String(zipFile);
                Logger.i("run: md5-->" + zipFileMd5);
            }catch (IOException e) {
                if (isCanceled()) {
                    return;
                }
                e.printStackTrace();
                Logger.e("postGameCreateInfo: 读取压缩文件的md5报错");
                setSerialTaskFailed(false);
            }
            // Count and size are attached here because they describe the finished zip;
            // createRequest may have been nulled elsewhere, hence the check.
            if (createRequest != null) {
                createRequest.setZipFileCount(zipFileCount);
                createRequest.setZipFileSize(zipFile.length());
            }
        } else {
            Logger.e("postGameCreateInfo: 压缩文件不见了");
            setSerialTaskFailed(false);
            return;
        }
       //创建游戏的前提任务已经完成,开始上传文件
        if (!isCanceled()) {
            //按顺序上传文件
            for (int i = 0; i < 3; i++) {
                if (isCanceled()) {
                    return;
                }
                // Each call only requests an upload URL; the uploads finish asynchronously and in
                // any order, with completion tracked per type in fileChecked.
                getUrlForFileUpload(context, gameInfo, i);

            }
        } else {
            cancelAllTask();
        }
    }

    private void getModelSimilarAndEditTime() {
        Map<String, Integer> changeFiles = GameFileHelper.readChangedRecord(context, gameInfo);
        createRequest.setChange_files(changeFiles);
        GameEditInfo editInfo = GameFileHelper.readEditInfo(context, gameInfo);
        if (editInfo == null) {
            createRequest.setEditor_duration(0);
            createRequest.setTest_times(0);
            Logger.e("getModelSimilarAndEditTime: 无法获取模板相似度和编辑时长");
        } else {
            createRequest.setEditor_duration((long) editInfo.editDuration);
            createRequest.setTest_times(editInfo.testTimes);
            Logger.i("getModelSimilarAndEditTime: 累计编辑时长: " + editInfo.editDuration
                    + ", 联机测试次数: " + editInfo.testTimes);
        }
    }

    /**
     * fileType selects which file to publish: 0 icon, 1 cover, anything else the zip package. The
     * access URL the server returns is written into createRequest for postGameInfo to send.
     */
    private void getUrlForFileUpload(Context context, GameInfo gameInfo, int fileType){
        String fileLocalPath;
        //分批次发送
        switch (fileType) {
            case 0:
                // An existing remote icon is reused when it was not marked as changed or when
                // there is no local file; e.g. iconUrl set and fresh flag false marks type 0 done
                // without any request. The cover branch below follows the same rule.
                if (!TextUtils.isEmpty(gameInfo.getIconUrl()) &&
                        (!SharedUtils.getBoolean(context, gamePublishViewModel.getTagIconFresh()) ||
                                TextUtils.isEmpty(gameInfo.getLocalIconPathName()))) {
                    createRequest.setIcon_url(gameInfo.getIconUrl());
                    uploadSuccessSingle(fileType);
                    Logger.d("getUrlForFileUpload: 不用重复上传封面图");
                    return;
                }
                fileLocalPath = gameInfo.getLocalIconPathName();
                break;
            case 1:
                if (!TextUtils.isEmpty(gameInfo.getCoverUrl()) &&
                        (!SharedUtils.getBoolean(context, gamePublishViewModel.getTagCoverFresh()) ||
                                TextUtils.isEmpty(gameInfo.getLocalCoverPathName()))) {
                    createRequest.setCover_url(gameInfo.getCoverUrl());
                    uploadSuccessSingle(fileType);
                    Logger.d("getUrlForFileUpload: 不用重复上传背景图");
                    return;
                }
                fileLocalPath = gameInfo.getLocalCoverPathName();
                break;
            default:
                //上传资源包
                fileLocalPath = zipUploadFile;
                break;
        }

        // The upload name is the part after the last separator, e.g. "/a/b/icon.png" gives
        // "icon.png"; a path without a separator gives lastIndexOf -1, so the whole string is
        // used.
        FileUploadRequest request = FileUploadRequest
                .newNameRequest(fileLocalPath
                        .substring(fileLocalPath
                                .lastIndexOf(File.separator)+1), true);
        if (isCanceled()) {
            cancelAllTask();
            return;
        }
        String finalPath = fileLocalPath;
        GameRequests.requestFileUploadUrl(context, request, new OnResponseListener<FileUploadResponse>() {
            @Override
            public void onSuccess(FileUploadResponse response) {
                if (isCanceled()) {
                    cancelAllTask();
                    return;
                }
                String httpUrl = response.getUrl();
                //http url 存在转义符
                httpUrl = httpUrl.replace("\\u0026","&").replace("\\u003d","=");
                Logger.d("onSuccess: 转义后的url:-->" + httpUrl);

                // The upload uses the signed httpUrl, while createRequest keeps the public access
                // URL of the same file, which the server later sees in the create-game request.
                uploadFileWithType(context, httpUrl, finalPath, fileType);
                switch (fileType) {
                    case 0:
                        createRequest.setIcon_url(response.getAccess_url());
                        break;
                    case 1:
                        createRequest.setCover_url(response.getAccess_url());
                        break;
                    default:
                        createRequest.setFile_url(response.getAccess_url());
                        break;
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isCanceled()) {
                    return;
                }
                Logger.e("onCompleted: " + message);
                // A failure to obtain an upload URL for any one file fails the whole run and shows
                // the error tip for the code.
                setSerialTaskFailed(true);
                ErrorMessages.showErrorTip(context,code);
            }

            @Override
            public void onServerError(int code, String message) {
                if (isCanceled()) {
                    return;
                }
                Logger.e("onServerError: " + message);
                setSerialTaskFailed(true);
                ErrorMessages.showHttpErrorTip(context, code);
            }
        });
    }

    /**
     * Read by every callback to decide whether to continue; cancelAllTask sets the flag directly.
     */
    private synchronized boolean isCanceled() {
        return isCancel;
    }



    /**
     * Invoked from the finished-message handler once all files are uploaded. It sends the category
     * types and zip MD5 together with the URLs gathered during the uploads.
     */
    private void postGameInfo(Context context, GameInfo gameInfo) {
        if (isCanceled()) {
            return;
        }
        // From here the run is no longer reported as cancelable, because the create-game request
        // has started.
        isCancelable = false;
        if (createRequest == null) {
            setSerialTaskFailed(true);
            Logger.e("postGameInfo: 数据被置空了");
            return;
        }
        createRequest.setTypes(types);
        createRequest.setFile_md5(zipFileMd5);
        Logger.i("postGameInfo: 向服务端申请创建游戏");
        Gson gson = new Gson();
        Logger.i("postGameInfo: 请求参数-->"+ gson.toJson(createRequest));
        GameRequests.createGame(context, createRequest, new OnResponseListener<GameCreateResponse>() {
            @Override
            public void onSuccess(GameCreateResponse response) {
                //成功后，本地缓存用户编辑后的游戏信息
                Logger.i("onSuccess: 上传游戏成功");
                saveGameInfo(gameInfo, response);
                //删除上传的文件
                File zipFile = new File(zipUploadFile);
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isCanceled()) {
                    return;
                }
                Logger.e("onError: 申请创建游戏失败");
                // 400101 shows the "uploads too frequent" tip only while the activity is alive and
                // no success was recorded; 400204 means the game id does not belong to this user;
                // other codes use the generic error tip. Each case then fails the run.
                if (code == 400101
                        && context != null && !((Activity) context).isFinishing()
                        && !isSuccess) {
                    TipShowController.newInstance().tipUploadFrequently(context);
                } else if (code == 400204){
                    //资源与id不对应,删除已有id
                    Logger.e("onError: gameId 和 userId 不对应");
                    // The remote-game reset runs off the calling thread, while the toast is posted
                    // to the UI thread through the helper.
                    AsyncTask.execute(() -> resetRemoteGame());
                    UiHelper.runOnUiThreadSafe(context, () -> {
                        TipToast.showNegativeToast(context, R.string.app_online_tip_userid_not_match);
                    });
                } else {
                    ErrorMessages.showErrorTip(context, code);
                }
                setSerialTaskFailed(false);
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e("onServerError: 申请创建游戏失败");
                setSerialTaskFailed(false);
                ErrorMessages.showHttpErrorTip(context, code);
            }

            private void resetRemoteGame() {
                GameFileHelper.resetRemoteGame(GamePublishModel.this.gameInfo);
            }
        });
    }

    /**
     * Copies the published state into the local GameInfo and persists it. isModifyGame is read
     * before setGameId overwrites the id, so a game that had no id counts as newly created.
     */
    private void saveGameInfo(GameInfo gameInfo, GameCreateResponse response) {
        boolean isModifyGame = !TextUtils.isEmpty(gameInfo.getGameId());
        gameInfo.setIconUrl(createRequest.getIcon_url());
        gameInfo.setCoverUrl(createRequest.getCover_url());
        gameInfo.setFileUrl(createRequest.getFile_url());
        gameInfo.setGameId(response.getGameId());
        gameInfo.setVersionId(response.getVersionId());
        gameInfo.setDesc(createRequest.getDesc());
        List<Integer> types = createRequest.getTypes();
        // Types are stored as strings, e.g. [3, 7] becomes ["3", "7"]; a null or empty list leaves
        // the previous types untouched.
        if (types != null && types.size() > 0) {
            List<String> typesStrs = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                typesStrs.add(String.valueOf(types.get(i)));
            }
            gameInfo.setTypes(typesStrs);
        }
        // A creation time that cannot be parsed as an integer is ignored and the previous value
        // kept.
        try {
            gameInfo.setCreated(Integer.parseInt(response.getCreatedTime()));
        } catch (Exception e) {
        }
        gameInfo.setName(gameName);
        gameInfo.setFileMd5(createRequest.getFile_md5());
        // Only newly created games get their server id mapped to the local path; edited games
        // already have the mapping.
        if (!isModifyGame) {
            GamePathMapManager.getInstance().putGameId(this.gameInfo);
        }
        GameInfoStore.getInstance().save(gameInfo);
        LocalGameListManager.resetLoaded();
        //标记上传成功,则清除本地标记
        SharedUtils.putBoolean(context, gamePublishViewModel.getTagIconFresh(), false);
        SharedUtils.putBoolean(context, gamePublishViewModel.getTagCoverFresh(), false);
        //阻止dialog弹出
        isSuccess = true;
        //记录游戏名称
        GameFileHelper.recordGameName(gameInfo);
        //更新上次联机测试信息
        updateOnlineTestInfo(gameInfo);
        // Broadcast after everything is saved, so listeners see the updated GameInfo and local
        // list.
        Messenger.getDefault().sendNoMsg("token.app.upload.game.success");
    }

    /**
     * Central failure handler, serialized by lock. It always cancels the upload in UploadManager,
     * but only the first failure of a run (and none after success) cancels all calls, sets
     * isUploadFailed and broadcasts the failed message once.
     */
    private void setSerialTaskFailed(boolean cancelTask) {
        synchronized (lock) {
            if (gameInfo != null) {
                UploadManager.cancelUpload(gameInfo);
            }
            if (isUploadFailed || isSuccess) {
                return;
            }
            cancelAllTask();
            isUploadFailed = true;
            if (isUpdateSuccess) {
                isUpdateSuccess = false;
                Messenger.getDefault().sendNoMsg("token.app.upload.game.failed");
            }
        }
    }

    /**
     * Marks one file type as done; index 0, 1 or 2 as used by getUrlForFileUpload.
     */
    private void setSpecialTaskFinished(int type) {
        synchronized (lock) {
            fileChecked[type] = true;
        }
    }

    /**
     * Keeps a local test-play entry in step with the published game: the first entry whose
     * official id matches gets the new URLs, MD5, name, description and types, and the whole list
     * is saved.
     */
    private void updateOnlineTestInfo(GameInfo gameInfo)  {
        List<TestGameCreateRequest> localtestGameRequests
                = LocalGameStore.getInstance().getLocalTestGames();
        if (TextUtils.isEmpty(gameInfo.getGameId())
                || localtestGameRequests == null
                || localtestGameRequests.size() <= 0) {
            return;
        }
        for (int i = 0; i < localtestGameRequests.size(); i++) {
            if (gameInfo.getGameId().equals(localtestGameRequests.get(i).getGameIdOfficial())) {
                TestGameCreateRequest request = localtestGameRequests.get(i);
                request.setFile_url(gameInfo.getFileUrl());
                request.setFile_md5(gameInfo.getFileMd5());
                request.setIcon_url(gameInfo.getIconUrl());
                request.setCover_url(gameInfo.getCoverUrl());
                request.setName(gameInfo.getName());
                request.setDesc(gameInfo.getDesc());
                request.setTypes(GameItemConverter.toIntegerList(gameInfo.getTypes()));
                Logger.i("updateOnlineTestInfo: 更新试玩数据");
                LocalGameStore.getInstance().saveLocalTestGames(localtestGameRequests);
                break;
            }
        }
    }

    /**
     * Streams the file to the signed URL as octet-stream; the callback reports progress for the
     * zip and turns the HTTP result into a completion flag or a run failure.
     */
    private void uploadFileWithType(Context context, String httpUrl, String filePath, int type) {
        File file = new File(filePath);
        ProgressCallback<ResponseBody> callback = new ProgressCallback<ResponseBody>() {
            float progress = 0;
            @Override
            public void onLoading(long total, long current) {
                // Only the zip (type 2) reports progress; icon and cover uploads are small and
                // skip it.
                if (type != 2 || isCanceled()) {
                    return;
                }
                // Progress only moves forward in steps of at least 0.005: total 1000 and current
                // 300 give ratio 0.3 and a threshold of 0.305; current 303 (0.303) is skipped and
                // current 310 (0.31) is reported.
                float ratio = current /(float) total;
                //进度不能退回
                if (ratio < progress) {
                    return;
                }

                //上传进度增加0.005
                progress = ratio + 0.005f;
                // The shared progress value and update message are only published while
                // UploadManager still tracks this game as uploading.
                if (UploadManager.isUploading(gameInfo)) {
                    UploadManager.uploadProgress = ratio;
                    Messenger.getDefault().sendNoMsg("token.app.upload.game.update");
                }
                Logger.i("onLoading: 当前的文件类型-->" + type + "，："
                    + " 进度：" + progress + "\n");
            }

            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isCanceled()) {
                    cancelAllTask();
                    return;
                }
                int responseCode = response.code();
                // Only HTTP 200 counts as an uploaded file; any other status fails the whole run.
                if (responseCode == 200) {
                    Logger.i("onResponse: " + type + " , 上传文件成功");
                    uploadSuccessSingle(type);
                } else {
                    setSerialTaskFailed(true);
                    Logger.e("onResponse: 上传文件失败,AMS传回的值不是 200");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isCanceled()) {
                    Logger.e("onResponse: 文件上传任务被取消");
                    return;
                }
                Logger.e("onFailure: 上传文件失败->\n");
                t.printStackTrace();
                Logger.e("onFailure: 上传文件失败，url->" + "\n" + httpUrl);
                setSerialTaskFailed(true);
            }
        };

        //构建上传文件
        RequestBody body =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //创建进度监听
        ProgressRequestBody uploadBody = new ProgressRequestBody<ResponseBody>(body, callback);
        Logger.i("uploadFileWithType: 上传文件" + httpUrl);
        //发起上传请求
        Call<ResponseBody> call = OtherRequests.uploadFile2(context, httpUrl,
                uploadBody, callback);

        // Kept so cancelAllTask can cancel an upload that is still running.
        callList.add(call);
    }

    private void updateProgress(float progress) {
    }

    /**
     * When this file completes the set of three, the finished message triggers the create-game
     * request through the constructor's handler.
     */
    private void uploadSuccessSingle(int type) {
        setSpecialTaskFinished(type);
        if (checkAllTaskFinished()) {
            Messenger.getDefault().sendNoMsg("token.app.upload.game.finished");
        }
    }

    /**
     * Records the failed zip event, fails the run (which also cancels) and removes any partial zip
     * so a later run starts clean.
     */
    private void workAfterCompressFaild(String message) {
        EventRouter.onEventSecondary(context, "release_zip_fail");
        Logger.e("compressFolderToZip: 压缩文件出错");
        setSerialTaskFailed(false);
        File file = new File(zipUploadFile);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Still on the compression thread: switches the status tip to uploading, closes the
     * compression timing, starts the upload timing and goes straight into hashing and uploading.
     */
    private void workAfterCompressSuccess(String inputZipFile) {
        EventRouter.onEventSecondary(context, "release_zip_successful");
        workFlowTip.set(LangHelper.getString(R.string.app_game_publish_uploading));
        statisticLogic.reportCompressConsume(context);
        //开始获取上传游戏的md5
        statisticLogic.setStartUploadFileTime();
        getMd5AndUpload();
    }

    /**
     * Idempotent: sets the cancel flag, cancels and clears pending calls, stops UploadManager
     * tracking and removes the zip. Every callback checks the flag, so nothing proceeds after
     * this.
     */
    public void cancelAllTask() {
        this.isCancel = true;
        if (callList != null && callList.size() > 0) {
            Logger.i("cancelAllTask: 取消所有http任务");
            for (int i = 0; i < callList.size(); i++) {
                Call call = callList.get(i);
                if (call != null) {
                    call.cancel();
                }
            }
            callList.clear();
        }
        if (gameInfo != null) {
            UploadManager.cancelUpload(gameInfo);
        }
        // When zipHelper is null or reports that compression finished, the zip at zipUploadFile is
        // deleted instead of calling cleanup.
        if (zipHelper != null && !zipHelper.isCompressed()) {
            zipHelper.cleanup();
        } else if (!TextUtils.isEmpty(zipUploadFile)) {
            File file = new File(zipUploadFile);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Entry point for one publish run; may be called again after a failure or cancel, since it
     * resets every per-run flag before starting.
     */
    public void uploadGame(String desc,
                           List<Integer> types,
                           String edittedGameName) {
        statisticLogic.setStartCompressTime();
        // All flags are reset here because the same instance serves repeated attempts; a stale
        // isUploadFailed or isSuccess would make setSerialTaskFailed ignore the new run.
        isUpdateSuccess = true;
        isSuccess = false;
        isUploadFailed = false;
        isCancel = false;
        isPostGameInfoTaskRun.set(false);
        for (int i = 0; i < fileChecked.length; i++) {
            fileChecked[i] = false;
        }
        isCancelable = true;
        createRequest = new GameCreateRequest();
        createRequest.setDesc(desc);
        createRequest.setName(edittedGameName);
        createRequest.setGame_id(gameInfo.getGameId());
        this.types = types;
        this.gameName = edittedGameName;

        // The zip is named after the local folder, while the edited name is kept in the field for
        // the request and for saveGameInfo.
        String gameName = GamePathUtils.getFileNameFromPath(gameInfo.getLocalPathName());
        gameLocolPath = gameInfo.getLocalPathName();
        zipUploadFile = GamePathUtils.joinPath(GamePathUtils.getResDir(), gameName + ".zip");
        // Compression, hashing and the start of the uploads run on AsyncTask's background
        // executor, so this method returns right away.
        AsyncTask.execute(() -> compressAndUpload(gameName));
    }
}
