/*
 * Hosts the game engine screen: onCreate checks the start parameters, builds the background
 * controller, renderer and GL surface view, and wires app-wide Messager events to calls on the
 * surface view. Registrations are keyed by this activity's hashCode so onDestroy can drop them
 * together, and the ads timer and MtpManager session are started at the end of onCreate. Engine
 * callbacks such as dialogs, loading tips and init reach the UI as Message objects posted to
 * mHandler or mChildHandler, while loading visuals go through the BgViewController held in col.
 * Invite messages arrive as events and are shown through InviteViewLogic, whose click forwards the
 * invite only when its engine version matches.
 */
package com.lanlalin.blockmango;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.router.Controller;
import com.lanlalin.blocky.router.ControllerType;
import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.StartParamStore;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.utils.TAgentEventUtil;
import com.lanlalin.common.utils.ToastUtils;
import com.lanlalin.game.R;
import com.lanlalin.gameblocky.utils.GameEventReporter;
import com.lanlalin.greendao.entity.InviteMessage;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.DataCallback;
import com.lanlalin.messager.model.MessageData;
import com.lanlalin.messager.model.VoidCallback;
import com.lanlalin.mtp.MtpManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.fmod.FMOD;

public class BlockManEchoesActivity extends EchoesActivity {

    private static final String TAG = "EchoesActivity";
    private static final String CHILD_TAG = "ChildThread";
    /**
     * Owns the root view, loading background and tip text; created in init, so every method that
     * touches it assumes init has already run.
     */
    private BgViewController col;
    /**
     * Latest invite received through the invite event; null until one arrives, which makes a click
     * show the version toast.
     */
    private InviteMessage inviteMessage;
    /**
     * Set only after the MtpManager login succeeds, so the pause and resume hooks stay silent
     * until then.
     */
    private boolean mtpInit = false;

    private Timer adsTimer;
    private InviteViewLogic inviteViewLogic;

