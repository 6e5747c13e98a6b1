/*
 * Backs the screen that publishes a local game: it binds observable fields and click commands to
 * the layout, fills the name and description fields, loads icon and cover pictures and the game
 * type labels, and runs the upload. Pictures come either from a crop flow (pick with request code
 * 3, crop with request code 69, then copy to a per-game path) or from a background step that
 * copies prefixed screenshots out of the game folder. Uploading checks the agreement, pictures,
 * text, type selection and upload limits, then hands the work to GamePublishModel and follows it
 * through Messenger tokens for success, failure and progress. Those tokens are registered when an
 * upload starts or is already running, and are unregistered on success, failure, cancel, leaving
 * the page or destroy.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamepublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GamePublishBinding;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameTypeMap;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.GlideUtils;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.SysBasicInfoCache;
import com.lanlalin.blockmaneditor.utils.game.TextFileUtils;
import com.lanlalin.blockmaneditor.utils.game.UploadFreezeTimer;
import com.lanlalin.blockmaneditor.utils.game.UploadManager;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCallback;
import com.lanlalin.blockmaneditor.view.dialog.ProtocolDialog;
import com.lanlalin.blockmaneditor.view.dialog.common.TipShowController;
import com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.center.helper.AvatarCropper;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.PathHelper;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class GamePublishViewModel extends TitleViewModel {

    /**
     * Boolean key read from the game's setting.json; only when it is true may screenshots replace
     * the icon and cover.
     */
    private static final String ISUSENEWSCREENSHOT = "isUseNewScreenShot";
    /**
     * Folder inside the game directory that holds candidate screenshots; solveIconChanged deletes
     * it after each check.
     */
    private static final String DIR_ICON_UPLOAD_REPLACE = "screenShot";
    /**
     * File-name prefix that marks a screenshot as the new icon; the one below marks a new cover.
     */
    private static final String PREFIX_ICON_UPLOAD_SQUARE_ = "icon_upload_square_";
    private static final String PREFIX_ICON_UPLOAD_REC = "icon_upload_rec_";

    /**
     * Prefixes for SharedUtils flag keys; the game id is appended to make one key per game.
     */
    public final static String TAG_COVER_FRESH = "TAG_COVER_FRESH";
    public final static String TAG_ICON_FRESH = "TAG_ICON_FRESH";

    /**
     * totalProgress scales a 0..1 upload fraction into the percentage shown in progressTip.
     */
    public ObservableField<Integer> totalProgress = new ObservableField<>(100);//总进度
    public ObservableField<Integer> progress = new ObservableField<>(0);//当前进度
    public ObservableField<Boolean> isBtnUploadVisible = new ObservableField<>(true);
    public ObservableField<String> progressText = new ObservableField<>("");//文字显示进度

    public ObservableField<String> iconTip = new ObservableField<>(LangHelper.getString(R.string.app_game_publish_tip_icon));//游戏图标的提示文字
    public ObservableField<Drawable> iconTipBackground = new ObservableField<>(new ColorDrawable(Color.parseColor("#33000000")));//游戏图标的提示偏背景
    public ObservableField<Drawable> coverTipBackground = new ObservableField<>(new ColorDrawable(Color.parseColor("#33000000")));//游戏封面的提示背景
    public ObservableField<String> coverTip = new ObservableField<>(LangHelper.getString(R.string.app_game_publish_tip_cover));//游戏封面的提示文字


    public ObservableField<Boolean> isIconAddVisible = new ObservableField<>(true);//游戏图标添加按钮是否显示
    public ObservableField<Boolean> isCoverAddVisible = new ObservableField<>(true);
    public ObservableField<Boolean> isGameTypeVisible = new ObservableField<>(false);
    public ObservableField<Boolean> isChangeGameName = new ObservableField<>(true);
    public ObservableField<String> gameTypeTip = new ObservableField<>("");
    public ObservableField<String> progressTip = new ObservableField<>("");
    public ObservableField<String> workFlowTip = new ObservableField<>("");

    public ObservableField<Boolean> isEditEnable = new ObservableField<>(true);
    public ObservableField<Boolean> isGameTypeLoadIconVisible = new ObservableField<>(true);

    /**
     * Commands bound to the layout; each one is wired to its private handler in the constructor.
     */
    public ReplyCommand onUpload;
    public ReplyCommand onShowRuleTip;
    public ReplyCommand onPickCoverPic;
    public ReplyCommand onPickIconPic;
    public ReplyCommand onBack;
    public ReplyCommand onLoadGameType;
    public ReplyCommand onStatusUnEditable;
    public ReplyCommand onClearFouces;

    /**
     * isShowCheckAgreement = true 表示打勾 再次点击表示做掉勾
     */
    public ObservableField<Boolean> isShowCheckAgreement = new ObservableField<>(true);
    public ReplyCommand onCheckAgreementClick;//同意条件的checkbox 点击事件
    public ReplyCommand onShowAgreementDialogClick;


    /**
     * Game being published; picture paths, name and description are written back to it and saved
     * through GameInfoStore.
     */
    private GameInfo gameInfo;
    private Context context;
    private GamePublishBinding binding;
    private Drawable changeDrawable;
    /**
     * Target path and crop size saved by showEditorGallery, then read again in onActivityResult
     * once the picker and the cropper return.
     */
    private String picFileAdr;
    private int picWidth;
    private int picHeight;
    /**
     * Holds label positions in showGameType, and is rebuilt to hold server type ids in uploadGame
     * before it is passed to the model.
     */
    private ArrayList<Integer> typesInt;
    /**
     * Model for the current upload; it is replaced on each new upload, and its isCancelable flag
     * decides whether cancelUpload can act.
     */
    private GamePublishModel model;
    /**
     * Tells the crop result handler whether the new picture is the icon or the cover.
     */
    private boolean isSelectIcon;       //是否选择的是游戏图标
    /**
     * Created on the first back press during an upload and reused after that.
     */
    private TipTemplateDialog cancelUploadDialog;
    private SimulateProgressLogic simulateProgressLogic;
    /**
     * Same path as picFileAdr; used after the crop copy to check that the file exists and to store
     * it on gameInfo.
     */
    private String pathSaveImg;
    private GamePublishFragment gamePublishFragment;

    /**
     * Builds the commands, stores its collaborators and then calls initData; the fields have to be
     * assigned before initData, because it reads binding, gameInfo and context right away.
     */
    public GamePublishViewModel(Context context,GamePublishFragment gamePublishFragment, GamePublishBinding binding, GameInfo gameInfo) {
        onCheckAgreementClick = new ReplyCommand(() -> onCheckAgreement());
        onShowAgreementDialogClick = new ReplyCommand(() -> showAgreementDialog());
        onClearFouces = new ReplyCommand(() -> clearFouces());
        onStatusUnEditable = new ReplyCommand(() -> tiponStatusUnEditable());
        onLoadGameType = new ReplyCommand(() -> loadGameTypeManual());
        onBack = new ReplyCommand(() -> comeBack());
        onPickIconPic = new ReplyCommand(() -> pickIconPic());
        onPickCoverPic = new ReplyCommand(() -> pickCoverPic());
        onShowRuleTip = new ReplyCommand(() -> showRuleTip());
        onUpload = new ReplyCommand(() -> uploadGame());
        isSelectIcon = false;
        this.gameInfo = gameInfo;
        this.context = context;
        this.gamePublishFragment = gamePublishFragment;
        this.binding = binding;
        this.titleName.set(LangHelper.getString(R.string.app_game_publish_tip));
        initData();

    }

    /**
     * Applies a 0..1 fraction to both the progress bar and the text; e.g. with a bar max of 100
     * and totalProgress 100, a fraction of 0.42 gives bar 42 and "42%", after truncation.
     */
    private void setProgressFraction(float uploadProgress) {
        this.binding.loadingProgress.setProgress((int) (binding.loadingProgress.getMax() * uploadProgress));
        progressTip.set((int) (totalProgress.get() * uploadProgress) + "%");
    }

    //停止监听上传的整体流程 成功 失败 过程回调
    private void cancelMonitor() {
        // Removes the three upload listeners that initMessenger registered for this view model.
        Messenger.getDefault().unregister(this, "token.app.upload.game.success");
        Messenger.getDefault().unregister(this, "token.app.upload.game.failed");
        Messenger.getDefault().unregister(this, "token.app.upload.game.update");
        // This token is unregistered with context as the subscriber, not this view model.
        Messenger.getDefault().unregister(context, "token_game_list_detail_fresh");

    }

    /**
     * Marks name editing as done; an empty field is refilled with the stored name, and any other
     * text is saved as the new name.
     */
    private void changeName() {
        isChangeGameName.set(false);
        //保存游戏名
        String tempName = this.binding.gameDescEdit.getText().toString();
        if (TextUtils.isEmpty(tempName)) {
            this.binding.gameDescEdit.setText(gameInfo.getName());
        } else {
            gameInfo.setName(tempName);
            GameFileHelper.recordGameName(gameInfo);
        }
        EventRouter.onEventPrimary(context, "click_confirm_changename");
    }

    /**
     * 检查是否需要更新封面和图标
     */
    private boolean checkUpdateIcon(File iconDirReplace, File settingFile) {

        //检查是否存在图标文件夹 并且有图片文件
        boolean hasIconPic = iconDirReplace.exists() && iconDirReplace.list() != null
                && iconDirReplace.list().length > 0;
        //读取配置文件是否设置了更新图标字段
        boolean isChange = false;
        String setString = TextFileUtils.readTextFile(BaseApplication.getContext(), settingFile.getAbsolutePath());

        // A missing or empty setting file leaves isChange false. Bad JSON or a non-boolean value
        // throws, is caught and logged, and also leaves it false.
        if (!TextUtils.isEmpty(setString)) {
            try {
                JsonObject settingJsObj = new Gson().fromJson(setString, JsonObject
                        .class);
                JsonElement jsonElement = settingJsObj.get(ISUSENEWSCREENSHOT);
                if (jsonElement != null) {
                    isChange = jsonElement.getAsBoolean();//isUseScreenShot
                }
            } catch (Exception e) {
                Logger.e("checkUpdateIcon: 解析是否替换上传图片字段出错-> isUseNewScreenShot");
            }
        }
        // Replacement needs both conditions: screenshots present and the setting flag true.
        return hasIconPic && isChange;
    }

    /**
     * 清除焦点
     */
    private void clearFouces() {
        binding.gameNameEdit.clearFocus();
        binding.gameDescEdit.clearFocus();
    }

    //取消上传 通知服务 隐藏对话框 撤销监听
    private void cancelUpload(Object o) {
        // Runs only when the current model exists and says it can be cancelled; otherwise the
        // upload goes on and only a log line is written.
        if (model != null && model.isCancelable) {
            EventRouter.onEventSecondary(context, "uploadgame_cancel");
            isBtnUploadVisible.set(true);
            // Restores the idle UI before it tells UploadManager and the model to stop, then drops
            // the listeners so that late callbacks do not reach this page.
            binding.publishButton.setText(R.string.app_game_publish_btn_nor);
            isEditEnable.set(true);
            UploadManager.cancelUpload(gameInfo);
            resetProgress();

            cancelMonitor();
            model.cancelAllTask();
            // cancelUploadDialog is set here because this method is only reached from that
            // dialog's left button.
            cancelUploadDialog.dismiss();
        } else {
            Logger.e("onSuccess: 无法取消任务");
        }
    }

    /**
     * Cover destination inside the resource folder, made from the name that
     * GamePathUtils.getFileNameFromPath returns for the game path plus "_cover.jpg"; a name N
     * gives N_cover.jpg.
     */
    private String getDetPathCover() {
        String filename = GamePathUtils.getFileNameFromPath(gameInfo.getLocalPathName()) + "_cover.jpg";
        return GamePathUtils.getResDir() + File.separator + filename;
    };

    /**
     * Icon destination, built like the cover path but with the "_icon.jpg" suffix.
     */
    private String getDetPathIcon() {
        String filename = GamePathUtils.getFileNameFromPath(gameInfo.getLocalPathName()) + "_icon.jpg";
        return GamePathUtils.getResDir() + File.separator + filename;
    }

    private void initDefaultContent() {
        // Default content is filled in only when the game has no description yet.
        if(TextUtils.isEmpty(gameInfo.getDesc())){
            GameDefaultContentLogic gameDefaultContentLogic = new GameDefaultContentLogic(context,gameInfo,binding.gameNameEdit);
            gameDefaultContentLogic.solve();
        }
    }

    private void refreshProgress() {
        updateProgress();
    }

    /**
     * Asks GameTypeCache for types; on failure it only logs, so the loading icon stays visible
     * until loadGameTypeManual succeeds.
     */
    private void loadGameType() {
        GameTypeCache.requestTypes(context, new GameTypeCallback<GameTypeMap.GameType>() {
            @Override
            public void onNagetiveData(String obj) {
                Logger.i("showGameTypeLoadFaild: 游戏类型列表，加载失败");
            }

            @Override
            public void onPositiveData(List<GameTypeMap.GameType> list) {
                showGameType(list);
            }
        });

    }

    /**
     * Fetches the types straight from the server, drops entries without a name, stores the result
     * in the cache and shows it; server and request errors show a tip based on the error code.
     */
    private void loadGameTypeManual() {
        GameRequests.getGameTypes2(new OnResponseListener<GameTypeMap>() {
            @Override
            public void onError(int i, String s) {
                Logger.i("onError: 报错--->" + i + ": " + s);
                ErrorMessages.showErrorTip(context,i);
            }

            @Override
            public void onServerError(int i, String s) {
                Logger.i("onError: 报错--->" + i + ": " + s);
                ErrorMessages.showHttpErrorTip(context,i);
            }

            @Override
            public void onSuccess(GameTypeMap gameTypeMap) {
                List<GameTypeMap.GameType> gameTypes = new ArrayList<>();
                if (gameTypeMap != null && gameTypeMap.getList() != null && gameTypeMap.getList().size() > 0) {
                    int i = 0;
                    // The index moves on only when an entry is kept, since remove shifts later
                    // items down; e.g. names ["A","","B"] keep A, remove "", then keep B at index
                    // 1.
                    while (i <= gameTypeMap.getList().size() - 1) {
                        if (gameTypeMap.getList().get(i).getName() != null
                                && !"".equals(gameTypeMap.getList().get(i).getName())) {
                            i++;
                        } else {
                            gameTypeMap.getList().remove(i);
                        }
                    }
                    gameTypes = gameTypeMap.getList();
                }
                // A null or empty response caches and shows an empty list.
                GameTypeCache.setGameTypes(gameTypes);
                showGameType(gameTypes);
            }
        });
    }

    /**
     * 初始化图片
     */
    private void loadLocalPic() {
        // Runs the screenshot replacement in the background and shows the pictures when it is
        // done, whatever the result.
        solveIconChanged(gameInfo, this::showPicsSafely);
    }

    private void showPics() {
        showIconPic();
        showCoverPic();
    }

    private void onCheckAgreement() {
        isShowCheckAgreement.set(!isShowCheckAgreement.get());
    }

    /**
     * The callback comes from a background thread, so showing the pictures is posted to the UI
     * thread.
     */
    private void showPicsSafely() {
        UiHelper.runOnUiThreadSafe(this.context, this::showPics);
    }

    /**
     * Records that the cover is being picked and where it will be saved, then opens the picker
     * with 590x330 as the crop size.
     */
    private void pickCoverPic() {
        isSelectIcon = false;
        pathSaveImg = getDetPathCover();
        showEditorGallery(pathSaveImg, 590, 330);
        EventRouter.onEventPrimary(context, "click_thumbnail");
    }

    /**
     * Same as the cover pick, for the icon, with a 326x327 crop size.
     */
    private void pickIconPic() {
        isSelectIcon = true;
        pathSaveImg = getDetPathIcon();
        showEditorGallery(pathSaveImg, 326, 327);
        EventRouter.onEventPrimary(context, "click_cover");
    }

    /**
     * Stops the simulated progress timer and drops it, so the next upload starts a new one.
     */
    private void resetProgress() {
        progress.set(0);
        if (null != simulateProgressLogic) {
            simulateProgressLogic.cacelTimeTask();
            simulateProgressLogic = null;
        }
        progressTip.set("0%");
    }

    private void resetWorkflowTip() {
        workFlowTip.set(LangHelper.getString(R.string.app_online_tip_compress_game_res));
    }

    private void showAgreementDialog() {
        ProtocolDialog protocolDialog = new ProtocolDialog(context, "blockman_upload_protocol.txt");
        protocolDialog.show();
        EventRouter.onEventPrimary(context, "click_userarrgement");
    }

    /**
     * A local cover file comes first; the server URL is used only when no local file exists and
     * the URL matches WEB_URL. context has to be an Activity because of the casts.
     */
    private void showCoverPic() {

        if (gameInfo == null || context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(gameInfo.getLocalCoverPathName())) {
            File coverPicFile = new File(gameInfo.getLocalCoverPathName());
            if (coverPicFile.exists()) {
                isCoverAddVisible.set(false);
                coverTip.set(LangHelper.getString(R.string.app_game_publish_tip_cover_change));
                GlideUtils.loadFile((Activity) context, coverPicFile, binding.backgroundImage);
                return;
            }
        }
        if (!TextUtils.isEmpty(gameInfo.getCoverUrl()) && Patterns.WEB_URL.matcher(gameInfo.getCoverUrl()).matches()) {
            isCoverAddVisible.set(false);
            coverTip.set(LangHelper.getString(R.string.app_game_publish_tip_cover_change));
            GlideUtils.loadUrl((Activity) context, gameInfo.getCoverUrl(),R.mipmap.app_img_model_updating, binding.backgroundImage);
        }
    }

    /**
     * Shows the labels, then turns the game's stored type strings into label positions so that
     * earlier choices show up as selected.
     */
    private void showGameType(List<GameTypeMap.GameType> gameTypes) {
            isGameTypeLoadIconVisible.set(false);
            if (context != null) {
                binding.gameTypeLabels.setLabels(gameTypes, (label, position, data) -> {
                    return data.getName();
                });

                //回显 选中的游戏类型
                List<String> types = gameInfo.getTypes();
                if(typesInt == null){
                    typesInt = new ArrayList<Integer>();
                }
                if(types != null && types.size() > 0){
                    for(int j = 0; j < types.size(); j++){
                        String type = types.get(j);
                        try{
                            // Types that are not numbers are skipped. So are numbers that match no
                            // server type; e.g. stored ["5","x"] against server types [3,5]
                            // selects position 1 only.
                            int t = Integer.parseInt(type);
                            for(int i = 0; i < gameTypes.size(); i ++){
                                if(gameTypes.get(i).getTyp() == t){// 选中的type 存在与服务器返回的类型列表中
                                    typesInt.add(i);
                                    break;
                                }
                            }
                        }catch (NumberFormatException e) {
                        }

                    }
                    // Selections are applied only when the game already has types.
                    binding.gameTypeLabels.setSelects(typesInt); //设置选中项
                }

            }
    }

    /**
     * Same lookup order as showCoverPic: an existing local icon file, then a valid icon URL.
     */
    private void showIconPic() {
        if (gameInfo == null || context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(gameInfo.getLocalIconPathName())) {
            File iconPicFile = new File(gameInfo.getLocalIconPathName());
            if (iconPicFile.exists()) {
                //打开新的图标
                isIconAddVisible.set(false);
                iconTip.set(LangHelper.getString(R.string.app_game_publish_tip_icon_change));
                GlideUtils.loadFile((Activity) context, iconPicFile, binding.specialIcon);
                return;
            }
        }
        if (!TextUtils.isEmpty(gameInfo.getIconUrl()) && Patterns.WEB_URL.matcher(gameInfo.getIconUrl()).matches()) {
            isIconAddVisible.set(false);
            iconTip.set(LangHelper.getString(R.string.app_game_publish_tip_icon_change));
            GlideUtils.loadUrl((Activity) context, gameInfo.getIconUrl(),R.mipmap.app_img_model_updating, binding.specialIcon);
        }
    }

    private void showRuleTip() {
        TipShowController.newInstance().tipRuleGainGoladDiamand(context);
    }

    /**
     * When an upload for this game is already running (e.g. the page was opened again), it listens
     * again and hides the upload button.
     */
    private void showUploadProgress() {
        if (UploadManager.isUploading(gameInfo)) {
            initMessenger();
            isBtnUploadVisible.set(false);
            updateProgress();
        } else {
            isBtnUploadVisible.set(true);
        }
    }

    /**
     * 处理图标替换
     */
    private  boolean solveIconChanged(final GameInfo gameInfo, Runnable callBack) {

        AsyncTask.execute(() -> {
            long start = System.currentTimeMillis();
            File screenShotDir = new File(GamePathUtils.joinPath(gameInfo.getLocalPathName(), DIR_ICON_UPLOAD_REPLACE));
            File settingFile = new File(GamePathUtils.joinPath(gameInfo.getLocalPathName(), "setting.json"));
            try {
                if (checkUpdateIcon(screenShotDir, settingFile)) {
                    //执行图标替换
                    String[] list = screenShotDir.list();
                    // Every matching file is copied to the same destination, so if several files
                    // share a prefix, the last one in list() order is the one kept.
                    for(String filename : list){
                        if(filename.startsWith(PREFIX_ICON_UPLOAD_SQUARE_)){
                            String sourcedfile = GamePathUtils.joinPath(screenShotDir.getAbsolutePath(),filename);
                            FileUtils.copyFile(new File(sourcedfile),new File(getDetPathIcon()));
                            gameInfo.setLocalIconPathName(getDetPathIcon());
                            // The refresh token is sent from the UI thread; only the icon branch
                            // sends it.
                            UiHelper.runOnUiThreadSafe(context,() -> Messenger.getDefault().sendNoMsg("token_game_list_detail_fresh"));
                            SharedUtils.putBoolean(context, getTagIconFresh(), true);
                        }
                        if(filename.startsWith(PREFIX_ICON_UPLOAD_REC)){
                            String sourcedfile = GamePathUtils.joinPath(screenShotDir.getAbsolutePath(),filename);
                            FileUtils.copyFile(new File(sourcedfile),new File(getDetPathCover()));
                            gameInfo.setLocalCoverPathName(getDetPathCover());
                            SharedUtils.putBoolean(context, getTagCoverFresh(), true);
                        }
                    }

                    // gameInfo is saved once, after every file has been handled.
                    GameInfoStore.getInstance().save(gameInfo);

                }
            } catch (Exception e) {
            } finally {
                // The callback runs in finally, so the pictures are shown even when the copy
                // throws.
                callBack.run();
                Logger.e("solveIconChanged: 替换图片耗时->" + (System.currentTimeMillis() - start));
                try {
                    // The screenshot folder is removed after every check, so the same screenshots
                    // are used at most once.
                    FileUtils.deleteRecursively(screenShotDir);
                } catch (Exception e1) {
                }
            }
        });
        return false;
    }

    private void tiponStatusUnEditable() {
        TipToast.showPositiveToast(context, R.string.app_game_list_tip_could_not_edit_warn);
    }

    /**
     * Validates, checks the description and types, then starts the upload only if UploadManager
     * accepts this game.
     */
    private void uploadGame() {
        EventRouter.onEventSecondary(context, "click_uploadgame_upload");
        if (validateGame()) {
            // gameNameEdit holds the description (initData fills it from getDesc).
            String data = binding.gameNameEdit.getText().toString();

                // A description of 15 characters or fewer is rejected.
                if(data.length()<=15) {
                    TipToast.showPositiveToast(context, R.string.app_game_upload_tip_desc);
                    EventRouter.onEventPrimary(context, "toast_game_introduction");
                    return;
                }

            List<GameTypeMap.GameType> gameTypes = binding.gameTypeLabels  .getSelectLabelDatas();
            if(gameTypes != null && gameTypes.size() != 0){
                // typesInt is rebuilt from the selected labels' type ids; e.g. selected types 3
                // and 7 give [3, 7].
                typesInt = new ArrayList<>();
                for (int i = 0;i <gameTypes.size();i++){
                    GameTypeMap.GameType gameType = gameTypes.get(i);
                    int typeId = gameType.getTyp();
                    typesInt.add(typeId);
                }
            }else{
                TipToast.showPositiveToast(context, R.string.app_game_upload_tip_game_type);
                EventRouter.onEventPrimary(context, "toast_game_type");
                return;
            }

                if (UploadManager.startUpload(gameInfo)) {
                    isBtnUploadVisible.set(false);
                    // The name is saved before the model is created, so the upload uses the
                    // current name.
                    changeName();
                    initMessenger();
                    isEditEnable.set(false);

                    //取消上一个任务的完成监听
                    if(model != null){
                        // Drops the finished listener of the previous model so that only the new
                        // one reacts.
                        Messenger.getDefault().unregister(model, "token.app.upload.game.finished");
                        Logger.i("unregister 取消上一个任务成功的监听");
                    }
                    // Simulated progress feeds setProgressFraction until real progress arrives
                    // through updateProgress.
                    simulateProgressLogic = new SimulateProgressLogic(fraction -> {
                        setProgressFraction(fraction);
                    });
                    simulateProgressLogic.init();
                    model = new GamePublishModel(this,context,gameInfo, workFlowTip);
                    // Arguments: description text, selected type ids, then the name from
                    // gameDescEdit.
                    model.uploadGame(data, typesInt, binding.gameDescEdit.getText().toString());
                } else {
                    TipToast.showPositiveToast(context, R.string.app_game_publish_tip_upload_no_way);
                }
        }
    }

    /**
     * Checks in order and stops at the first failure: agreement ticked, an icon (URL or local), a
     * cover (URL or local), a non-empty name, then the two upload-frequency limits.
     */
    private boolean validateGame() {
        if (!isShowCheckAgreement.get()) {
            UiHelper.showToastRes(context, R.string.app_game_publish_tip_agree);
            return false;
        } else if (TextUtils.isEmpty(gameInfo.getIconUrl()) && TextUtils.isEmpty(gameInfo.getLocalIconPathName())) {
            TipToast.showPositiveToast(context, R.string.app_game_upload_tip1);
            EventRouter.onEventPrimary(context, "toast_gameicon_first");
            return false;
        } else if (TextUtils.isEmpty(gameInfo.getCoverUrl()) && TextUtils.isEmpty(gameInfo.getLocalCoverPathName())) {
            TipToast.showPositiveToast(context, R.string.app_game_upload_tip2);
            EventRouter.onEventPrimary(context, "toast_game_zhanshi");
            return false;
        }else if (TextUtils.isEmpty(binding.gameDescEdit.getText().toString())) {
            TipToast.showPositiveToast(context, R.string.app_game_upload_tip3);
            return false;
        } else if (SysBasicInfoCache.isUploadLimited()) {
            // The frozen time is fetched again from the server before the tip is shown.
            UploadFreezeTimer.getInstance().fetchUploadFrozenTime();
            TipShowController.newInstance().tipUploadFrequently(context);
            EventRouter.onEventPrimary(context, "toast_game_uploadtime");
            return false;
        } else if (UploadFreezeTimer.getInstance().isCounting()) {
            TipShowController.newInstance().tipUploadFrequently(context);
            EventRouter.onEventPrimary(context, "toast_game_uploadtime");
            return false;
        }

        return true;
    }

    @Override
    public void comeBack() {
        if(UploadManager.isUploading(gameInfo)){ //如果是正在上传的状态,提示不可离开
            if (cancelUploadDialog == null) {
                cancelUploadDialog = new TipTemplateDialog(context);
                cancelUploadDialog.showLeftBtn().setLeftBtnVal(LangHelper.getString(R.string.app_game_publish_btn_stop_upload)).smallBtnSize().setRightBtnVal(LangHelper.getString(R.string.app_game_publish_btn_keep_upload)).
                        setContent(LangHelper.getString(R.string.app_game_list_tip_could_not_leave_page)).
                        inWarnBg().setLeftClickListener(arg -> cancelUpload(arg));
            }
            // Prevents showing the dialog again when it is already on screen.
            if(!cancelUploadDialog.isShowing()){
                cancelUploadDialog.show();
            }
        }else{ //如果 没有上传　退出
            super.comeBack();
            cancelMonitor();
        }
    }

    @Override
    protected Fragment getFragment() {
        return this.gamePublishFragment;
    }

    /**
     * Key with the game id appended; e.g. id 12 gives "TAG_COVER_FRESH12".
     */
    public String getTagCoverFresh() {
        return TAG_COVER_FRESH + gameInfo.getId();
    }

    public String getTagIconFresh() {
        return TAG_ICON_FRESH + gameInfo.getId();
    }

    /**
     * Fills the fields from gameInfo, then starts the background picture check and the type load,
     * and resumes progress if an upload is already running. The steps that follow set the default
     * description and the localized texts.
     */
    public void initData() {
        binding.gameDescEdit.setText(gameInfo.getName());
        if (gameInfo.getDesc() != null) {
            binding.gameNameEdit.setText(gameInfo.getDesc());
        }
        resetWorkflowTip();
        changeDrawable = AppCompatResources.getDrawable(context, R.mipmap.app_icon_change);
        // Gives the drawable explicit bounds at its minimum size, which a drawable needs before it
        // can be drawn in place.
        changeDrawable.setBounds(0, 0, changeDrawable.getMinimumWidth(), changeDrawable.getMinimumHeight());
        loadLocalPic();
        loadGameType();
        showUploadProgress();
        binding.publishSvga.startAnimation();
        initDefaultContent();


        LangViews.setTextViewText(binding.passText,R.string.app_game_publish_tip_game_type); //游戏类型修改
        LangViews.setButtonText(binding.publishButton,R.string.app_game_publish_btn_nor); //开始发布
        LangViews.setTextViewText(binding.statusText,R.string.app_game_publish_tip_load_game_type); //游戏类型提示
        LangViews.setTextViewText(binding.titleText,R.string.app_game_publish_tx_agree); //用户须知
        LangViews.setTextViewText(binding.tipText,R.string.app_game_publish_tip_upload_protocol);
        LangViews.setHintText(binding.gameNameEdit,R.string.app_game_publish_game_desc); //游戏描述

    }

    /**
     * Registers the success, failure and progress handlers under this view model; cancelMonitor
     * removes the same three tokens.
     */
    public void initMessenger() {
        Messenger.getDefault().register(this, "token.app.upload.game.success", new Action0() {
            @Override
            public void call() {
                EventRouter.onEventPrimary(context, "uploadgame_successful");
                // Fills the bar, marks uploads as limited and refreshes the freeze timer, so
                // validateGame will block an immediate re-upload.
                progress.set(totalProgress.get());
                SysBasicInfoCache.setUploadLimited(true);
                UploadFreezeTimer.getInstance().fetchUploadFrozenTime();//更新请求服务器时间
                Logger.i("call: 游戏上传成功");
                if (context != null && !((Activity) context).isFinishing()) {
                    // The success dialog's callback leaves the page through comeBack.
                    TipShowController.newInstance().showUploadSuccess(context, (retData)->{
                        backAfterSuccess(retData);
                    });
                }

                isBtnUploadVisible.set(true);
                binding.publishButton.setText(R.string.app_game_publish_btn_nor);
                isEditEnable.set(true);
                // Clears the upload state and listeners the same way cancelUpload does, then sends
                // the game so that list and detail views refresh.
                UploadManager.cancelUpload(gameInfo);
                resetProgress();
                resetWorkflowTip();
                cancelMonitor();
                Messenger.getDefault().send(gameInfo, "GAME_LIST_ITEM_DETAIL_REFRESH");
                if (cancelUploadDialog != null && cancelUploadDialog.isShowing()) {
                    cancelUploadDialog.dismiss();
                }
            }

            private void backAfterSuccess(Object retData) {
                comeBack();
            }
        });

        Messenger.getDefault().register(this, "token.app.upload.game.failed", new Action0() {
            @Override
            public void call() {
                EventRouter.onEventPrimary(context, "uploadgame_fail");
                // The toast is posted to the UI thread; after it the button text changes to retry
                // and editing is turned back on.
                if (context != null) {
                    ((Activity) context).runOnUiThread(() -> showUploadWarn());
                }
                isBtnUploadVisible.set(true);
                binding.publishButton.setText(R.string.app_game_publish_btn_retry);
                isEditEnable.set(true);
                UploadManager.cancelUpload(gameInfo);
                resetProgress();
                resetWorkflowTip();
                cancelMonitor();
                if (cancelUploadDialog != null && cancelUploadDialog.isShowing()) {
                    cancelUploadDialog.dismiss();
                }
            }

            private void showUploadWarn() {
                TipToast.showPositiveToast(context, R.string.app_game_publish_tip_upload_warn);
            }
        });

        // Each progress update recomputes the percentage from UploadManager.
        Messenger.getDefault().register(this, "token.app.upload.game.update", () -> {
            refreshProgress();
        });
    }

    /**
     * Request code 3 is the picker result and 69 is the crop result, matching the codes passed to
     * requestPickImage and startCropTo.
     */
    public void onActivityResult(FragmentActivity activity, final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 3:
                try {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // From Android N on, the picked content URI goes straight to the
                            // cropper; on older versions it is first turned into a file URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                AvatarCropper.getInstance().startCropTo(uri, activity, picFileAdr, picWidth, picHeight, 69);
                            } else {
                                Uri selectUri = AvatarCropper.getInstance().toFileUri(activity, uri);
                                AvatarCropper.getInstance().startCropTo(selectUri, activity, picFileAdr, picWidth, picHeight, 69);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 69:
                // A cancelled crop leaves no new picture to take.
                if (resultCode != Activity.RESULT_OK) break;
                try {
                    // The cropped file is looked for in the crop folder under the last path
                    // segment of picFileAdr, slash included; e.g. "/res/g_icon.jpg" gives
                    // getIconCutPath() + "/g_icon.jpg".
                    File file = new File(PathHelper.getIconCutPath() + picFileAdr.substring(picFileAdr.lastIndexOf("/")));
                    AvatarCropper.getInstance().copyFile(new File(file.getPath()).getPath(),
                            new File(picFileAdr).getPath(), new OnDataListener<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    // If the copy left no file at pathSaveImg, a missing-picture
                                    // tip is shown and nothing is saved.
                                    if (! new File(pathSaveImg).exists() && context != null){
                                        TipToast.showPositiveToast(context, R.string.app_game_publish_tip_upload_photo_miss);
                                        return;
                                    }
                                    Logger.i("onSuccess: 图片的路径-->" + pathSaveImg);
                                    // The icon branch also sends the list/detail refresh token;
                                    // both branches save gameInfo and set their per-game flag.
                                    if (isSelectIcon) {
                                        gameInfo.setLocalIconPathName(pathSaveImg);
                                        GameInfoStore.getInstance().save(gameInfo);
                                        Messenger.getDefault().sendNoMsg("token_game_list_detail_fresh");
                                        showIconPic();
                                        SharedUtils.putBoolean(context, getTagIconFresh(), true);
                                    } else {
                                        gameInfo.setLocalCoverPathName(pathSaveImg);
                                        GameInfoStore.getInstance().save(gameInfo);
                                        showCoverPic();
                                        SharedUtils.putBoolean(context, getTagCoverFresh(), true);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        cancelMonitor();
        if (model != null) {
            Messenger.getDefault().unregister(model, "token.app.upload.game.finished");
            Logger.i("tom", "unregister" + model.hashCode());
        }
        binding.publishSvga.stopAnimation();
    }

    /**
     * Saves the target path and crop size for onActivityResult, then opens the image picker with
     * request code 3.
     */
    public void showEditorGallery(String picFileAdr, int picWidth, int picHeight) {
        this.picFileAdr = picFileAdr;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        AvatarCropper.getInstance().requestPickImage((Activity) context, 3);
        Logger.e("showEditorGallery---", picFileAdr + " " + picWidth + " " + picHeight);
    }

    /**
     * Turns UploadManager's fraction into a percentage (e.g. 0.375 with total 100 gives 37 after
     * truncation) and passes the fraction to the simulated progress when it is running.
     */
    public void updateProgress() {
        int count = (int) (UploadManager.uploadProgress * totalProgress.get());
        if (simulateProgressLogic != null) {
            simulateProgressLogic.updateProgress(UploadManager.uploadProgress);
        }

        // A zero fraction shows "0%" directly.
        if (UploadManager.uploadProgress == 0) {
            progressTip.set("0%");
        } else {
            progressTip.set(count + "%");
        }
    }
}
