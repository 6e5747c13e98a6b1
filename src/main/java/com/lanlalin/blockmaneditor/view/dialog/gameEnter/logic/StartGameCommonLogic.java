/*
 * Starts the game-enter flow: it holds the activity, the game and the engine's map paths. It asks
 * for storage read and write permission, and when permission is granted it runs checkNativeGameRes
 * on a background thread. The two constructors that take a game show the preparation page and load
 * the engine paths. The activity-only constructor does neither, so the paths stay unset until
 * initData runs. checkNativeGameRes is empty here, and subclasses provide the real check.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockmaneditor.entity.GameResInfo;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.CommonGameResPrepare;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.GameItem;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.blockmango.GameResManager;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.RxPermissions2;
import com.lanlalin.greendao.entity.Game;

/**
 * 通用进入游戏的逻辑
 * <br/>这个类主要包含了申请权限并引导检查游戏资源的逻辑
 * <br/>一般作为申请权限,检查本地游戏资源是否存在
 *
 *
 */
class StartGameCommonLogic extends CommonGameResPrepare {
    /**
     * 进入游戏的相关配置
     */
    protected EnterRealmsResult enterRealmsResult = null;
    /**
     * 本类中未用到的参数
     */
    protected GameResInfo gameResInfo;
    protected GameResManager gameResManager;

    protected Activity context;
    /**
     * 当前游戏上下文
     */
    protected Game game;
    protected GameItem gameDetail;
    /**
     * 版本
     */
    protected int mEngineVersion;
    /**
     * 游戏父文件夹 即游戏文件存放的路径
     */
    protected String mPathGameParent;
    /**
     * 游戏缓存目录
     */
    protected String mPathGameTemp;
    /**
     * 引擎环境
     */
    protected EngineEnv engineEnv;

    public StartGameCommonLogic(Activity activity, Game game, GameItem item){
        super(activity);
        this.context = activity;
        this.game = game;
        this.gameDetail = item;
        showGameResPreparePage();
        initData();
    }

    public StartGameCommonLogic(Activity activity, Game game) {
        super(activity);
        this.context = activity;
        this.game = game;
        showGameResPreparePage();
        initData();
    }

    /**
     * Engine fields and paths stay null here; initData must run before any path getter is used.
     */
    public StartGameCommonLogic(Activity context) {
        super(context);
        this.context = context;
    }

    protected String getGameParentPath() {
        return mPathGameParent;
    }

    /**
     * Reads the engine version as an int, along with the map root for unpacked games and the temp
     * root for downloaded zips.
     */
    protected void initData() {
        engineEnv = EngineEnv.v2();
        mEngineVersion = (int) engineEnv.getEngineVersion();
        mPathGameParent = engineEnv.getMapRootPath();
        mPathGameTemp = engineEnv.getMapTempRootPath();
    }

    /**
     * 检查权限
     */
    @Override
    public void quickStart() {//checkPermission
        // The context must be a FragmentActivity, because it is cast for the permission request;
        // request errors are only printed.
        Logger.d("quickStart, Check Permission");
        (new RxPermissions2((FragmentActivity) context))
                .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe( this::onStoragePermissionResult, Throwable::printStackTrace );
    }

    private void onStoragePermissionResult(Boolean aBoolean) throws Exception{
        if (aBoolean) {//如果申请本地读写权限成功，检查本地游戏资源
            // The check works on files, so it runs through AsyncTask off the main thread.
            AsyncTask.execute(this::checkNativeGameRes);
        } else {
            Logger.e("checkNativeGameRes: 没有读写权限");
            // Without permission the game-enter dialog is just closed.
            hideGameEnterDialog();
        }
    }

    /**
     * 检查游戏资源
     */
    protected void checkNativeGameRes() {
    }
}
