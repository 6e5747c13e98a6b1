/*
 * Drives the startup screen by running several independent checks in parallel: app version, game
 * resources, server shutdown notices, language loading and local game list initialisation. It
 * opens the account login page only after all of them succeed. Each result arrives through a
 * Messenger callback or listener that sets a flag and then calls enterAccountLoginFragment. That
 * method re-checks every flag, so whichever result comes last triggers the transition. A shutdown
 * notice sets a permanent block and shows a notice dialog instead. Local game work runs on an
 * AsyncTask and finishes by starting GameUserMatcher.
 */
package com.lanlalin.blockmaneditor.view.fragment.checkupdate;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.ServerStatus;
import com.lanlalin.blockmaneditor.entity.notice.NoticeAddressResp;
import com.lanlalin.blockmaneditor.utils.DeviceIdHelper;
import com.lanlalin.blockmaneditor.utils.LangManager;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.local.GameInvisibleCleaner;
import com.lanlalin.blockmaneditor.utils.game.local.GameUserMatcher;
import com.lanlalin.blockmaneditor.utils.migrate.MigrateManager;
import com.lanlalin.blockmaneditor.view.dialog.web.WebViewDialog;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.UrlControl;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.blockmaneditor.web.ServerStatusChecker;
import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.MarketUtil;
import com.lanlalin.common.utils.MultiThreadHelper;
import com.lanlalin.common.utils.PermissionUtils;
import com.lanlalin.common.utils.ProcessUtil;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.login.LoginHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class CheckUpdateViewModel extends ViewModel {

    public static final String TAG = "CheckUpdateViewModel";

    /**
     * 是否完成了不显示在主界面上的游戏列表初始处理
     */
    public static AtomicBoolean isLocalGameShowInitOperFinished = new AtomicBoolean(false);

    /**
     * The model receives these observables and writes download or copy progress into them. A total
     * of 100 with progress 0 shows an empty bar until the model updates it.
     */
    public ObservableField<Integer> totalProgress = new ObservableField<>(100);
    public ObservableField<Integer> progress = new ObservableField<>(0);
    public ObservableField<String> progressText = new ObservableField<>("");
    public ObservableField<String> progressTip = new ObservableField<>("");
    /***
     * progress ---- 下载进度
     * progressText ---- 大小/单位
     * progressTip ---- 状态，ie 更新中、校检中
     */

    //是否显示取消按钮；true 显示; false 不显示
    public ObservableField<Boolean> isShowCancel = new ObservableField<>(false);

    public ReplyCommand onCancelClick = new ReplyCommand(() -> onCancel());
    public ReplyCommand pageOnClick = new ReplyCommand(() -> pageOnClick());

    private TemplateFragment fragment;
    private CheckUpdateModel model;

    private Context context;
    private WebViewDialog webViewDialog;
    private NoticeAddressResp noticeAddressResp;

    /**
     * Set when login entry was requested before local game init finished. onGameInitFinished then
     * proceeds even if the matcher has not reported completion.
     */
    private boolean isCloseClick = false;
    public boolean isNeedInitLocalGame = true; //启动app时是否需要做不显示的游戏列表的初始处理？默认值为true

    public boolean updateCheckFinished = false;
    /**
     * getAndSet(false) in enterAccountLoginFragment makes sure the login page is entered once,
     * even if several later callbacks also pass every gate.
     */
    public AtomicBoolean firstTime = new AtomicBoolean(true);

    private boolean gameInitFinished = false;
    private boolean langLoadFinished = false;
    /**
     * Never reset once true. It makes enterAccountLoginFragment return early and makes page clicks
     * reopen the notice dialog.
     */
    private boolean isShutdownServer = false;
    private boolean checkShutdownServerFinished = false; //停服检查是否已完成
    private LoadingViewController loadingViewController;
    private GameUserMatcher userGameMatchLogic;


    /**
     * Messenger handlers are registered before initData starts the checks whose results come back
     * as those messages.
     */
    public CheckUpdateViewModel(Context context, CheckUpdateFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.model = new CheckUpdateModel();

        progressTip.set(LangHelper.getString(R.string.app_check_update_check_update));

        initMessenger();
        initData();
    }

    private void startApkDownload(String updateUrl) {
        if (model != null) {
            model.downLoadApk(context, updateUrl, totalProgress, progress, progressText);
        }
    }

    /**
     * Handler for FLAG_LOCAL_GAME_INIT_FINISHED. It marks game init done only if entry was already
     * requested or the matcher reports it has finished; otherwise the flag stays false and login
     * waits.
     */
    private void onGameInitFinished() {
        if (isCloseClick || GameUserMatcher.isMatchFinished()) {
            gameInitFinished = true;
            enterAccountLoginFragment();
        }
    }

    /**
     * If local init is already done, it marks game init finished and tries to enter login.
     * Otherwise it records the request and shows a loading view, which the next
     * enterAccountLoginFragment call dismisses.
     */
    private void handleLoginEntry() {
        if (isLocalGameShowInitOperFinished.get()) {
            gameInitFinished = true;
            enterAccountLoginFragment();
        } else {
            isCloseClick = true;
            showLoadingDialog();
        }
    }

    /**
     * Errors, server errors and a not-stopped result all fall through to the notice-based shutdown
     * check. When the server is stopped, a non-cancelable dialog is shown and
     * checkShutdownServerFinished stays false, so login is never entered. Button 0 kills the
     * process, button 1 dismisses, and button 2 opens the given URL.
     */
    private void checkGarenaServerStatus() {
        ServerStatusChecker.checkServerStatus(context, new OnResponseListener<ServerStatus>() {
            @Override
            public void onError(int code, String message) {
                checkShutdownServerStatus();
            }

            @Override
            public void onServerError(int code, String message) {
                checkShutdownServerStatus();
            }

            @Override
            public void onSuccess(ServerStatus result) {
                if (result != null && result.isStopped()) {
                    WebViewDialog dialog = WebViewDialog.newDialog(context, result.getUrl(), new WebViewDialog.BtnOnClickListener() {
                        @Override
                        public void onClick(WebViewDialog dialog, int btnIndex, String url) {
                            switch (btnIndex) {
                                case 0: {
                                    ProcessUtil.killAppProcessDelay((Activity) context);
                                    dialog.dismiss();
                                    break;
                                }
                                case 1: {
                                    dialog.dismiss();
                                    break;
                                }
                                case 2: {
                                    MarketUtil.openWebPage(context, url);
                                    break;
                                }
                            }
                        }
                    });

                    // Buttons 0 and 1 dismiss the dialog explicitly, so auto-dismiss is turned off
                    // here.
                    dialog.setCancelable(false);
                    dialog.setAutoDismiss(false);
                    dialog.show();
                } else {
                    checkShutdownServerStatus();
                }
            }
        });
    }

    private void checkServerStatus() {
        if (AppConfUtils.isGarena()) {
            checkGarenaServerStatus();
        } else {
            checkShutdownServerStatus();
        }
    }

    private void checkShutdownServerStatus() {
        // The fetched notice goes to onShutdownNoticeFetched. That callback is the only place that
        // sets checkShutdownServerFinished.
        UrlControl.getNoticeUrl(context, -1, (noticeAddressResp -> {
            onShutdownNoticeFetched(noticeAddressResp);
        }));
    }

    private void dismissLoadingDialog() {
        if (loadingViewController != null) {
            loadingViewController.removeLoadingView();
        }
    }

    /**
     * 进入登录／注册页面
     */
    private void enterAccountLoginFragment() {
        Logger.d(TAG, "isStopServerCheck:" + isStopServerCheck());
        Logger.d(TAG, "langLoadFinished:" + langLoadFinished);
        Logger.d(TAG, "isAutoLoginFinished:" + LoginHelper.getLoginFlag());
        Logger.d(TAG, "gameInitFinished:" + gameInitFinished);
        Logger.d(TAG, "updateCheckFinished:" + updateCheckFinished);
        Logger.d(TAG, "checkShutdownServerFinished:" + checkShutdownServerFinished);

        dismissLoadingDialog();

        if (isStopServerCheck()) {
            return;
        }

        if (!checkShutdownServerFinished) {
            return;
        }

        if (!langLoadFinished) {
            return;
        }

        if (!LoginHelper.getLoginFlag()) {
            return;
        }

        if (!gameInitFinished) {
            return;
        }

        if (!updateCheckFinished) {
            return;
        }

        Logger.d(TAG, "进入用户注册页");
        // Only the first call that passes all gates enters login, because firstTime is consumed
        // here.
        if (firstTime.getAndSet(false) && model != null && fragment != null) {
            model.enterAccountLogin(fragment);
        }
    }

    /**
     * Hides the cancel button before the model starts checking or copying game resources and
     * reports progress through the observables.
     */
    private void gameResCheckUpdate() {
        isShowCancel.set(false);
        if (model != null) {
            model.getGameResource(context, totalProgress, progress, progressText, progressTip);
        }
    }

    private void getNoticeAddressFinished(NoticeAddressResp noticeAddressResp) {
        this.noticeAddressResp = noticeAddressResp;
        dismissLoadingDialog();
        showNoticeDialog(noticeAddressResp);
    }

    /**
     * Marks the shutdown permanently and shows the notice. It reuses a notice already cached by an
     * earlier fetch; otherwise it fetches one first, and getNoticeAddressFinished both caches it
     * and shows it.
     */
    private void handleShutdownServerMsg() {
        Logger.e(TAG, "setShutdownServer");
        isShutdownServer = true;

        if (noticeAddressResp == null) {
            UrlControl.getNoticeUrl(context, 1, (noticeAddressResp -> {
                getNoticeAddressFinished(noticeAddressResp);
            }));

        } else {
            showNoticeDialog(noticeAddressResp);
        }
    }

    private void runLocalGameInit() {
        initLocalGame();
    }

    /**
     * The version check's callback starts the resource check. A start type of 3 in the fragment
     * arguments means the shutdown notice is shown immediately, before any check returns.
     */
    private void initData() {
        model.checkNewVersion(context, this, isShowCancel, this::onNewVersionChecked);

        Bundle bundle = fragment.getArguments();
        if (bundle != null && bundle.getInt("start.activity.type", 0) == 3) {
            handleShutdownServerMsg();
        }

        checkServerStatus();
        UrlControl.getUserAgreementUrl(context);
        UrlControl.getAppConfig(context);

        LangManager.fetchLangMapList();
        LangManager.fetchLangConf();
    }

    private void initMessenger() {

        // The download message carries the APK URL as a String payload.
        Messenger.getDefault().register(this, "token.app.update.download", String.class,
                (updateUrl) -> startApkDownload(updateUrl));

        Messenger.getDefault().register(this, "token.app.enter.account.login", () -> tryEnterLoginFragment());
        Messenger.getDefault().register(this, "token.app.check.res.copy", () -> gameResCheckUpdate());
        Messenger.getDefault().register(this, "token.app.auto.login.finished", () -> enterAccountLoginFragment());

        Messenger.getDefault().register(this, "token.app.lang.load.finished", () -> langLoadFinished());

        Messenger.getDefault().register(this, "token.server.shutdown", () -> handleShutdownServerMsg());
    }

    /**
     * Unregisters any previous matcher and handler first, so repeated calls never leave two
     * listeners. The finish handler is registered before start() so an early completion message is
     * not missed.
     */
    private void initUserGameMatch() {
        if (userGameMatchLogic != null) {
            userGameMatchLogic.unregister2();
        }
        userGameMatchLogic = new GameUserMatcher();
        userGameMatchLogic.register2();
        Messenger.getDefault().unregister(this, "FLAG_LOCAL_GAME_INIT_FINISHED");
        Messenger.getDefault().register(this, "FLAG_LOCAL_GAME_INIT_FINISHED", () -> onGameInitFinished());
        userGameMatchLogic.start();
    }

    private boolean isStopServerCheck() {
        return isShutdownServer;
    }

    /**
     * Switches to the UI thread through UiHelper, and runLocalGameInit then hands the actual work
     * to AsyncTask.
     */
    private void onMigrateFinished() {
        UiHelper.runOnUiThreadSafe(context, () -> runLocalGameInit());
    }

    private void langLoadFinished() {
        langLoadFinished = true;
        enterAccountLoginFragment();
    }

    /**
     * The shutdown check counts as finished whatever the result is, including null. Only a notice
     * with isStop() true diverts to the shutdown path; anything else retries login entry.
     */
    private void onShutdownNoticeFetched(NoticeAddressResp noticeAddressResp) {
        this.noticeAddressResp = noticeAddressResp;
        checkShutdownServerFinished = true;

        if (noticeAddressResp != null && noticeAddressResp.isStop()) {
            handleShutdownServerMsg();
        } else {
            enterAccountLoginFragment();
        }
    }

    /**
     * Cancel treats the update check as finished, pauses all model downloads, and goes straight to
     * the resource check.
     */
    private void onCancel() {
        setUpdateCheckFinished(true);
        if (model != null) {
            model.downloadPauseAll();
        }
        gameResCheckUpdate();
    }

    private void onNewVersionChecked(Object obj) {
        gameResCheckUpdate();
    }

    /**
     * While shut down, tapping the page reopens the notice dialog, which may have been dismissed
     * with button 1.
     */
    private void pageOnClick() {
        if (isStopServerCheck()) {
            showNoticeDialog(noticeAddressResp);
        }
    }

    private void showLoadingDialog() {
        if (loadingViewController == null) {
            loadingViewController = new LoadingViewController((Activity) context);
        }

        loadingViewController.showLoadingView();
    }

    private void showLocalInvisibleGame() {
        GameInvisibleCleaner.initDeleteTask();

        Logger.i(TAG, "showLocalInvisibleGame: 开启显示不显示的游戏列表的任务");
    }

    /**
     * A null notice is ignored. The dialog is built once from the first notice and reused
     * afterwards, so later calls only show it again if it is hidden. Button 2 turns off
     * auto-dismiss before opening the page.
     */
    private void showNoticeDialog(NoticeAddressResp noticeAddressResp) {
        if (noticeAddressResp == null) {
            return;
        }

        if (webViewDialog == null) {
            webViewDialog = WebViewDialog.newDialog(context, noticeAddressResp, new WebViewDialog.BtnOnClickListener() {
                @Override
                public void onClick(WebViewDialog dialog, int btnIndex, String url) {
                    switch (btnIndex) {
                        case 0: {
                            ProcessUtil.killAppProcessDelay((Activity) context);
                            dialog.dismiss();
                            break;
                        }
                        case 1: {
                            dialog.dismiss();
                            break;
                        }
                        case 2: {
                            webViewDialog.setAutoDismiss(false);

                            MarketUtil.openWebPage(context, url);
                            break;
                        }
                    }
                }
            });
        }

        if (!webViewDialog.isShowing()) {
            webViewDialog.show();
        }
    }

    private void tryEnterLoginFragment() {
        MultiThreadHelper.postOnMainThread(() -> handleLoginEntry());
    }

    /**
     * Runs when the invisible-game task reports completion. It logs the elapsed milliseconds
     * measured from startTm, marks local init done, and then starts uid matching.
     */
    private void onLocalGameInitTimed(long startTm) {
        long endTime = System.currentTimeMillis();

        Logger.d(TAG, "initLocalGame: 把不显示的游戏列表添加到数据库耗时: " + (endTime - startTm));

        isLocalGameShowInitOperFinished.set(true);

        //进行gameId：uid映射的初始化
        initUserGameMatch();
    }

    /**
     * Synchronized so concurrent AsyncTask runs handle the shared flags one at a time. If the
     * delete task and matching are both done, the completion message is wired to request login
     * entry and the task is run again. If only the delete task is done, matching starts. If the
     * delete task is not done, the completion message is wired to onLocalGameInitTimed before the
     * task starts, so the message cannot arrive before its handler exists.
     */
    private void doInitLocalGame() {
        synchronized (this) {
            isNeedInitLocalGame = false;

            if (GameInvisibleCleaner.isDeleteTaskFinished()) {
                Logger.d(TAG, "initLocalGame: 已经处理了不显示的游戏列表");

                CheckUpdateViewModel.isLocalGameShowInitOperFinished.set(true);

                if (GameUserMatcher.isMatchFinished()) {
                    Logger.d(TAG, "启动app时: 检验本地游戏列表和数据库的内容");

                    Messenger.getDefault().unregister(this, "MSG_FINISHED_LOCAL_GAME_INIT");
                    Messenger.getDefault().register(this, "MSG_FINISHED_LOCAL_GAME_INIT", () -> {
                        Messenger.getDefault().sendNoMsg("token.app.enter.account.login");
                    });

                    showLocalInvisibleGame();

                } else {
                    initUserGameMatch();
                    Logger.d(TAG, "initLocalGame: 进行gameId：uid映射的初始化");
                }

            } else {
                Logger.d(TAG, "initLocalGame: 开始初始化操作");

                long startTm = System.currentTimeMillis();
                Messenger.getDefault().unregister(this, "MSG_FINISHED_LOCAL_GAME_INIT");
                Messenger.getDefault().register(this, "MSG_FINISHED_LOCAL_GAME_INIT", () -> onLocalGameInitTimed(startTm));

                //显示不显示的游戏列表
                showLocalInvisibleGame();
            }
        }
    }

    /**
     * If cover migration is needed, local game init waits for the migration callback; otherwise it
     * starts at once.
     */
    public void checkIfMigrateRes() {
        if (MigrateManager.getInstance().needsCoverMigration()) {
            Logger.d(TAG, "checkIfMigrateRes: 需要迁移");
            MigrateManager.getInstance().start(context, () -> onMigrateFinished());
        } else {
            Logger.d(TAG, "checkIfMigrateRes: 不需要迁移");
            initLocalGame();
        }
    }

    public void initLocalGame() {
        // Runs doInitLocalGame off the calling thread on AsyncTask's default executor.
        AsyncTask.execute(() -> doInitLocalGame());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Messenger.getDefault().unregister(this);
        if (userGameMatchLogic != null) {
            userGameMatchLogic.unregister2();
        }
    }

    /**
     * Called once storage permission is available. In sandbox builds it also stores the Android
     * ID.
     */
    public void onRequestPermissionSuccess() {
        //迁移资源或者初始化程序
        checkIfMigrateRes();

        if (AppConfUtils.isSandbox()) {
            DeviceIdHelper.saveAndroidId(fragment.getContext());
        }
    }

    @Override
    public void onResume() {
        requestPermissionAndInit();
    }

    public void requestPermissionAndInit() {

        // A true return means both storage permissions are already granted. Otherwise a request
        // with code 1002 is issued and this method does nothing further.
        if (PermissionUtils.checkAndApplyfPermissionFragment(fragment,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                1002)) {
            onRequestPermissionSuccess();
        }
    }

    public void setUpdateCheckFinished(boolean updateCheckFinished) {
        this.updateCheckFinished = updateCheckFinished;
    }
}
