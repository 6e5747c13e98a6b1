/*
 * Runs the editor's home screen. onCreate loads the background, fetches a push token, moves the
 * old game-name list into the game store once, syncs account state and subscribes to message buses
 * for online-test requests, page jumps, repeat login, restart and server shutdown. All pages share
 * the single container flStart: the view model puts HomeFragment there, back presses go to the
 * current page's own handler, and activity results are passed down the whole fragment tree.
 * Page-transfer intents are handled on every resume and new intent, and onDestroy drops the
 * receiver and the bus callbacks tied to this instance.
 */
package com.lanlalin.blockmaneditor.view.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseHomeActivityBinding;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.utils.GlideUtils;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.utils.LocaleChangeReceiver;
import com.lanlalin.blockmaneditor.utils.fire.MessageDisplayHelper;
import com.lanlalin.blockmaneditor.utils.fire.MyMessageDisplayImplementation;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.TextFileUtils;
import com.lanlalin.blockmaneditor.view.dialog.onlineTest.OwnerOnlineTestOnEditor;
import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceFragment;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameListFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamepublish.GamePublishFragment;
import com.lanlalin.blockmaneditor.view.fragment.home.HomeFragment;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestFragment;
import com.lanlalin.blockmaneditor.view.fragment.tutorial.detail.TutorialDetailFragment;
import com.lanlalin.blockmaneditor.view.fragment.zoom.ZoomImgFragment;
import com.lanlalin.blockmaneditor.services.firebase.FirebaseTokenManager;
import com.lanlalin.blockmaneditor.services.firebase.PageTransferHelper;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.center.services.CenterService;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.app.HideNavigationActivity;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.entity.SandboxDeviceInfo;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.ProcessUtil;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.FirebaseEventTracker;
import com.lanlalin.garena.sdk.GarenaSdk;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends HideNavigationActivity<HomeActivityViewModel, BaseHomeActivityBinding> {

    /**
     * Key of a one-time flag in shared preferences. Once it is true, compatGameName returns at
     * once on every later launch.
     */
    private final static String ALREADY_SAVE_GAME_NAME_WITH_PATH = "ALREADY_SAVE_GAME_NAME_WITH_PATH";
    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Built in onCreate before the shutdown subscription, which holds a method reference to this
     * instance.
     */
    private ShutdownTipView shutdownTipView;
    private LocaleChangeReceiver receiver;

    /**
     * Migrates the old game list, a JSON map from game name to folder name, into GameInfoStore.
     * Each entry whose folder exists and is not empty is saved and recorded. The flag is set after
     * the loop, or early on malformed or empty JSON. A read that is null or shorter than two
     * characters returns without setting it, so the check runs again on the next launch.
     */
    private void compatGameName() {
        boolean alreadySaveGameNameWithPath = SharedUtils.getBoolean(this, ALREADY_SAVE_GAME_NAME_WITH_PATH, false);
        if (alreadySaveGameNameWithPath) {
            return;
        }

        File file = new File(GamePathUtils.getGameListFile());
        if (!file.exists()) {
            // 如果游戏列表文件不存在, 说明是一个干净的用户,不需要兼容
            SharedUtils.putBoolean(this, ALREADY_SAVE_GAME_NAME_WITH_PATH, true);
        }

        // Two characters is the length of the smallest JSON object, "{}". Anything shorter cannot
        // be a map.
        String json = TextFileUtils.readTextFile(this, GamePathUtils.getGameListFile());
        if (json == null || json.length() < 2) {
            return;
        }
        Logger.i("compatGameName: 文件内容--->" + json);

        HashMap<String, String> map;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic HashMap<String, String> type for Gson. For
            // example, {"My Game":"game_01"} gives the key "My Game" and the folder <my game
            // dir>/game_01.
            map = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            SharedUtils.putBoolean(this, ALREADY_SAVE_GAME_NAME_WITH_PATH, true);
            return;
        }
        if (map == null || map.size() <= 0) {
            SharedUtils.putBoolean(this, ALREADY_SAVE_GAME_NAME_WITH_PATH, true);
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String pathName = GamePathUtils.getMyGameDir() + File.separator + entry.getValue();
            if (pathName == null || pathName.length() <= 0) {
                continue;
            }
            File file1 = new File(pathName);
            if (file1.exists()) {
                // File.list() returns null when the path is not a directory or cannot be read.
                // Such entries and empty folders are skipped rather than migrated.
                if (file1.list() == null) {
                    continue;
                }
                if (file1.list().length == 0) {
                    continue;
                }
                GameInfo gameInfo = new GameInfo();
                gameInfo.setName(entry.getKey());
                gameInfo.setLocalPathName(pathName);
                GameInfoStore.getInstance().save(gameInfo);
                GameFileHelper.recordGameName(gameInfo);
            }
        }
        SharedUtils.putBoolean(this, ALREADY_SAVE_GAME_NAME_WITH_PATH, true);
    }

    /**
     * 开启联机在编辑器
     */
    private void startOnlineTestOnEditor() {
        Logger.i("initMessager: 首页收到开启联机试玩的申请");
        OwnerOnlineTestOnEditor ownerDialog =
                new OwnerOnlineTestOnEditor(this);
        ownerDialog.onlineTestOnEditor();
    }

    private void dealWithPageTransfer(Intent intent) {
        // A null intent falls back to the launch intent. The token manager stores the parsed
        // transfer, and the helper then acts on what it stored, so the two calls must run in this
        // order.
        FirebaseTokenManager.getInstance().handlePageTransfer(intent == null ? getIntent() : intent);
        PageTransferHelper.solvePageTransfer(this, FirebaseTokenManager.getInstance().getPageTransfer());
    }

    /**
     * 把 onActivityResult 递归分发给所有 fragment 及其子 fragment
     */
    private void dispatchActivityResult(int requestCode, int resultCode, Intent data, FragmentManager fragmentManager) {
        // This null check ends the recursion. Each fragment gets the result before its children
        // (depth first), and an exception stops the rest of that level without reaching the
        // caller.
        if (fragmentManager == null) {
            return;
        }
        try {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }
                fragment.onActivityResult(requestCode, resultCode, data);
                if (fragment.getChildFragmentManager() == null) {
                    continue;
                }
                dispatchActivityResult(requestCode, resultCode, data, fragment.getChildFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles page jumps sent over the Messager bus. Code 1 opens the same online-test dialog as
     * startOnlineTestOnEditor, and code 2 opens the publish page for the game being edited. Any
     * other code only shows a toast.
     */
    private void jumpToAppPage(MessageData data) {
        if (data == null) {
            return;
        }
        Logger.i("jumpToAppPage: 调整页面，关键字->" + data.getCode());
        switch (data.getCode()) {
            case 1: {
                OwnerOnlineTestOnEditor ownerDialog = new OwnerOnlineTestOnEditor(this);
                ownerDialog.onlineTestOnEditor();
                break;
            }
            case 2: {
                // A null current game is treated as being outside an edit session, so the publish
                // page is refused with a toast.
                GameInfo gameInfo = GameFileHelper.currentGameInfo;
                // 跳转到发布界面
                if (gameInfo != null) {
                    try {
                        GamePublishFragment publishFragment =
                                GamePublishFragment.newInstance(gameInfo);
                        Fragment cf = null;
                        if (getSupportFragmentManager() != null)
                            cf = getCurrentFragment();
                        // The publish page replaces the fragment in flStart only when one is
                        // present. Failures are logged, not rethrown.
                        if (cf != null) {
                            FragmentStackUtils.replaceFragmentInContainerOf(cf, publishFragment, true);
                        }
                    } catch (Exception e) {
                        Logger.e("initMessager: 跳转发布界面失败");
                    }
                } else {
                    Logger.e("jumpToAppPage: 非编辑场景不支持切换到发布界面");
                    TipToast.showNegativeText(this, "非编辑场景不支持切换到发布界面");
                }
                break;
            }
            default: {
                TipToast.showNegativeText(this, "jumpToAppPage, 没有对应的关键字");
            }
        }
    }

    private void logoutOnRepeatLogin() {
        // Logs out and stores the cleared account info before the host is relaunched, then tells
        // the user that another login took over.
        AccountCenter.logout();
        AccountCenter.putAccountInfo();
        HostNavigator.relaunchHost(this);
        TipToast.showNegativeToast(this, R.string.connect_repeat_login);
    }

    private void initMessager() {
        // Both callbacks are keyed by this.hashCode(), the same key onDestroy uses with
        // unregisterByType to remove them.
        Messager.getInstance().registerVoidCallback(this.hashCode(), "token.tip.start.online.test.on.editor", () -> {
            // 首页收到开启联机试玩的申请
            startOnlineTestOnEditor();
        });
        Messager.getInstance().registerDataCallback(this.hashCode(), "token.jump.certain.page.from.app", (data) -> {
            jumpToAppPage(data);
        });
    }

    private void initRegister() {
        // Keeps the base receiver behaviour through super. On a locale change it also clears every
        // fragment so no page keeps text in the old language.
        receiver = new LocaleChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                    FragmentStackUtils.removeAllFragments2(getSupportFragmentManager());
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(receiver, filter);
    }

    /**
     * Because super is skipped, views and fragments are not written to the bundle and are not
     * restored after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用 super，不保存任何状态
    }

    private void restartActivity() {
        // On API 24 and above a fresh task replaces the old one, with custom animations, and this
        // instance finishes. Older versions just recreate the activity.
        if (Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.app_home_activity_enter, R.anim.app_home_activity_exit);
            this.finish();
        } else {
            this.recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered on the application before super.onCreate. A new instance is added each time
        // this activity is created.
        BaseApplication.getApp().registerActivityLifecycleCallbacks(new MyMessageDisplayImplementation(BaseApplication.getApp(), this));
        super.onCreate(savedInstanceState);
        shutdownTipView = ShutdownTipView.create(this);
        GlideUtils.loadResource(this, R.mipmap.app_bg_home_new, binding.backgroundImage);
        FirebaseTokenManager.getInstance().fetchToken(this);
        compatGameName();
        CenterService.getInstance().syncState();
        initMessager();
        initRegister();
        // Messenger registrations are keyed on this activity and are removed together by
        // unregister(this) in onDestroy.
        Messenger.getDefault().register(this, "token.repeat.login", () -> {
            logoutOnRepeatLogin();
        });

        ((App) BaseApplication.getApp()).setCurrentActivity(this);

        Messenger.getDefault().register(this, "token.app.restart.home.activity", () -> {
            restartActivity();
        });

        // A server-shutdown message shows the disconnect dialog. That dialog switches to the UI
        // thread itself.
        Messenger.getDefault().register(this, "token.server.shutdown", shutdownTipView::showDisconnectDialog);
        reportUserProperty(this);
    }

    /**
     * 上报用户属性给firebase：语言、地区、平台，以及当前用户是否在测试用户列表中
     */
    private void reportUserProperty(Context context) {
        FirebaseEventTracker.logEvent(context, "bg_language", CommonHelper.getUserLanguage());
        String country = SandboxDeviceInfo.getInfo().getRegion(AccountCenter.newInstance().getCountry());
        FirebaseEventTracker.logEvent(context, "bg_region", country);
        FirebaseEventTracker.logEvent(context, "bg_os", "android");

        // Sends the environment property once the test-user list arrives. Any error, or a user not
        // on the list, is reported as the live environment.
        UserRequests.getTestUserList2(context, new OnResponseListener<List<Long>>() {
            @Override
            public void onError(int code, String message) {
                // 若判断失败，默认上报正式服
                setFirebaseEnvironment(context, false);
            }

            @Override
            public void onServerError(int code, String message) {
                // 若判断失败，默认上报正式服
                setFirebaseEnvironment(context, false);
            }

            @Override
            public void onSuccess(List<Long> longs) {
                // For example, the list [1001, 1002] with user id 1002 sends "0". An empty list,
                // or one without the id, sends "1".
                if (longs != null && longs.size() > 0
                        && longs.contains(AccountCenter.newInstance().userId.get())) {
                    setFirebaseEnvironment(context, true);
                } else {
                    setFirebaseEnvironment(context, false);
                }
            }
        });
    }

    private void setFirebaseEnvironment(Context context, boolean debug) {
        // true maps to "0" and false to "1".
        FirebaseEventTracker.logEvent(context, "bg_environment", debug ? "0" : "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home;
    }

    @Override
    protected HomeActivityViewModel getViewModel() {
        return new HomeActivityViewModel(this);
    }

    @Override
    protected void bindViewModel(BaseHomeActivityBinding binding, HomeActivityViewModel viewModel) {
        binding.setHomeActivityViewModel(viewModel);
    }

    /**
     * Double press to exit. notes keeps the last two press times: it shifts left and stores the
     * newest at the end. If the older one is under 1000 ms before now, the app finishes, flushes
     * logs, starts an analytics session and kills the process after a delay. For example, presses
     * at 5000 and 5600 ms give 600 < 1000, so it exits. On the first press notes[0] is 0, so only
     * the toast shows.
     */
    public boolean backPressed() {
        System.arraycopy(notes, 1, notes, 0, notes.length - 1);
        notes[notes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - notes[0] < 1000) {
            finish();
            Logger.flushAsync();
            AnalyticsHelper.startSession(this);
            ProcessUtil.killAppProcessDelay(this);
            return true;
        }
        TipToast.showPositiveToast(this, R.string.app_editor_exit);
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in onCreate, so it is unregistered here once per instance.
        unregisterReceiver(receiver);
        Logger.e("onDestroy: 删除栈内所有 fragment");
        PageRouter.getInstance().clearUpFragmentCache();
        Messenger.getDefault().unregister(this);
        Messager.getInstance().unregisterByType(this.hashCode());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The double-press exit applies only while HomeFragment is on top. Other keys and pages go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getCurrentFragment() != null && getCurrentFragment() instanceof HomeFragment) {
            return backPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts as {0, 0}, so no early press can count as the first half of a double press.
     */
    private long[] notes = new long[2];

    public Fragment getCurrentFragment() {
        // The current page is whatever fragment sits in flStart.
        return getSupportFragmentManager().findFragmentById(R.id.flStart);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Account state is synced on pause as well as at creation.
        CenterService.getInstance().syncState();
    }

    public void addFragment(Fragment fragment) {
        addedFragment(fragment);
    }

    public void addedFragment(Fragment fragment) {
        // Every page goes into the same flStart container that getCurrentFragment reads.
        FragmentStackUtils.addFragmentWithOptions(getSupportFragmentManager(), fragment,
                R.id.flStart, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragments get the result first. The Garena SDK sees it only in Garena builds.
        dispatchActivityResult(requestCode, resultCode, data, getSupportFragmentManager());
        if (AppConfUtils.isGarena()) {
            GarenaSdk.handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Seven page types handle back themselves instead of being popped. Only other pages use
        // the default behaviour.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof GamePublishFragment) {
            Logger.d("onBackPressed: 拦截上传界面的返回");
            ((GamePublishFragment) currentFragment).onBackPressed();
        } else if (currentFragment instanceof TutorialDetailFragment) {
            Logger.d("onBackPressed: 拦截教程视频界面的返回");
            ((TutorialDetailFragment) currentFragment).onBack();
        } else if (currentFragment instanceof AnnounceFragment) {
            Logger.d("onBackPressed: 拦截公告界面的返回");
            ((AnnounceFragment) currentFragment).onBack();
        } else if (currentFragment instanceof ZoomImgFragment) {
            Logger.d("onBackPressed: 拦截缩放图界面的返回");
            ((ZoomImgFragment) currentFragment).onBack();
        } else if (currentFragment instanceof ExcellentGameFragment) {
            Logger.d("onBackPressed: 优秀游戏界面的返回");
            ((ExcellentGameFragment) currentFragment).onBack();
        } else if (currentFragment instanceof GameListFragment) {
            Logger.d("onBackPressed: 优秀游戏界面的返回");
            ((GameListFragment) currentFragment).onBack();
        } else if (currentFragment instanceof OnLineTestFragment) {
            Logger.d("onBackPressed: 联机游戏界面的返回");
            ((OnLineTestFragment) currentFragment).onBack();
        } else {
            Logger.d("onBackPressed: 调用默认的返回操作");
            super.onBackPressed();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Moves the task back only when nonRoot is true or this activity is the task root.
        // Otherwise it returns false and does nothing.
        if (nonRoot || isTaskRoot()) {
            return super.moveTaskToBack(nonRoot);
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealWithPageTransfer(intent);
    }

    @Override
    protected void onResume() {
        // Page transfers are handled before super.onResume on every resume, not only on the first
        // launch.
        dealWithPageTransfer(getIntent());
        super.onResume();
        MessageDisplayHelper.resetDisplay();
        // Frees the start image 2 s after resuming, on the thread that called onResume.
        new Handler().postDelayed(this::releaseBitmap, 2000);
    }

    /**
     * Removes imgBgHome from flStart, detaches its background and recycles the bitmap. After
     * removal findViewById returns null, so later calls do nothing. The drawable is unhooked and
     * the background cleared before recycling, so the view never draws a recycled bitmap.
     */
    public void releaseBitmap() {
        ImageView img = binding.getRoot().findViewById(R.id.imgBgHome);
        if (img != null) {
            ((ViewGroup) binding.getRoot().findViewById(R.id.flStart)).removeView(img);
            BitmapDrawable bd = (BitmapDrawable) img.getBackground();
            img.setBackgroundResource(0);
            if (bd != null) {
                bd.setCallback(null);
                bd.getBitmap().recycle();
                System.gc();
            }
        }
    }
}
