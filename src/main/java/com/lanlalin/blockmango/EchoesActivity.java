/*
 * Abstract base activity that hosts the native game engine's GL surface and answers the engine's
 * EchoesHelperListener calls. onCreate sets up the engine environment and the handler, then
 * subscribes to app-wide Messager events for recharge and ad results. Engine callbacks are either
 * forwarded to the GL surface, turned into Messager events or analytics, or end in finish().
 * finish() releases the surface and FMOD audio and returns result 10001 with the next-game,
 * prepaid and level extras. onPause starts a two-minute auto-exit unless ads are being watched,
 * onResume cancels it, and onDestroy ends the whole process. Subclasses supply the views through
 * the empty hooks.
 */
package com.lanlalin.blockmango;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlalin.blockmango.entity.ChristmasLevel;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.FirebaseUtils;
import com.lanlalin.common.utils.PermissionUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.utils.TAgentEventUtil;
import com.lanlalin.common.utils.ToastUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.game.R;
import com.lanlalin.greendao.cache.UserCacheManager;
import com.lanlalin.lang.LangManager;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.DataCallback;
import com.lanlalin.messager.model.MessageData;
import com.lanlalin.messager.model.VoidCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.fmod.FMOD;

import app.recharge.ui.shop.RechargeShopDialog;

