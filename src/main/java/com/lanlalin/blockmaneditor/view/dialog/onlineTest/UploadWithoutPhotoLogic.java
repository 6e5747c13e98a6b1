/*
 * Turns a local game folder into an uploaded zip and a filled GameCreateRequest for a multiplayer
 * test, which it returns through the OnDataListener. upload() shows the progress dialog, then on a
 * background thread fills any missing icon, cover, description and types. It tries the game's own
 * model file first, then a local or server model list matched by id, and finally fixed defaults.
 * Every branch ends in startUpload, which compresses, stamps a zip comment, hashes the zip, asks
 * for an upload URL and streams the file. The shared isCanceled flag is checked between steps. Any
 * failure cancels, deletes the zip and offers a retry that re-enters upload().
 */
package com.lanlalin.blockmaneditor.view.dialog.onlineTest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.holder.IdListHolder;
import com.lanlalin.blockmaneditor.entity.FileUploadRequest;
import com.lanlalin.blockmaneditor.entity.FileUploadResponse;
import com.lanlalin.blockmaneditor.entity.GameCreateRequest;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.entity.ModelSet;
import com.lanlalin.blockmaneditor.progress.ProgressCallback;
import com.lanlalin.blockmaneditor.o.ProgressRequestBody;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.ZipCommentHelper;
import com.lanlalin.blockmaneditor.utils.ResourceCompressor;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.TextFileUtils;
import com.lanlalin.blockmaneditor.utils.LocalGameStore;
import com.lanlalin.blockmaneditor.view.dialog.ProgressDialog;
import com.lanlalin.blockmaneditor.view.dialog.common.TipShowController;
import com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.GameEnterLoadingDialog;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.other.OtherRequests;
import com.lanlalin.blockmango.BlockManDynamicResource;
import com.lanlalin.blockmango.zip.IOnNativeZipListener;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.FullScreenDialog;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 有关上传的过程都在这里
 * 压缩与上传
 */
public class UploadWithoutPhotoLogic {
    /**
     * Cast to Activity for UI-thread posting and lifecycle checks, so it must be an Activity.
     */
    private Context context;
    /**
     * When true, upload() also shows the full-screen GameEnterLoadingDialog under the progress
     * dialog.
     */
    private final boolean isLoadingShowBg;
    /**
     * Absolute path of the zip that compressGameRes builds; the MD5, upload and delete steps all
     * read it.
     */
    private String zipUploadFile;
    private String gameLocolPath;
    private GameInfo gameInfo;
    /**
     * Used to close the game-enter dialog when the user stops the upload or declines a retry.
     */
    private OwnerOnlineTestLogic ownerOnlineTestLogic;
    //ams文件上传接口的返回
    private FileUploadResponse fileUploadResponse;
    /**
     * Null until showLoadingBackground runs, and set back to null when it is dismissed.
     */
    private GameEnterLoadingDialog dialogOther;
    private GameModel gameModel;
    /**
     * Kept so cancelUpload can abort an in-flight file upload; reset() clears it at the start of
     * each run.
     */
    private Call<ResponseBody> uploadFileCall;

    /**
     * Random starting percentage shown at once; real upload progress below it is not drawn, so the
     * bar never drops below its start.
     */
    private int randInitProgress;//默认的初始进度
    private String zipFileMd5;//压缩包的md5
    private int initProgressRatio;

    private ProgressDialog dialog;//上传进度的弹窗
    private TipTemplateDialog cancelDialog;//询问用户是中断上传还是继续上传的弹窗

    private ResourceCompressor zipHelper;

    /**
     * Receives the request with file_url and file_md5 once the zip upload returns 200.
     */
    private OnDataListener<GameCreateRequest> listener;
    private GameCreateRequest result;//准备与后台交互的消息内容,同时兼任内部传输content，因为后续需要多次处理content

    /**
     * Set by cancelUpload and cleared by reset; async callbacks and step boundaries return early
     * when it is true.
     */
    private boolean isCanceled = false;//是不是中断上传过程

    /**
     * The request is built here from gameInfo, so later changes to gameInfo are not seen by
     * upload().
     */
    public UploadWithoutPhotoLogic(Context context, GameInfo gameInfo, OwnerOnlineTestLogic ownerOnlineTestLogic, OnDataListener<GameCreateRequest> listener, boolean isLoadingShowBg) {
        this.gameInfo = gameInfo;
        this.ownerOnlineTestLogic = ownerOnlineTestLogic;
        this.listener = listener;
        this.context = context;
        this.isLoadingShowBg = isLoadingShowBg;

        initData();
    }

