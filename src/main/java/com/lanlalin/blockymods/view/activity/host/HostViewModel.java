/*
 * View model for the host activity. On construction it picks the first fragment for the start
 * type, does that type's account or startup work, and starts a background directory setup. Type 1
 * shows the start-game screen and refreshes user info. Type 2 shows the same screen after a
 * logout. Type 3 shows the update check. Any other value shows the splash screen and begins the
 * server check and auto-login.
 */
package com.lanlalin.blockymods.view.activity.host;

import android.os.AsyncTask;
import android.os.Bundle;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.AppDirUtils;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.fragment.checkupdate.CheckUpdateFragment;
import com.lanlalin.blockmaneditor.view.fragment.splash.SplashScreenFragment;
import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameFragment;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseActivity;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;
import com.lanlalin.login.LoginHelper;

public class HostViewModel extends ViewModel {

    private BaseActivity activity;

    /**
     * All three steps run inside the constructor, so creating the view model is enough to trigger
     * navigation and its side effects.
     */
    public HostViewModel(BaseActivity activity, int startType) {
        this.activity = activity;
        showStartFragment(startType);
        dispatchStartType(startType);
        initGameResources();
    }

    private void dispatchStartType(int startType){
        switch (startType) {
            case 1:
                LoginHelper.updateUserInfoWithCallback(activity, null);
                break;
            case 2:
                // Type 2 runs a logout followed by putAccountInfo, with no login attempt
                // afterwards.
                AccountCenter.logout();
                AccountCenter.putAccountInfo();
                break;
            case 3:
                break;
            default:
                // Only the default (cold start) path checks the temp server, auto-logs in and
                // records the start_client event.
                new StartupHelper().checkTempServer(activity);
                EventRouter.onEventSecondary(activity, "start_client");
                break;
        }
    }

    private void showStartFragment(int startType) {
        Bundle bundle = new Bundle();
        switch (startType) {
            case 1:
            case 2:
                StartGameFragment startGameFragment = new StartGameFragment();
                bundle.putInt("start.activity.type", startType);
                startGameFragment.setArguments(bundle);
                FragmentStackUtils.addFragment(activity.getSupportFragmentManager(), startGameFragment, R.id.flStart);
                // Both types share the start-game fragment, but only type 1 logs the analytics
                // event named Logout.
                if (startType == 1) {
                    AnalyticsHelper.logParamEvent(activity, "Logout");
                }
                break;
            case 3:
                CheckUpdateFragment checkUpdateFragment = new CheckUpdateFragment();
                bundle.putInt("start.activity.type", startType);
                checkUpdateFragment.setArguments(bundle);
                FragmentStackUtils.addFragment(activity.getSupportFragmentManager(), checkUpdateFragment, R.id.flStart);
                break;
            // Types other than 1, 2 and 3, including the 0 default from the intent, land here; the
            // splash fragment gets no arguments.
            default:
                SplashScreenFragment splashScreenFragment = new SplashScreenFragment();
                FragmentStackUtils.addFragment(activity.getSupportFragmentManager(), splashScreenFragment, R.id.flStart);
                break;
        }

    }

    /**
     * 首次启动时在后台初始化基础资源
     */
    private void initGameResources() {
        // The background task is scheduled on every construction until the flag has been stored as
        // true.
        if(!SharedUtils.getBoolean(activity, "TAG_HAS_IGNORE_GAME_RES_IN_ALBUM")) {
            // AsyncTask.execute queues the work on AsyncTask's shared serial executor, which keeps
            // directory creation off the main thread.
            AsyncTask.execute(() -> {
                initBasicResources();
            });
        }
    }

    private void initBasicResources(){
        try {
            // 创建目录
            AppDirUtils.createAppDirectory();

            // 标记为已处理
            Logger.i("initBasic: 不在系统相册里展示游戏媒体资源");
            // The flag is written only after createAppDirectory returns. An exception skips it, so
            // the next construction tries again.
            SharedUtils.putBoolean(activity, "TAG_HAS_IGNORE_GAME_RES_IN_ALBUM", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
