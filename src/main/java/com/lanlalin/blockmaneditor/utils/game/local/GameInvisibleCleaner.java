/*
 * Finds folders in the game root directory that have no database record with the same file name.
 * For each such folder it deletes the patch directory and saves a new GameInfo. initDeleteTask
 * scans local folder names, then loads database records. The database callback drops records whose
 * path is empty or no longer exists, keeps the rest, and compares names in a posted task. The
 * shared work state lives in static fields that deleteInvisibleGames clears at its end. When the
 * count of handled folders reaches the pending count, a persistent flag is set and
 * MSG_FINISHED_LOCAL_GAME_INIT is sent. If resultListener is set, it receives the pending list
 * instead.
 */
package com.lanlalin.blockmaneditor.utils.game.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.MultiThreadHelper;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.callback.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责清除本地的不显示的游戏
 */
public class GameInvisibleCleaner {
    // 已处理的数量
    private static volatile int solvedCount = 0;
    // 需要处理的游戏数量
    private static List<String> pendingPaths;
    // 本地的游戏信息
    private static List<String> localPaths;
    // 数据库储存的游戏信息
    private static List<String> databasePaths;

    // 是否加载过游戏列表的信息,可能是空的
    private static boolean databaseLoaded = false;
    // 是否加载过本地游戏的信息
    private static boolean localScanned = false;

    /**
     * When set, receives the pending folder names in place of having them recorded; in that case
     * nothing in this class marks the task finished.
     */
    private static OnResponseListener<List<String>> resultListener;

    /**
     * 处理没有显示的游戏
     */
    static void processPendingGames() {
        comparePendingGames();
    }

    /**
     * 任务处理完之后, 清空掉原来的列表
     */
    private static void clearPendingLists() {
        // Lists are cleared in place; pendingPaths and localPaths can be the same list object when
        // the database had no paths.
        if (pendingPaths != null && pendingPaths.size() > 0) {
            pendingPaths.clear();
        }

        if (databasePaths != null && databasePaths.size() > 0) {
            databasePaths.clear();
        }

        if (localPaths != null && localPaths.size() > 0) {
            localPaths.clear();
        }
    }

    /**
     * 比较本地的游戏和数据库里边的
     */
    private synchronized static void comparePendingGames() {
        // With no database paths, every local folder is pending; the local list object itself is
        // reused, not copied.
        if (databasePaths == null || databasePaths.size() == 0) {
            pendingPaths = localPaths;
            deleteInvisibleGames();
            return;
        }
        pendingPaths = new ArrayList<>();

        // Folders match by file name only, taken from each path by GamePathUtils. Example: local
        // folder alpha matches a database path ending in alpha. Empty strings never match
        // anything.
        for (int i = 0; i < localPaths.size(); i++) {
            String localPath = localPaths.get(i);
            boolean hasRecord = false;
            for (int j = 0; j < databasePaths.size(); j++) {
                String dataPath = databasePaths.get(j);
                if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(dataPath) &&
                        GamePathUtils.getFileNameFromPath(localPath)
                                .equals(GamePathUtils.getFileNameFromPath(dataPath))) {
                    hasRecord = true;
                    break;
                }
            }

            if (!hasRecord) {
                pendingPaths.add(localPath);
            }
        }

        Logger.d("compareRecordAndExits: 需要处理的游戏列表 -->" + pendingPaths);