    /**
     * Creates the timer once; a second call while it exists does nothing. The first event fires
     * after 60000 ms (60 s) and then every 60 s until stopTimer cancels it in onDestroy. TimerTask
     * runs on the timer's own thread, not the UI thread.
     */
    private void adsTimer() {
        if (adsTimer == null) {
            adsTimer = new Timer();
            adsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Messager.getInstance().sendVoidEvent("com.lanlalin.editor.blockmaneditor.is.show.ads.timer");
                }
            }, 60000, 60000);
        }
    }

    private void onMapDownloadSuccess() {
        col.onLoadingTips(LangHelper.getString(R.string.game_download_map_successfull), false);
    }

    /**
     * finish only asks for the activity to close; killing the current pid right after ends the
     * process, so later lifecycle callbacks of this activity may not run.
     */
    private void killProcessAndFinish() {
        finish();
        Process.killProcess(Process.myPid());
    }

    private void onInviteClick(View view) {
        // Chooses the engine by the invite's flag: 0 compares against v1's engine version, any
        // other value against v2's. For example an invite with isNewEngine 1 and a game version
        // equal to v2's passes; a null invite or any mismatch only shows the toast.
        if (inviteMessage == null || inviteMessage.getGameVersion() != (inviteMessage.getIsNewEngine() == 0 ? EngineEnv.v1() : EngineEnv.v2()).getEngineVersion()) {
            ToastUtils.showShortToast(this, R.string.game_party_version_different);
        } else {
            MessageData messageData = new MessageData();
            messageData.putSerializable("invite.team.message", inviteMessage);
            Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.show.invite.message.next", messageData);
            // Hides the invite dialog only after the invite has been forwarded, so a rejected
            // click leaves it on screen.
            inviteViewLogic.getDialog().setVisibility(View.GONE);
        }
    }

    private void initBroadcastReceiver() {
        // Each handler reads the friend id with 0 as default, then moves to the UI thread before
        // calling the surface view. getInstance is checked there because the view may be gone by
        // the time the posted code runs. The friend flag selects code 2 when true and 1 when
        // false.
        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.enter.game.check.back", new DataCallback() {
            @Override
            public void onCall(final MessageData data) {
                final long userId = data.getLong("game.friend.id.back", 0);
                if (data.getBoolean("game.is.friend.back", false)) {
                    runOnUiThread(() -> {
                        if (EchoesGLSurfaceView.getInstance() != null) {
                            EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(2, userId);
                        }
                    });

                } else {
                    runOnUiThread(() -> {
                        if (EchoesGLSurfaceView.getInstance() != null) {
                            EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(1, userId);
                        }
                    });
                }
                Logger.e("EchoesGLSurfaceView", "getFriendDetailNotNull");
            }
        });

        // The same pattern as above, but with a fixed result code per event: 3 for agree, 10000
        // for agree error, 4 for request, 10001 for request error.
        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.agree.add.friend.back", new DataCallback() {
            @Override
            public void onCall(final MessageData data) {
                final long userId = data.getLong("game.friend.id.back", 0);
                runOnUiThread(() -> {
                    if (EchoesGLSurfaceView.getInstance() != null) {
                        EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(3, userId);
                    }
                });
                Logger.e("EchoesGLSurfaceView", "getFriendDetailNotNull");
            }
        });

        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.agree.add.friend.error.back", new DataCallback() {
            @Override
            public void onCall(final MessageData data) {
                final long userId = data.getLong("game.friend.id.back", 0);
                runOnUiThread(() -> {
                    if (EchoesGLSurfaceView.getInstance() != null) {
                        EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(10000, userId);
                    }
                });
            }
        });

        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.request.add.friend.back", new DataCallback() {
            @Override
            public void onCall(final MessageData data) {
                final long userId = data.getLong("game.friend.id.back", 0);
                runOnUiThread(() -> {
                    if (EchoesGLSurfaceView.getInstance() != null) {
                        EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(4, userId);
                    }
                });
            }
        });

        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.request.add.friend.error.back", new DataCallback() {
            @Override
            public void onCall(final MessageData data) {
                final long userId = data.getLong("game.friend.id.back", 0);
                runOnUiThread(() -> {
                    if (EchoesGLSurfaceView.getInstance() != null) {
                        EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(10001, userId);
                    }
                });
            }
        });

        // Stores the ads flag in multi-process preferences so other processes can read it, then
        // triggers game action 4; hide.ads below writes false and triggers 5.
        Messager.getInstance().registerVoidCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.show.ads", new VoidCallback() {
            @Override
            public void onCall() {
                SharedUtils.putMultiProcessBoolean(BlockManEchoesActivity.this, "is.show.ads", true);
                mGLSurfaceView.onGameActionTrigger(4);
            }
        });

        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.hide.ads", new DataCallback() {
            @Override
            public void onCall(MessageData data) {
                SharedUtils.putMultiProcessBoolean(BlockManEchoesActivity.this, "is.show.ads", false);
                mGLSurfaceView.onGameActionTrigger(5);
            }
        });

        // Missing keys default to 0. Result 1 or 2 reports a watched ad for that place, 3 reports
        // a closed ad, and any other value, 0 included, is ignored.
        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.show.engine2.ads.success", new DataCallback() {
            @Override
            public void onCall(MessageData data) {
                int place = data.getIntOr("game.ads.type", 0);
                int isShow = data.getIntOr("game.ads.result", 0);

                switch (isShow) {
                    case 1:
                        EchoesGLSurfaceView.getInstance().onWatchAdSuccess(place);
                        break;
                    case 2:
                        EchoesGLSurfaceView.getInstance().onWatchAdSuccess(place);
                        break;
                    case 3:
                        EchoesGLSurfaceView.getInstance().onCloseAd(place);
                        break;
                    default:
                        break;
                }

            }
        });


        Messager.getInstance().registerVoidCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.game.refresh.dress", new VoidCallback() {
            @Override
            public void onCall() {
                // Reads the field into a local so the null check and the call use the same
                // reference.
                final EchoesGLSurfaceView mGLSurfaceView = BlockManEchoesActivity.this.mGLSurfaceView;
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onGameActionTrigger(1);
                }
            }
        });

        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.show.invite.message.game", new DataCallback() {
            @Override
            public void onCall(MessageData data) {
                // A null or missing invite is ignored, so the current inviteMessage is kept.
                InviteMessage inviteMessage = (InviteMessage) data.getSerializable("invite.team.message");
                if (inviteMessage != null) {
                    setInviteMessage(inviteMessage);
                }

            }
        });

        Messager.getInstance().registerVoidCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.game.recharge.success", new VoidCallback() {
            @Override
            public void onCall() {
                final EchoesGLSurfaceView mGLSurfaceView = BlockManEchoesActivity.this.mGLSurfaceView;
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onRechargeResult(1, 1);
                }
            }
        });

        Messager.getInstance().registerVoidCallback(hashCode(), "com.lanlalin.editor.blockmaneditor.party.exit.game", new VoidCallback() {
            @Override
            public void onCall() {
                final EchoesGLSurfaceView mGLSurfaceView = BlockManEchoesActivity.this.mGLSurfaceView;
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.gameExit();
                }
            }
        });
        // This key is built from the package name, not a fixed prefix, so the sender must use the
        // same package name. A failed recharge reports (1, 0) against (1, 1) for success.
        Messager.getInstance().registerVoidCallback(hashCode(), getPackageName() + ".game.recharge.failed", new VoidCallback() {
            @Override
            public void onCall() {
                final EchoesGLSurfaceView mGLSurfaceView = BlockManEchoesActivity.this.mGLSurfaceView;
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onRechargeResult(1, 0);
                }
            }
        });
        // Lets another part of the app close this game process by sending this token.
        Messager.getInstance().registerVoidCallback(hashCode(), "token.mtp.kill.process", () -> killProcessAndFinish());
    }

    private void initInviteView(ViewGroup viewGroup) {
        inviteViewLogic = new InviteViewLogic();
        inviteViewLogic.initInviteView(this, viewGroup, view -> {
            onInviteClick(view);
        });
    }


    private void initMtpSession() {
        // Logs in with the current account's user id as a string, then marks the session ready so
        // onPause and onResume start forwarding.
        MtpManager.login(99, 0, String.valueOf(AccountCenter.newInstance().userId.get()), "");
        mtpInit = true;
        // Called directly because any onResume that ran before login was skipped by the mtpInit
        // check.
        MtpManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mtpInit) {
            MtpManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mtpInit) {
            MtpManager.onResume();
        }
    }

    @Override
    public void DoMainInit() {
        // Makes sure the config folder of the engine in use exists before the copy-complete
        // message is sent, so the handler can expect the directory.
        EngineEnv curEnv = EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame());
        String path = curEnv.getConfigPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Message code 4 with a CopyComplete object and a game_flavor entry is posted to mHandler;
        // the work runs when the handler processes it, not inside this call.
        Message message = new Message();
        message.what = 4;
        EchoesHandler.CopyComplete copyComplete = new EchoesHandler.CopyComplete();
        message.obj = copyComplete;
        Bundle bundle = new Bundle();
        bundle.putString("game_flavor", "game_flavor");
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    @Override
    protected void setStaticBgBeforeClose() {
        // Captures the current screen into the background view, then shrinks the GL surface to 0
        // by 0 so only that still image shows while closing. If the capture returns null nothing
        // changes.
        Bitmap bitmap = CommonHelper.getViewBitmap(getWindow().getDecorView());
        if (bitmap != null) {
            col.changeBgBitmap(bitmap);
            Logger.d(TAG, "setStaticBgBeforeClose: 复制返回时的界面当做静态页面，避免退出时闪屏");
            ViewGroup.LayoutParams layoutParams = mGLSurfaceView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            mGLSurfaceView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void RemoveLoadingView() {
        // Runs onLoadMapComplete first, so the enter-success event and report go out before the
        // loading background is removed.
        onLoadMapComplete();
        col.RemoveLoadingView();
        Logger.e(TAG, "RemoveLoadingView: 去除背景");
    }

    @Override
    public void SetVersionText(String version, String serverVersion) {
        // The formatted text puts local and server versions on two lines, but it is only built
        // here and not shown.
        String text = String.format("%s %s \n%s %s", LangHelper.getString(R.string.game_local_version_text), version,
                LangHelper.getString(R.string.game_server_version_text), serverVersion);
        Logger.e(TAG, "SetVersionText: 该接口被 sample_dev 砍掉了");
    }

    @Override
    public void SetUpdateTips(String tips) {
        // Shows the loading background first so the tip text is visible even after
        // RemoveLoadingView has hidden it.
        addLoadingView();
        col.getTvLoadingTip().setText(tips);
    }

    @Override
    public void addLoadingView() {
        col.getIvLoadingBg().setVisibility(View.VISIBLE);
        Logger.e(TAG, "addLoadingView: 加载 loading 图");
    }

    @Override
    public void showDialog(String title, String messageText) {
        // Dialog requests go through mHandler as message code 1 with a DialogMessage, so callers
        // on other threads do not touch views directly.
        Message message = new Message();
        message.what = 1;
        EchoesHandler.DialogMessage dialogMessage = new EchoesHandler.DialogMessage(title, messageText);
        message.obj = dialogMessage;
        mHandler.sendMessage(message);
    }

    @Override
    public void showEditTextDialog(String title, String infoText, int cancelable, int minLength, int maxLength, int isBuyWhere) {
        // Code 2 carries all edit box settings (cancelable flag, min and max length, purchase
        // place) in one EditBoxMessage.
        Message message = new Message();
        message.what = 2;
        EchoesHandler.EditBoxMessage dialogMessage = new EchoesHandler.EditBoxMessage(title, infoText, cancelable, minLength, maxLength, isBuyWhere);
        message.obj = dialogMessage;
        mHandler.sendMessage(message);
    }

    @Override
    public void showEditorGallery(String param1, int param2, int param3) {
    }

    /**
     * Order matters: col must exist before the surface view is added to it, mRenderer must exist
     * before onCreateView hands it to the view, and mHandler must already be set by onCreate. The
     * download-success tip is posted to the root view's queue, so it runs after this method
     * returns.
     */
    public void init(String gameInfo, String url) {
        col = new BgViewController(this);
        mRenderer = new EchoesRenderer(this, gameInfo);
        FMOD.init(this);
        onCreateView(url);
        col.addSurfaceView(mGLSurfaceView);
        initInviteView(col.getRoot());
        col.getRoot().post(this::onMapDownloadSuccess);
        setContentView(col.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    public void onCreateView(String serverURL) {
        // Replaces any earlier surface view; it receives the renderer and the main handler that
        // init and onCreate set up.
        mGLSurfaceView = new EchoesGLSurfaceView(this, serverURL);
        mGLSurfaceView.setEchoesRenderer(mRenderer);
        mGLSurfaceView.SetMainHandler(mHandler);
    }

    private void stopTimer() {
        // Nulling the field lets adsTimer create a fresh timer if it is called again.
        if (adsTimer != null) {
            adsTimer.cancel();
            adsTimer = null;
        }
    }

    @Override
    public void onAppActionTrigger(int action, String content) {
        // The parent handles the action first; action 8 additionally sends the screenshot token,
        // and other actions need nothing more here.
        super.onAppActionTrigger(action, content);
        switch (action) {
            case 8:
                //通知分享模块截屏分享
                Messenger.getDefault().sendNoMsg("token.game.screen.shot");
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        Intent intent = getIntent();
        // Game info comes from the shared StartParamStore, while controller type, flavor and base
        // URL come from the intent extras.
        String gameInfo = StartParamStore.getInstance().getGameInfo();
        ControllerType controllerType = (ControllerType)intent.getSerializableExtra("controllerType");
        // Without game info or a controller type the activity closes and kills its own process.
        if(gameInfo != null && controllerType != null){
            String flavor = intent.getStringExtra("flavor");
            String baseUrl=intent.getStringExtra("baseUrl");
            switch (controllerType) {
                case BLOCK_MAN:
                    // Only BLOCK_MAN is checked: the game info must parse into an
                    // EnterRealmsResult with a game, and the controller must be initialised, or
                    // the activity finishes and returns early. Other controller types skip these
                    // checks.
                    Controller controller = RealmsController.newInstance(this);
                    EnterRealmsResult result = CommonHelper.formatObject(gameInfo, EnterRealmsResult.class);
                    if (result != null && result.getGame() != null) {
                        EngineEnv curEnv;
                        if (result.getGame().getIsNewEngine() == 0) {
                            curEnv = EngineEnv.v1();
                        } else {
                            curEnv = EngineEnv.v2();
                        }
                        if (!controller.isInit()) {
                            finish();
                            return;
                        }
                        // mGameId is taken from the parsed game and later sent with the
                        // enter-success event and report.
                        mGameId = result.getGame().getGameId();
                    }else{
                        finish();
                        return;
                    }
                    break;
            }
            mHandler = new EchoesHandler(this);
            // A null flavor falls back to a fixed default; this value reaches EchoesRenderer as
            // its gameInfo argument.
            init(flavor != null ? flavor : "google" , baseUrl);
            EchoesHelper.init(this);
            TAgentEventUtil.setReportUncaughtExceptions(true);
            // Receivers are registered after init, because handlers such as the invite event call
            // into inviteViewLogic, which init creates.
            initBroadcastReceiver();
            adsTimer();
            MtpManager.init();
            // The MTP game id resource must be numeric; Integer.valueOf throws
            // NumberFormatException otherwise. initMtpSession runs only through this callback.
            MtpManager.checkThen(Integer.valueOf(LangHelper.getString(R.string.game_mtp_game_id)),
                    LangHelper.getString(R.string.game_mtp_game_key), this::initMtpSession);
        }else{
            finish();
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onLoadMapComplete() {
        super.onLoadMapComplete();
        // Sends the game id to the rest of the app and reports the same id through
        // GameEventReporter.
        MessageData messageData = new MessageData();
        messageData.putString("game.id", mGameId);
        Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.enter.game.success", messageData);
        GameEventReporter.reportEvent(BlockManEchoesActivity.this, mGameId);
    }

    @Override
    public void onGameExit() {
        // Snapshot before the parent's exit logic so the still image is in place while the surface
        // closes.
        setStaticBgBeforeClose();
        super.onGameExit();
    }

    @Override
    public void onLoadingTips(String content, boolean bShowInDialog) {
        // Tips go to mChildHandler as message code 17 with the text and the dialog flag in the
        // bundle, not straight to the views.
        Message msg = new Message();
        msg.what = 17;
        Bundle bundle = new Bundle();
        bundle.putString("tips", content);
        bundle.putBoolean("showInDialog", bShowInDialog);
        msg.setData(bundle);
        mChildHandler.sendMessage(msg);
    }

    @Override
    protected void showFailedDialogForEngine2(String content, boolean bShowInDialog) {
        // Without a dialog only the tip text changes; with a dialog the loading background is
        // shown again behind a GameFailedDialog.
        if (!bShowInDialog) {
            col.getTvLoadingTip().setText(content);
        } else {
            col.getIvLoadingBg().setVisibility(View.VISIBLE);
            new GameFailedDialog(this).setText(content).show();
        }
    }

    @Override
    public void onEngine2GetServerInfo() {
        Message msg = new Message();
        // Message code 16 to mChildHandler carries no data.
        msg.what = 16;
        mChildHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ads timer and removes every Messager callback registered with this
        // instance's hashCode, so no event reaches a destroyed activity.
        stopTimer();
        Messager.getInstance().unregisterByType(hashCode());
    }

    /**
     * Needs inviteViewLogic from init; stores the invite for onInviteClick and updates the invite
     * view.
     */
    public void setInviteMessage(InviteMessage inviteMessage) {
        this.inviteMessage = inviteMessage;
        inviteViewLogic.setInviteMessage(this, inviteMessage);
    }
}