public abstract class EchoesActivity extends AppCompatActivity implements EchoesHelper.EchoesHelperListener {
    private static final String TAG = EchoesActivity.class.getName();
    /**
     * Set only by onNextGame and returned to the caller as the "isNextGame" extra.
     */
    private boolean isNextGame;
    /**
     * True only when onCloseGame receives game type 2.
     */
    private boolean isGoPrepaid = false;
    /**
     * While true, onPause schedules no auto-exit. Both onWatchAd overloads set it to true, and
     * setWatchAds can set it either way.
     */
    private boolean isWatchAds = false;
    protected EchoesHandler mHandler;
    protected EchoesRenderer mRenderer;
    protected EchoesGLSurfaceView mGLSurfaceView;
    /**
     * Sent as the game id with ad and video ad requests.
     */
    protected String mGameId;
    /**
     * The latest result from onExpResult; it stays null until that call and is returned as the
     * "christmas.level.info" extra.
     */
    private ChristmasLevel christmasLevel;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the language chosen by LangManager.
        super.attachBaseContext(LangManager.getInstance().wrapContext(newBase));
    }

    @Override
    public void finish() {
        // Every exit path (close, exit, next game, page jump, auto-exit timer) comes through here.
        // The surface and audio are released before the result is set and the activity finishes.
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onDestroy();
        }
        FMOD.close();

        Intent intent = new Intent();
        intent.putExtra("isNextGame", isNextGame);
        intent.putExtra("isGoPrepaid", isGoPrepaid);
        intent.putExtra("christmas.level.info", christmasLevel);
        setResult(10001, intent);
        super.finish();
    }

    protected void initWindow() {
        try {
            // Hides the system bars now and, through the listener, again each time they come back;
            // any failure is only printed.
            toggleHideBar();
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::handleUiVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jumpToAppPage(int page) {
        Messager.getInstance().sendDataEvent("token.jump.certain.page.from.app", new MessageData(page));
        // The subclass hook snapshots the screen first, so the close shows a still image.
        setStaticBgBeforeClose();
        finish();
    }

    @Override
    public void onAppActionTrigger(int event, String data) {
        switch (event) {
            // Codes 9 and 10 pair with engine triggers 10 and 11 and store false or true as the
            // user's gold/diamond dialog preference, the same preference onLoadMapComplete reads.
            case 9:
                //弹出开启小游戏权限的提示框
                mGLSurfaceView.onGameActionTrigger(10);
                UserCacheManager.getInstance().setShowGoldDiamondDialog(AccountCenter.newInstance().userId.get(), false);
                break;
            case 10:
                mGLSurfaceView.onGameActionTrigger(11);
                UserCacheManager.getInstance().setShowGoldDiamondDialog(AccountCenter.newInstance().userId.get(), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCloseGame(int gameType) {
        // The flag is set before finish, because finish copies it into the result; the close event
        // is sent after finish returns.
        isGoPrepaid = gameType == 2 ? true : false;
        finish();
        Messager.getInstance().sendVoidEvent("com.lanlalin.editor.blockmaneditor.close.game");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine environment is initialised before super.onCreate. Subclasses may replace the
        // handler created below.
        EngineEnv.init(this);
        super.onCreate(savedInstanceState);
        mHandler = new EchoesHandler(this);
        //订阅消息
        initBroadcastReceiver();

    }

    private void initBroadcastReceiver() {
        // Every callback is keyed by hashCode(). A recharge success or failure is sent to the
        // surface as result 1 or 0 for product 3, and is skipped while no surface exists.
        Messager.getInstance().registerVoidCallback(hashCode(), getPackageName() + ".game.bed.war.recharge.success", new VoidCallback() {
            @Override
            public void onCall() {
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onRechargeResult(3, 1);
                }
            }
        });
        Messager.getInstance().registerVoidCallback(hashCode(), getPackageName() + ".game.bed.war.recharge.failed", new VoidCallback() {
            @Override
            public void onCall() {
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onRechargeResult(3, 0);
                }
            }
        });

        Messager.getInstance().registerDataCallback(hashCode(), "com.lanlalin.editor.blockmaneditorshow.engine1.ads.result", new DataCallback() {
            @Override
            public void onCall(MessageData messageData) {
                // A missing type becomes 0 and null params become "". A missing success flag
                // counts as success (result 1, else 2), and trigger 5 follows in both cases.
                int type = messageData.getIntOr("game.ads.type", 0);
                String params = messageData.getString("game.ads.params");
                if (params == null) {
                    params = "";
                }
                if (messageData.getBoolean("game.ads.is.success", true)) {
                    mGLSurfaceView.onWatchAdResult(type, params, 1);
                    mGLSurfaceView.onGameActionTrigger(5);
                } else {
                    mGLSurfaceView.onWatchAdResult(type, params, 2);
                    mGLSurfaceView.onGameActionTrigger(5);
                }
                String id = messageData.getString("game.ads.id");
                // Any non-empty ad id marks the double-gold ad as shown, which onWatchAd then
                // checks for "ResultPanelWatchAd".
                if (!"".equals(id == null ? "" : id)) {
                    SharedUtils.putMultiProcessBoolean(EchoesActivity.this, "is.show.double.gold.ads.success", true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // The pending auto-exit timer is cancelled before teardown. After super.onDestroy the
        // process kills itself and exits, so the whole process ends with this activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
        System.gc();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }


    @Override
    public void onEditorDataReport(String keyStr, String properties) {
        // Null or empty properties are sent as "".
        TAgentEventUtil.onEvent(this, keyStr, TextUtils.isEmpty(properties) ? "" : properties);
    }

    @Override
    public void onExpResult(int reason, int exp, int gold, int score, int goldItem, int boxExp, int boxGold) {
        // Only stored here; finish returns it to the caller.
        christmasLevel = new ChristmasLevel(reason, exp, gold, score, goldItem, boxExp, boxGold);
    }

    @Override
    public void onGameExit() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go straight to the surface, which must already exist by the time keys arrive.
        return mGLSurfaceView.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mGLSurfaceView.onKeyUp(keyCode, event);
    }

    @Override
    public void onLoadMapComplete() {
        TAgentEventUtil.onEvent(this, "success_to_enter_game_page");
        FirebaseUtils.onEvent(this, "success_to_enter_game_page");

        //进入游戏时默认隐藏充值按钮
        if (mGLSurfaceView != null && SharedUtils.getMultiProcessBoolean(this, "block.man.is.china")) {
            mGLSurfaceView.hideRechargeBtn();
        }

        if (mGLSurfaceView != null) {
            //进入小游戏重置该缓存
            SharedUtils.putMultiProcessBoolean(this, "is.show.double.gold.ads.success", false);
            // Trigger 4 is sent when the "is.show.ads" flag is set, trigger 5 otherwise.
            if (SharedUtils.getMultiProcessBoolean(this, "is.show.ads")) {
                mGLSurfaceView.onGameActionTrigger(4);
                Logger.e("isShowAds", String.valueOf(true));
            } else {
                mGLSurfaceView.onGameActionTrigger(5);
                Logger.e("isShowAds", String.valueOf(false));
            }

            // The permission check runs first, with request code 10001; the stored dialog
            // preference is read only when it passes. Both true give trigger 11, any other case
            // gives 10.
            if (PermissionUtils.checkAndApplyfPermissionActivity(EchoesActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 10001) && UserCacheManager.getInstance().isShowGoldDiamondDialog(AccountCenter.newInstance().userId.get())) {
                mGLSurfaceView.onGameActionTrigger(11);
            } else {
                //弹出开启小游戏权限的提示框
                mGLSurfaceView.onGameActionTrigger(10);
            }

        }
    }

    @Override
    public void onNextGame() {
        isNextGame = true;
        finish();
    }

    @Override
    protected void onPause() {

        // The surface pauses before super.onPause, and onResume mirrors this order.
        mGLSurfaceView.onPause();
        super.onPause();

        Messager.getInstance().sendVoidEvent("token.app.start.game.finish.activity");

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 清除屏幕长亮标记
        // Only one auto-exit can be pending. With no ad running, 2 * 60 * 1000 = 120000 ms after
        // leaving, the activity finishes unless onResume cancels it first.
        if (!isWatchAds && mTimer == null) {
            //两分钟后自动退出
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // finish() releases the GL view and the audio, so it runs on the UI thread.
                    runOnUiThread(() -> finish());
                }
            }, 2 * 60 * 1000);
        }
    }

    /**
     * Pending auto-exit; onResume and onDestroy cancel it and set it back to null.
     */
    private Timer mTimer;

    @Override
    public void onRecharge(int productId) {
        // Product 1 opens the shop dialog and product 3 requests the "game.bedwar.super.player"
        // purchase from the app; other ids are ignored.
        switch (productId) {
            case 1:
                new RechargeShopDialog(this).show();
                break;
            case 3:
                MessageData msgData = new MessageData();
                Bundle bundle = new Bundle();
                bundle.putString("ProductId", "game.bedwar.super.player");
                msgData.setBundle(bundle);
                Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.game.recharge", msgData);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        mGLSurfaceView.onResume();
        super.onResume();
        // Restores keep-screen-on, which onPause cleared, and drops any pending auto-exit so that
        // returning within two minutes keeps the game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWatchAd(int alertType, String watchAdParams, String id) {
        // When the double-gold ad was already shown this game and the request comes from
        // "ResultPanelWatchAd", only a toast is shown and no request is sent.
        if (SharedUtils.getMultiProcessBoolean(this, "is.show.double.gold.ads.success") && "ResultPanelWatchAd".equals(id)) {
            ToastUtils.showShortToast(this, R.string.game_has_show_double_gold_in_single_game);
            return;
        }
        MessageData data = new MessageData();
        data.putString("game.id", mGameId);
        data.putInt("game.ads.type", alertType);
        data.putString("game.ads.params", watchAdParams);
        data.putString("game.ads.id", id);
        // After sending the request it sets trigger 5, clears "is.show.ads", and sets isWatchAds
        // to true, which turns off the pause timer.
        Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.view.engine1.ads", data);
        mGLSurfaceView.onGameActionTrigger(5);
        SharedUtils.putMultiProcessBoolean(this, "is.show.ads", false);
        isWatchAds = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            toggleHideBar();
        }
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        // Runs the task on the surface's GL thread rather than the UI thread.
        mGLSurfaceView.queueEvent(runnable);
    }

    public void setWatchAds(boolean watchAds) {
        isWatchAds = watchAds;
    }

    @Override
    public void showDialog(String message, String title) {
    }

    @Override
    public void showEditTextDialog(String oldString, String limitCount, int inputMode, int inputMaxLength, int skinId, int maxLine) {
        // 在子类实现
    }

    @Override
    public void showEditorDialog(int type) {
    }

    @Override
    public void showGameVideoAds(int type) {
        MessageData data = new MessageData();
        // The engine's type is offset by 2, so type 1 is sent as 3.
        data.putInt("show.hippo.ads.type", type + 2);
        data.putString("show.hippo.ads.game.id", mGameId);
        Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.game.show.hippo.ads", data);
    }

    public void toggleHideBar() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            // Requires API 19 or higher, where the sticky immersive flag exists.
            if (android.os.Build.VERSION.SDK_INT > 18) {
                // hide app bar
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    private void handleUiVisibility(int visibility) {
        // Hide the system bars again once the fullscreen flag has been cleared.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            toggleHideBar();
        }
    }

    /**
     ******************************************************
     * @notice : 处理子线程传过来的数据
     */
    public Handler mChildHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) return;
            Logger.i(TAG,
                "Got an incoming message from the main thread - " + (String) msg.obj);
            switch (msg.what) {
                case 10:
                    // The updating flag is cleared only when the native update returns 1, which
                    // then posts the same copy-complete message (what 4) that DoMainInit sends;
                    // any other result leaves the flag set.
                    mRenderer.setUpdatingFlag(true);
                    int result = EchoesRenderer.nativeUpdateFiles();
                    if (result == 1) {
                        mRenderer.setUpdatingFlag(false);
                        Message sc_msg = new Message();
                        sc_msg.what = 4;
                        EchoesHandler.CopyComplete complete = new EchoesHandler.CopyComplete();
                        sc_msg.obj = complete;
                        mHandler.sendMessage(sc_msg);
                    }
                    break;
                case 16:
                    RemoveLoadingView();

                    break;
                case 17: {
                    // The failure text and dialog flag come from the message's data bundle, not
                    // from obj.
                    String failedMsg = msg.getData().getString("tips");
                    boolean showConfirmBtn = msg.getData().getBoolean("showInDialog");
                    showFailedDialogForEngine2(failedMsg, showConfirmBtn);
                }

                default:
                    break;
            }
        }
    };

    public abstract void RemoveLoadingView();

    /**
     * Empty hook for subclasses.
     */
    protected void showFailedDialogForEngine2(String failedMsg, boolean showConfirmBtn) {

    }

    @Override
    public void onEditorDataReport(String eventCode, String label, int coconutNum) {
        // Overload that carries a count and is sent through EventRouter instead of
        // TAgentEventUtil.
        EventRouter.dispatchEventWithLabel(this, eventCode, label, coconutNum);
    }

    protected void setStaticBgBeforeClose() {
    }

    @Override
    public void onLoadingTips(String s, boolean b){

    }

    @Override
    public void onWatchAd(int typeId) {
        // Engine2 variant: it sends no params or ad id and skips the double-gold check, but
        // otherwise has the same effects as the engine1 onWatchAd.
        MessageData data = new MessageData();
        data.putString("game.id", mGameId);
        data.putInt("game.ads.type", typeId);
        Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.view.engine2.ads", data);
        mGLSurfaceView.onGameActionTrigger(5);
        SharedUtils.putMultiProcessBoolean(this, "is.show.ads", false);
        Logger.e("isShowAds", String.valueOf(false));
        isWatchAds = true;
    }

    public void SetVersionText(String downloadURL, String showText) {

    }

    public void SetUpdateTips(String str) {

    }

    @Override
    public void showEditorProgressBar(boolean showProgress, int titlecode, int descriptionCode, int progressBarstatus) {

    }

    @Override
    public void onEngine2GetServerInfo() {

    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Empty here; the editor subclass creates its folders and posts the copy-complete message.
     */
    public void DoMainInit() {

    }

    public void addLoadingView() {

    }
}