    /**
     * 只关闭弹窗而已
     */
    private void dismissDialogIfShowing(Activity activity, FullScreenDialog dialog) {
        if (checkDialogStatus(activity, dialog)) {
            dialog.dismiss();
        }
    }

    /**
     * The argument is ignored; clearing the field makes later hideLoadingBackground calls no-ops.
     */
    private void dismissLoadingDialog(Boolean aBoolean) {
        if (dialogOther != null) {
            dialogOther.dismiss();
            dialogOther = null;
        }
    }

    /**
     * 建立远程联机
     */
    private void callbackListener() {
        if (listener != null) {
            result.setFile_url(fileUploadResponse.getAccess_url());
            result.setFile_md5(zipFileMd5);
            listener.onSuccess(result);
            EventRouter.onEventPrimary(context, "multiplayer_upload_successful");
        }

        hideAllDialog();
    }

    /**
     * 在关闭之前检查
     * <p>
     * 1. dialog 不为空, 而且正在showing
     * 2. 检查了 activity 是否为 destroy
     *
     * @return 是否可以关闭
     */
    private boolean checkDialogStatus(Activity activity, FullScreenDialog dialog) {
        return dialog != null && dialog.isShowing() && !isDestroy(activity);
    }

    /**
     * 压缩文件夹
     */
    private void compressGameRes() {
        dialog.progressText.set(LangHelper.getString(R.string.app_online_tip_compress_game_res));

        gameLocolPath = gameInfo.getLocalPathName();

        String gameFolderName = GamePathUtils.getFileNameFromPath(gameInfo.getLocalPathName());
        String resDir = GamePathUtils.getResDir();
        String zipFileName;
        if (TextUtils.isEmpty(resDir)) {
            zipFileName = gameFolderName + ".zip";
            zipUploadFile = GamePathUtils.joinPath(GamePathUtils.getMyGameDir(), zipFileName);
        } else {
            File resDirFile = new File(resDir);
            // Created up front so the native compressor has a directory to write into.
            if (!resDirFile.exists()) {
                resDirFile.mkdirs();
            }
            zipFileName = gameFolderName + ".zip";
            zipUploadFile = GamePathUtils.joinPath(resDir, zipFileName);
        }
        try {
            Logger.d("uploadGameInfo: 进入 native 压缩过程," + "开始压缩...");
            Logger.d("uploadGameInfo: 当前线程->" + Thread.currentThread().getName());
            int i = BlockManDynamicResource.compressGameResBlock(GamePathUtils.getMyGameDir(), gameFolderName, 10, resDir);
            Logger.d("compressGameRes: 压缩结束");
            // A zero result alone is not taken as success; the zip must also exist at the expected
            // path.
            if (i == 0) {
                if (new File(zipUploadFile).exists()) {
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
     * 用于关闭 dialog
     *
     * @param dialog
     */
    private void dismissDialog(FullScreenDialog dialog) {
        final Activity activity = (Activity) context;
        if (checkDialogStatus(activity, dialog)) {
            activity.runOnUiThread(() -> dismissDialogIfShowing(activity, dialog));
        }
    }

    /**
     * 关闭进度弹窗时, 询问用户是中断还是继续上传
     */
    private void onCancelDialogClosed() {
        showCancelDialog();
    }

    /**
     * 从游戏本身提取可以填充的信息
     */
    private void extractGameInfoForRequest() {
        Logger.i("extractGameInfoForRequest: 从游戏本身获取信息");
        result.setIcon_url(gameInfo.getIconUrl());
        result.setCover_url(gameInfo.getCoverUrl());
        result.setDesc(gameInfo.getDesc());
        if (gameInfo.getTypes() != null && gameInfo.getTypes().size() > 0) {
            result.setTypes(GameItemConverter.toIntegerList(gameInfo.getTypes()));
        }
    }

    /**
     * 从模板中提取信息
     */
    private void extractInfoFromModels() {
        extractSpecialModelInfo();

        if (needGetMoreGameInfo()) {
            supportDefaultModelInfo();
        } else {
            startUpload();
        }
    }

    /**
     * 当游戏的模板存在时,使用模板中的信息进行补充
     */
    private void extractSpecialModelInfo() {
        Logger.i("补充模板信息");
        if (TextUtils.isEmpty(result.getIcon_url()) && !TextUtils.isEmpty(gameModel.getGameShowPicUrl())) {
            result.setIcon_url(gameModel.getGameShowPicUrl());
        }

        if (TextUtils.isEmpty(result.getCover_url()) && !TextUtils.isEmpty(gameModel.getCoverUrl())) {
            result.setCover_url(gameModel.getCoverUrl());
        }

        if (TextUtils.isEmpty(result.getDesc()) && !TextUtils.isEmpty(gameModel.getLangDesc())) {
            result.setDesc(gameModel.getLangDesc());
        }

        if (result.getTypes() == null && gameModel.getTypes() != null) {
            result.setTypes(gameModel.getTypes());
        }
    }

    /**
     * 监听返回键
     */
    private boolean onBackKeyPressed(DialogInterface v, int k, KeyEvent e) {
        if (e.getAction() == KeyEvent.ACTION_UP && k == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
        }
        return false;
    }

    /**
     * 使用另外的模板来预加载模板信息
     */
    private void getDefaultGameInfo() {
        if (needGetMoreGameInfo()) {
            Logger.i("getDefaultGameInfo: 需要获取模板信息");
            gameModel = getGameModelFromFile();

            if (gameModel != null) {
                extractSpecialModelInfo();
                if (needGetMoreGameInfo() && !TextUtils.isEmpty(gameModel.getId())) {
                    loadGameModelInfos();
                } else {
                    supportDefaultModelInfo();
                }
            } else {
                supportDefaultModelInfo();
            }
        } else {
            startUpload();
        }
    }

    /**
     * 获取对象
     * 提供文件上传所需要的回调
     * 在需要的时候记录上传的进度
     */
    private ProgressCallback<ResponseBody> getFileUploadCallback() {
        return new ProgressCallback<ResponseBody>() {
            float ratio = 0.0f;

            @Override
            public void onLoading(long total, long progress) {
                float tempRatio = (float) progress / total;
                if (tempRatio < ratio) { // 避免进度倒退
                    return;
                }

                ratio = tempRatio + 0.005f;// 控制频率
                int currentProgressInt = (int) (100 * tempRatio);

                if (currentProgressInt >= randInitProgress) {
                    updateProgress(tempRatio);
                } else {
                    Logger.e("onLoading: 固定使用假进度");
                }

                Logger.i("onLoading: 上传游戏包进度-->" + currentProgressInt + "%\n");
            }

            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the retry prompt.
                if (response.code() == 200) {
                    Logger.i("上传游戏包onResponse:  , 上传文件成功");
                    callbackListener();
                } else {
                    tipUploadFailed();
                    Logger.e("onResponse: 上传文件失败,AMS传回的值不是 200");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // A call cancelled by cancelUpload ends here with no retry prompt.
                if (call.isCanceled()) {
                    Logger.e("onResponse: cancel");
                } else {
                    Logger.e("onFailure: 上传文件失败->\n");
                    e.printStackTrace();
                    tipUploadFailed();
                }
            }
        };
    }

    /**
     * 从游戏所在的文件目录中查询应用本身的信息
     *
     * @return
     */
    private GameModel getGameModelFromFile() {
        String gameDir = GameItemConverter.getModelResPath(gameInfo);
        File modelFile;
        if (gameDir != null) {
            modelFile = new File(gameDir);
        } else {
            return null;
        }
        if (modelFile.exists()) {
            if (context != null) {
                String lastPath = modelFile.getAbsolutePath();
                String contentString = TextFileUtils.readTextFile(context, lastPath);
                Logger.i("getGameModelFromFile: 获取游戏文件夹里边的信息-->\n" + contentString);

                Gson gson = new Gson();
                GameModel gameModelFirst = gson.fromJson(contentString, GameModel.class);
                //进行完整性校验, 缺少信息的话无法进行模板的填充的进行
                if (gameModelFirst != null) {
                    if (!TextUtils.isEmpty(gameModelFirst.getGameShowPicUrl()) && !TextUtils.isEmpty(gameModelFirst.getCoverUrl())
                            && Patterns.WEB_URL.matcher(gameModelFirst.getGameShowPicUrl()).matches()
                            && Patterns.WEB_URL.matcher(gameModelFirst.getCoverUrl()).matches()
                            ) {
                        return gameModelFirst;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 从本地获取模板列表
     *
     * @return
     */
    private List<GameModel> getLocalModels() {
        List<GameModel> modelList;
        modelList = LocalGameStore.getInstance().getLocalGameModels();

        Logger.i("getLocalModels: 本地模板列表-->" + (modelList != null ? new Gson().toJson(modelList) : null));

        return modelList;
    }

    /**
     * 上传游戏包
     * 先给压缩包写入注释,
     * 在上传步骤中需要获取压缩包的md5
     */
    private void getMd5AndUpload() {

        try {
            if (isCanceled) return;

            ZipCommentHelper.writeZipComment(new File(zipUploadFile), "ZIPCOMMENTTAG");

            if (!getZipFileMd5()) {
                tipUploadFailed();
                return;
            }

            if (isCanceled) return;

            uploadGameRes();
        } catch (Exception e) {
            e.printStackTrace();
            workAfterCompressFaild("compressFolderToZip: 获取压缩包 md5 出错");
        }
    }

    /**
     * 获取模板列表之后, 尝试去填充模板的信息
     *
     * @param modelList
     * @return true 说明成功提取到自己应有的模板,否则返回 false
     */
    private boolean getSepcialModelFromList(List<GameModel> modelList) {

        boolean instanceOfTemplates = false;

        if (modelList != null && modelList.size() != 0) {
            for (int i = 0; i < modelList.size(); i++) {
                if (gameModel.getId().equals(modelList.get(i).getId())) {
                    instanceOfTemplates = true;
                    gameModel = modelList.get(i);
                    break;
                }
            }
        }

        return instanceOfTemplates;
    }

    /**
     * 压缩完成之后获取文件 md5 值
     */
    private boolean getZipFileMd5() throws Exception {
        File zipFile = new File(zipUploadFile);
        if (!zipFile.exists()) {
            Logger.e("getZipFileMd5: 压缩文件不见了");
            return false;
        }

        zipFileMd5 = MD5Util.getFileMD5String(zipFile);
        Logger.i("getZipFileMd5: 游戏包的md5值为-->" + zipFileMd5);

        return true;
    }

    /**
     * 关闭所有弹框
     */
    private void hideAllDialog() {
        dismissDialog(dialog);
        dismissDialog(cancelDialog);

        hideLoadingBackground();
    }

    /**
     * 延迟关闭上传画面
     */
    private void hideLoadingBackground() {
        if (dialogOther != null) {
            UiHelper.delayAction(context, 1L, flag -> dismissLoadingDialog(flag));
        }
    }

    /**
     * 初始化数据
     * 主要是上传信息的获取和转换
     */
    private void initData() {
        result = new GameCreateRequest();
        result.setName(gameInfo.getName());

        extractGameInfoForRequest();
    }

    /**
     * 检查是否是已经 destroy
     *
     * @param activity
     * @return
     */
    private boolean isDestroy(Activity activity) {
        boolean flag;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            flag = activity.isFinishing();
        } else {
            flag = activity.isDestroyed();
        }
        return flag;
    }

    /**
     * 选择中断之后的逻辑处理
     */
    private void onCancelSelfClicked(Object aVoid) {
        cancelUpload();
        EventRouter.onEventPrimary(context, "multiplayer_cancel_self");
        ownerOnlineTestLogic.hideGameEnterDialog();
    }

    /**
     * 选择继续联机的时候被调用
     * 只是重新显示一下进度条
     */
    private void reshowProgressDialog() {
        if (dialog != null) {// 重新显示进度条
            dialog.show();
            Logger.i("showCancelDialog: 重新显示进度条");
        }
    }

    /**
     * The server is asked only when the local cache is null or empty. A non-empty cache without a
     * matching id goes to defaults, not to the server.
     */
    private void loadGameModelInfos() {
        Logger.i("loadGameModelInfos: 加载本地模板列表");
        List<GameModel> modelList = getLocalModels();

        if (modelList == null || modelList.size() == 0) {
            loadRemoteModels();
        } else {
            suppleModelInfoFromList(modelList);
        }
    }

    /**
     * 从服务器获取模板列表
     * 成功之后加入到本地
     */
    private void loadRemoteModels() {
        Logger.i("loadRemoteModels: 加载服务端的模板列表");
        GameRequests.getModelList(context, new OnResponseListener<ModelSet>() {
            @Override
            public void onError(int i, String s) {
                Logger.e("onError: 请求失败" + s);
                supportDefaultModelInfo();
            }

            @Override
            public void onServerError(int i, String s) {
                Logger.e("onServerError: 请求失败" + s);
                supportDefaultModelInfo();
            }


            @Override
            public void onSuccess(ModelSet set) {
                if (set == null || set.getList() == null || set.getList().size() == 0) {
                    supportDefaultModelInfo();
                    return;
                }

                List<GameModel> modelList;
                modelList = set.getList();

                //保存所有模板到本地,方便下次使用
                LocalGameStore.getInstance().saveLocalGameModels(modelList);
                Logger.i("onSuccess: 更新到本地的信息-->" + new Gson().toJson(set));

                // The list is cached before this check, so a cancelled run still refreshes the
                // local store.
                if (isCanceled) return;
                suppleModelInfoFromList(modelList);
            }

        });
    }

    /**
     * 选择继续上传的时候被调用
     * 同样也是只是重新显示一下进度条
     */
    private void onKeepUploadClicked(Object aVoid) {
        if (context != null && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(() -> reshowProgressDialog());
        }
    }

    /**
     * native开启子线程压缩
     */
    private void nativeCompressUnblock(String gameFolderName, String zipFileName, BlockManDynamicResource dynamicResource) {

        dynamicResource.setListener(new IOnNativeZipListener() {
            @Override
            public void onFailed() {
                workAfterCompressFaild("compressFolderToZip: 压缩文件出错");
            }

            @Override
            public void onProgress(float v) {
                if (isCanceled) {
                    //打断上传
                    dynamicResource.disableTask();
                    return;
                }
                //进度回调,从1~100
                updateProgress(v / 100);
            }

            @Override
            public void onSucces(String s, int i) {
                workAfterCompressSuccess(s);
            }
        });
        Logger.d("uploadGameInfo: 父路径->" + GamePathUtils.getMyGameDir()
                + "\n" + "游戏文件夹名->" + gameFolderName);

        //进入native的压缩过程
        dynamicResource.CompressDynamicResource(GamePathUtils.getMyGameDir(), gameFolderName, 10, zipFileName);

        dynamicResource.openMonitor();
    }

    /**
     * 判断一下是否需要从模板中获取信息
     *
     * @return true 代表需要获取信息, 反之不需要
     */
    private boolean needGetMoreGameInfo() {
        return TextUtils.isEmpty(result.getIcon_url()) || TextUtils.isEmpty(result.getCover_url()) || TextUtils.isEmpty(result.getDesc()) || result.getTypes() == null;
    }

    /**
     * 重试上传的时候调用
     */
    private void showRetryUploadTip() {
        TipShowController.newInstance().showUploadRepeat(context, o -> onRetryUploadConfirmed(o), o -> onRetryUploadCancelled(o));
    }

    /**
     * 选择重新上传之后调用
     */
    private void onRetryUploadConfirmed(Object aVoid) {
        upload();
    }

    /**
     * 重置数据，准备开始上传
     * 设置上传的起始进度条
     * 设置回调
     */
    private void reset() {
        isCanceled = false;
        randInitProgress = GameFileHelper.randomOneToFive();

        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setOnCloseListener(new ReplyCommand<>(() -> onCancelDialogClosed()));
            dialog.setOnKeyListener((v, k, e) -> onBackKeyPressed(v, k, e));
            dialog.setOnPanelClickListener(new ReplyCommand<>(() -> {

            }));
        }
        if (dialog != null) {
            updateProgress(randInitProgress / 100f);//和dialog绑定的进度条在这里重置
        }

        //显示进度条
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Cleared so cancelUpload does not act on a call from an earlier run.
        uploadFileCall = null;
    }

    /**
     * 用于在上传过程中断的时候进行询问用户
     * 用户可以中断或继续联机过程
     */
    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new TipTemplateDialog(context);

            cancelDialog.showLeftBtn()
                    .setLeftBtnVal(LangHelper.getString(R.string.app_game_publish_btn_stop_upload))
                    .smallBtnSize()
                    .setRightBtnVal(LangHelper.getString(R.string.app_game_publish_btn_keep_upload))
                    .setContent(LangHelper.getString(R.string.app_game_list_tip_could_not_leave_page))
                    .inWarnBg()
                    .setLeftClickListener((o) -> onCancelSelfClicked(o))
                    .setRightClickListener(o -> onKeepUploadClicked(o));
        }
        cancelDialog.show();
    }

    /**
     * Cancels first, so the zip is deleted and dialogs closed before the retry prompt appears;
     * cancelUpload tolerates the repeat call from tipUploadFailed.
     */
    private void showRetryDialog() {
        cancelUpload();
        if (context != null && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(() -> showRetryUploadTip());
        }
    }

    /**
     * Every branch of the info chain ends here. Compression is handed to AsyncTask.execute, the
     * serial executor, so network callbacks that land here are not blocked.
     */
    private void startUpload() {
        //这里需要的数据回填好了,开始上传

        Logger.i("startUpload: 获取到的上传信息-->" + new Gson().toJson(result));

        if (isCanceled) return;

        AsyncTask.execute(() -> compressGameInBackground());
    }

    /**
     * 从获取到的全部模板当中选出特定的模板信息
     * 用户的填充
     */
    private void suppleModelInfoFromList(List<GameModel> modelList) {
        Logger.i("suppleModelInfoFromList: 从模板列表中提取信息");

        //如果还是没有找到模板,说明是请求出错或者是没有找到适合的模板
        if (getSepcialModelFromList(modelList)) {
            extractInfoFromModels();
        } else {
            supportDefaultModelInfo();
        }
    }

    /**
     * 最终实在是没有办法了,用户提供默认的信息
     */
    private void supportDefaultModelInfo() {

        if (TextUtils.isEmpty(result.getIcon_url())) {
            result.setIcon_url("http://cdn.example/editorfile/editor/file/tkwkomsdiv.png");
        }

        if (TextUtils.isEmpty(result.getCover_url())) {
            result.setCover_url("http://cdn.example/editorfile/editor/file/jbmrxxtyaj.png");
        }

        if (TextUtils.isEmpty(result.getDesc())) {
            //这里的描述语是不要家乡化的
            result.setDesc("默认的游戏描述");
        }

        if (result.getTypes() == null) {
            result.setTypes(IdListHolder.ids);
        }

        startUpload();
    }

    /**
     * Ends the flow without retrying; the zip was already deleted by the cancel before the prompt.
     */
    private void onRetryUploadCancelled(Object o) {
        hideLoadingBackground();
        ownerOnlineTestLogic.hideGameEnterDialog();
    }

    /**
     * When the Activity is finishing, nothing is cancelled or shown, but the failure event is
     * still logged.
     */
    private void tipUploadFailed() {
        if (context != null && !((Activity) context).isFinishing()) {
            // 发生异常时, 取消上传
            cancelUpload();
            showRetryDialog();
        }

        EventRouter.onEventPrimary(context, "multiplayer_upload_fail");
    }

    /**
     * 更新进度条的值
     *
     * @param currentRatio 更新的比例
     */
    private void updateProgress(float currentRatio) {
        //便于显示
        int currentProgress = (int) (currentRatio * 110);
        dialog.mProgress.set(currentProgress);
        dialog.percentTip.set((int) (currentRatio * 100) + "%");
    }

    /**
     * 上传游戏包
     * 先获取上传请求
     * 需要调用上传接口
     * 获取成功之后上传游戏包到服务器
     */
    private void uploadGameRes() {
        Logger.i("uploadGameRes: 请求上传游戏包的接口");

        String zipFileName = zipUploadFile.substring(zipUploadFile.lastIndexOf(File.separator) + 1);
        FileUploadRequest requestParameter = FileUploadRequest.newNameRequest(zipFileName, true);

        GameRequests.requestFileUploadUrl(context, requestParameter, new OnResponseListener<FileUploadResponse>() {
            @Override
            public void onError(int code, String message) {
                Logger.e("onCompleted: " + message);

                if (isCanceled) return;
                tipUploadFailed();
                ErrorMessages.showErrorTip(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e("onServerError: " + message);

                if (isCanceled) {
                    return;
                }

                tipUploadFailed();
                ErrorMessages.showHttpErrorTip(context, code);
            }


            @Override
            public void onSuccess(FileUploadResponse fileUploadResponse) {
                if (isCanceled) return;

                if (fileUploadResponse == null || TextUtils.isEmpty(fileUploadResponse.getUrl())
                        || TextUtils.isEmpty(fileUploadResponse.getAccess_url())) {
                    tipUploadFailed();
                    return;
                }

                UploadWithoutPhotoLogic.this.fileUploadResponse = fileUploadResponse;

                String uploadFileUrl = fileUploadResponse.getUrl();
                uploadFileUrl = uploadFileUrl.replace("\\u0026", "&").replace("\\u003d", "=");
                Logger.d("onSuccess: 转义后的url:-->" + uploadFileUrl);

                if (isCanceled) return;

                uploadGameZipFile(uploadFileUrl, zipUploadFile);
            }
        });
    }

    /**
     * 上传文件
     * 需要使用回调,对上传进度做一些显示
     * 同时对不同的结果做出相应
     */
    private void uploadGameZipFile(String fileUploadUrl, String uploadFile) {
        dialog.progressText.set(LangHelper.getString(R.string.app_online_tip_upload_game_res));

        File file = new File(uploadFile);


        ProgressCallback<ResponseBody> callback = getFileUploadCallback();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                file);

        ProgressRequestBody progressRequestBody = new ProgressRequestBody<>(requestBody, callback);

        Logger.i("uploadGameZipFile: 上传文件" + fileUploadUrl);
        uploadFileCall = OtherRequests.uploadFile2(context, fileUploadUrl, progressRequestBody, callback);
    }

    /**
     * 从游戏包压缩直到上传的全过程
     */
    private void compressGameInBackground() {
        try {
            Logger.i(" 上传游戏包");

            GameFileHelper.inspectDir(gameInfo.getLocalPathName());

            EventRouter.onEventPrimary(context, "multiplayer_zip_start");
            compressGameRes();

        } catch (Exception e) {
            e.printStackTrace();

            //发生异常时, 取消上传, 也就是回到上传之前的状态
            tipUploadFailed();
        }
    }

    /**
     * 压缩失败之后调用
     *
     * @param reason
     */
    private void workAfterCompressFaild(String reason) {
        EventRouter.onEventPrimary(context, "multiplayer_zip_fail");
        Logger.e(reason);
        tipUploadFailed();

        File zipFile = new File(zipUploadFile);
        if (zipFile.exists()) {
            //(当zipFile为文件夹时是删不掉的)
            zipFile.delete();
        }
    }

    /**
     * 压缩完成之后调用
     *
     * @param resultPath
     */
    private void workAfterCompressSuccess(String resultPath) {
        EventRouter.onEventPrimary(context, "multiplayer_zip_successful");
        dialog.progressText.set(LangHelper.getString(R.string.app_online_tip_upload_game_res));
        getMd5AndUpload();
    }

    /**
     * 这里使用异步来加载信息
     */
    private void loadDefaultGameInfoAsync() {
        getDefaultGameInfo();
    }

    /**
     * 中途取消完成,可以开始新的上传了
     */
    public void cancelUpload() {
        if (uploadFileCall != null && !uploadFileCall.isCanceled()) {
            uploadFileCall.cancel();
        }

        isCanceled = true;
        hideAllDialog();

        if (zipHelper != null && !zipHelper.isCompressed()) {
            zipHelper.cleanup();
        } else if (!TextUtils.isEmpty(zipUploadFile) && new File(zipUploadFile).exists()) {
            new File(zipUploadFile).delete();
        }
    }

    /**
     * 点击之后,上传包的意图就很明显了
     * 就需要显示上传dialog
     */
    public void showLoadingBackground() {
        dialogOther = new GameEnterLoadingDialog(context);
        dialogOther.show();
    }

    /**
     * 上传游戏时,使用的哪一个接口都要调用该方法
     * 这里是真正的上传的入口。
     */
    public void upload() {
        if (isLoadingShowBg) {
            showLoadingBackground();
        }
        reset();

        dialog.progressText.set(LangHelper.getString(R.string.app_online_tip_compress_game_res));
        AsyncTask.execute(() -> loadDefaultGameInfoAsync());
    }
}