        if (resultListener != null) {
            resultListener.onSuccess(pendingPaths);
        } else {
            deleteInvisibleGames();
        }
    }

    /**
     * Each pending name is joined to the game root. A folder that has vanished since the scan is
     * only counted. The others get a new record named after the folder, with a creation time in
     * whole seconds.
     */
    private static void deleteInvisibleGames() {
        Logger.d("clearAllGameCache: 后台运行，显示所有的不显示了的游戏列表");
        if (pendingPaths != null && pendingPaths.size() > 0) {
            Logger.i("clearAllGameCache: 需要处理的游戏包的数量 " + pendingPaths.size());
            String mainPath = GamePathUtils.getMyGameDir();
            for (int i = 0; i < pendingPaths.size(); i++) {
                File file = new File(GamePathUtils.joinPath(mainPath, pendingPaths.get(i)));
                if (!file.exists()) {
                    increaseSolvedCount();
                } else {
                    GameInfo info = new GameInfo();
                    info.setLocalPathName(file.getAbsolutePath());
                    info.setName(GamePathUtils.getFileNameFromPath(file.getAbsolutePath()));
                    info.setCreated((int) (System.currentTimeMillis() / 1000L));
                    // 先删除补丁包
                    Logger.d("clearAllGameCache: 添加记录 " + new Gson().toJson(info));
                    GameFileHelper.deletePatchDir(info.getLocalPathName());
                    GameInfoStore.getInstance().save(info);
                    // Counted after the save call returns; the count reaching the pending size is
                    // what marks the task finished.
                    increaseSolvedCount();
                }
            }
        } else {
            Logger.d("clearAllGameCache: 本地需要显示的游戏包的数量为空");
            // 如果为null,应当被标记为完成
            markDeleteTaskFinished();
        }

        // 清空本地保存的游戏数据列表
        clearPendingLists();
    }

    /**
     * 加载数据库里保存的游戏列表
     */
    private static List<String> loadDatabaseGames() {

        // Once the database has loaded, this step is skipped and the comparison runs again on the
        // current lists; the method returns null whenever it starts an asynchronous load.
        if (databaseLoaded) {
            comparePendingGames();
            return databasePaths;
        }
        GameInfoStore.getInstance().loadAll(new ResponseCallback<List<GameInfo>>() {
            @Override
            public void onError(int errorCode, String message) {
                // On a read error no folder is compared or recorded; the task stays unfinished,
                // so the next start runs it again, and this start goes on.
                Messenger.getDefault().sendNoMsg("MSG_FINISHED_LOCAL_GAME_INIT");
                Logger.e("onError: 无法获取数据库里边的信息");
            }

            @Override
            public void onSuccess(List<GameInfo> result) {

                // The file existence checks and deletions of stale records run in a posted task,
                // not inside the database callback.
                MultiThreadHelper.post(() -> {
                    databaseLoaded = true;
                    // 都是已经存在的本地文件的标识，注意这里删除了从数据库中

                    if (result != null && result.size() > 0) {
                        // Only a non-empty result replaces databasePaths; a null or empty result
                        // leaves the earlier value in place.
                        databasePaths = new ArrayList<>(result.size());
                        for (GameInfo info : result) {
                            if (TextUtils.isEmpty(info.getLocalPathName())) {
                                GameInfoStore.getInstance().deleteGameInfos(info);
                            } else {
                                if (!new File(info.getLocalPathName()).exists()) {
                                    GameInfoStore.getInstance().deleteGameInfos(info);
                                } else {
                                    databasePaths.add(info.getLocalPathName());
                                }
                            }
                        }
                    }

                    Logger.d("onSuccess: 数据库保存了详细游戏信息的个数：" + (databasePaths != null ? databasePaths.size() : 0));
                    processPendingGames();
                });
            }
        });

        return null;
    }


    /**
     * 扫描游戏根目录下的游戏包
     *
     * @return 本地游戏的所有的游戏包名称
     */
    private synchronized static List<String> scanLocalGamePaths() {
        // Scans at most once per process; later calls return the current localPaths instead of
        // reading the directory again.
        if (localScanned) {
            return localPaths;
        }

        List<String> pathWrappers = new ArrayList<>();
        localScanned = true;
        String mainPath = GamePathUtils.getMyGameDir();
        File path = new File(mainPath);
        if (!path.exists()) {
            Logger.e("getLocalGamePaths: 游戏根目录不存在");
            return pathWrappers;
        }

        String[] list = path.list();
        if (list == null || list.length == 0) {
            Logger.e("getLocalGamePaths: 游戏根目录下没有游戏包");
            return pathWrappers;
        }

        // Only names without a dot count as game folders, and a root holding a single dotted entry
        // returns early. Example: entries a, b.zip and c give [a, c].
        if (list.length == 1 && list[0].contains(".")) {
            return pathWrappers;
        }

        for (int i = 0; i < list.length; i++) {
            String temp = list[i];
            if (!temp.contains(".")) {
                pathWrappers.add(temp);
            }
        }
        Logger.d("getLocalGamePaths: 本地所有的游戏：" + pathWrappers.size());
        Logger.d("getLocalGamePaths: 所有的游戏文件路径：-->" + pathWrappers);

        return pathWrappers;
    }


    /**
     * 增加已处理的次数
     */
    private synchronized static void increaseSolvedCount() {
        // The count is compared with pendingPaths.size() after each increment, so the flag is set
        // at the moment the two are equal.
        solvedCount++;
        Logger.d("increGameInvisibleSolved: 处理记录 + 1" );
        if (solvedCount == pendingPaths.size()) {
            Logger.d("increGameInvisibleSolved: 实操显示了所有本地不显示的游戏");
            markDeleteTaskFinished();
        }
    }
    // -----------------------------外联接口-----------------------------

    /**
     * 扫描本地游戏并和数据库记录比较
     */
    public static void initDeleteTask() {
        // The scan runs on the caller's thread; comparing and recording happen later, from the
        // database callback.
        localPaths = scanLocalGamePaths();
        loadDatabaseGames();
    }

    /**
     * 删除任务是否已经完成
     */
    public static boolean isDeleteTaskFinished() {
        // The stored flag survives restarts; it reads false until markDeleteTaskFinished has run
        // once.
        return SharedUtils.getBoolean(BaseApplication.getContext(), "FLAG_FINISHED_DELETE_TASK", false);
    }

    /**
     * 标记删除任务已完成
     */
    private static void markDeleteTaskFinished() {
        Logger.i("markDeleteTaskFinished: 已经全部处理了不显示的游戏");
        SharedUtils.putBoolean(BaseApplication.getContext(), "FLAG_FINISHED_DELETE_TASK", true);
        // 告诉其它正在等待这个标志的组件，本地已经准备好了
        Messenger.getDefault().sendNoMsg("MSG_FINISHED_LOCAL_GAME_INIT");
    }
}
