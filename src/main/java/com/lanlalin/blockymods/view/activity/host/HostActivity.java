/*
 * Launch activity that hosts the start screens built by HostViewModel, whose start type comes from
 * the start.activity.type intent extra. On create and on each new intent it hands the intent to
 * the Firebase token manager. In Garena builds it initializes the Garena SDK and routes activity
 * results to it. A launcher start on a non-root task is finished. Only when the activity is the
 * task root does it run a one-time migration that repairs bad creation times in the stored game
 * list.
 */
package com.lanlalin.blockymods.view.activity.host;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.HostActivityBinding;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.services.firebase.FirebaseTokenManager;
import com.lanlalin.common.base.app.HideNavigationActivity;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.garena.sdk.GarenaSdk;
import com.lanlalin.greendao.callback.ResponseCallback;

import java.util.List;

public class HostActivity extends HideNavigationActivity<HostViewModel, HostActivityBinding> {

    @Override
    protected void bindViewModel(HostActivityBinding binding, HostViewModel viewModel) {
        binding.setHostActivity(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_start;
    }

    @Override
    protected HostViewModel getViewModel() {
        // getIntExtra returns 0 when the extra is missing, which HostViewModel handles in its
        // default branch as a normal cold start with the splash screen.
        return new HostViewModel(this, getIntent().getIntExtra("start.activity.type", 0));
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(AppConfUtils.isGarena()) {
            // Results reach the Garena SDK only in Garena builds; other builds get just the base
            // handling.
            GarenaSdk.handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseTokenManager.getInstance()
                .handlePageTransfer(getIntent());

        // Initialization runs before the task-root check, so it also happens for an instance that
        // is about to finish.
        if(AppConfUtils.isGarena()) {
            //初始化garena sdk
            GarenaSdk.initialize(
                    this,
                    "YOUR_GARENA_APP_KEY",
                    AppConfUtils.isRelease()
            );
        }
        // Any non-root instance returns here without running the migration. It finishes only when
        // started with MAIN plus the LAUNCHER category; other non-root starts stay open.
        if(!isTaskRoot()){
            // 非任务根且从桌面图标启动时，直接关闭，回到已有的任务
            Intent intent = getIntent();
            if(intent != null) {
                String action = intent.getAction();
                Logger.e("onCreate: 重新从桌面打开");
                if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)){
                    finish();
                }
            }
            return;
        }
        resetGameCreatedTime();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        FirebaseTokenManager.getInstance()
                .handlePageTransfer(intent);
    }

    /**
     * Runs at most once while the stored flag persists. The flag is written before the
     * asynchronous load, so a failed load or an onError result is never retried.
     */
    private void resetGameCreatedTime() {
        // 如果已经處理過了，直接返回
        if(SharedUtils.getBoolean(this, "TAG_RESET_GAME_CREATED_TIME", false)){
            Logger.d("resetGameCreatedTime: 已经处理过了");
            return ;
        }
        SharedUtils.putBoolean(this, "TAG_RESET_GAME_CREATED_TIME", true);
        Logger.d("resetGameCreatedTime: 处理本地游戏列表，时间格式");
        GameInfoStore.getInstance().loadAll(new ResponseCallback<List<GameInfo>>() {
            @Override
            public void onSuccess(List<GameInfo> gameInfos) {
                if(gameInfos == null ||gameInfos.size() == 0){
                    return ;
                }
                // 处理前的本地的游戏列表
                Logger.i("showLocalGames: 处理前的本地的游戏列表--->\n" + new Gson().toJson(gameInfos, new TypeToken<List<GameInfo>>(){}.getType()));
                long currentMillis = System.currentTimeMillis();
                for (int i = 0; i < gameInfos.size(); i++) {
                    GameInfo info = gameInfos.get(i);
                    if(info == null){
                        continue;
                    }
                    // 仅当创建时间为负数，或为未来的秒级时间戳时才重置
                    if(info.getCreated() >= 0L && (String.valueOf(info.getCreated()).length() != 10 || info.getCreated() * 1000L <= currentMillis)){
                        Logger.d("onSuccess: 不需求处理 " + info.getName());
                        continue;
                    }

                    Logger.d("onSuccess: 处理，name, created:" + info.getName() + ", " + info.getCreated());
                    // Replaces the bad value with the current time in seconds and saves each fixed
                    // record on its own.
                    info.setCreated(System.currentTimeMillis()/1000L);
                    GameInfoStore.getInstance().save(info);
                }
            }
            @Override
            public void onError(int code, String message) {
            }
        });
    }

}
