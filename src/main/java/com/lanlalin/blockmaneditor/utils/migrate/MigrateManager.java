/*
 * Moves games, templates and media from the old common storage root to the external storage root
 * after an over-install, then rewrites the paths stored for them. start shows a tip dialog and
 * runs runMigration on a background thread. There, migrateGames copies the templates and each game
 * folder in parallel on a shared cached pool, then migrateDatabase, migrateGameUserMatch,
 * onMigrationEnd and finishMigration run in that order. The directory fields are shared state:
 * start sets the media dirs, migrateGames sets the game and template dirs, and the later steps
 * read them. Any exception ends with the app process killed; success sets a migrated flag, runs
 * the finish callback and clears the state.
 */
package com.lanlalin.blockmaneditor.utils.migrate;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.local.GamePathMapManager;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.view.dialog.MigrateTipDialog;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.PathHelper;
import com.lanlalin.common.utils.SharedUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 覆盖安装后，把旧根路径下的游戏包、模板和媒体文件迁移到新的根路径
 */
public class MigrateManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MigrateManager instance;
    private String oldRootPath;
    private String newRootPath;
    private Runnable onFinish;
    private MigrateTipDialog tipDialog;

    /**
     * Set by migrateGames and read by migrateDatabase, migrateGameUserMatch and the copy tasks, so
     * migrateGames must run before them.
     */
    private String oldGamesDir;
    private String newGamesDir;

    /**
     * Set by start; resetState does not clear these two.
     */
    private String oldResDir;
    private String newResDir;

    private String oldTemplateDir;
    private String newTemplateDir;

    private long startTime;
    private Context context;
    /**
     * Created lazily by getExecutor, then shut down and dropped by resetState, so each successful
     * run ends with no pool left.
     */
    public ExecutorService executor = null;

    //单例模式
    private MigrateManager() {}

    private void showTipDialog() {

        if (tipDialog == null) {
            tipDialog = new MigrateTipDialog(context);
        }

        tipDialog.show();
    }

    /**
     * 结束方法也执行完了，就释放资源，关闭线程池等
     */
    private void finishMigration() {

        //只有第一次覆盖安装，且外部存储可用，才标记完成标志
        if (!isMigrated()) {
            SharedUtils.putBoolean(BaseApplication.getContext(), "tag_migrate_successed", true);
        }

        if (onFinish != null) onFinish.run();

        resetState();
    }

    private void showTipOnUi() {

        UiHelper.runOnUiThreadSafe(context, ()-> {
            showTipDialog();
        });
    }

    /**
     * Rewrites each record's game path to the same last folder under newGamesDir, and submits an
     * icon and cover copy task for every record, including those without a game path. It blocks on
     * every future before saving, so the path changes made by the tasks are in the records passed
     * to updateAll.
     */
    public void migrateDatabase() {
        List<GameInfo> gameInfos = GameInfoStore.getInstance().queryAllSync();
        Future[] futures = null;
        GameInfo gameInfo;

        if (gameInfos != null && gameInfos.size() > 0) {

            futures = new Future[gameInfos.size()];

            for (int i=0; i < gameInfos.size(); i++) {

                gameInfo = gameInfos.get(i);

                String gamePath = gameInfo.getLocalPathName();

                if (!TextUtils.isEmpty(gamePath)) {

                    String lastPart = getLastPathPart(gamePath);
                    // For "/old/BlockManEditor/config/mygame/g1", lastPart is "/g1", which is
                    // joined onto newGamesDir.
                    String finPath = GamePathUtils.joinPath(newGamesDir, lastPart);

                    gameInfo.setLocalPathName(finPath);
                }

                futures[i] = getExecutor().submit(new MigrateImageTask(gameInfo));
            }
        }

        boolean allCopied = true;

        if (futures != null && futures.length > 0) {
            for (int i=0; i<futures.length; i++) {
                try {

                    boolean finish = (boolean) futures[i].get();
                    // A task that threw in get, or returned false, counts as not copied.
                    if (!finish) allCopied = false;

                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    allCopied = false;
                }
            }
        }

        // Records are saved even when some copies failed; those records keep their old media
        // paths.
        GameInfoStore.getInstance().updateAll(gameInfos);
        GameInfoStore.getInstance().markDirty();
        LocalGameListManager.resetLoaded();

        Logger.e("处理完数据库变动");
        // The old media folder is deleted only after every image copy has succeeded.
        if (allCopied) deleteDirAsync(oldResDir, "check: 删除旧资源媒体文件出错");
    }

    /**
     * Drops the paths, the pool and the callback; context and the dialog are cleared by
     * dismissTipOnUi instead.
     */
    private void resetState() {

        oldRootPath = null;
        newRootPath = null;

        oldGamesDir = null;
        oldTemplateDir = null;
        newGamesDir = null;
        newTemplateDir = null;

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }

        onFinish = null;
    }

    private void deleteDirAsync(final String path, String logMsg) {

        //Android 11 及以上不删除旧目录
        if (Build.VERSION.SDK_INT > 29) return;

        // Deletion errors are only logged and never reach the caller.
        AsyncTask.execute(()-> {

            Logger.d("deleteDirWithoutException: 删除文件夹路径:\n" + path);

            try {

                FileUtils.deletePath(path);

            } catch (Exception e) {

                e.printStackTrace();
                Logger.e(logMsg + "\n" + path);
            }
        });
    }

    /**
     * Re-keys the saved path map from the old game folders to the same folder names under
     * newGamesDir, keeping each value. Empty keys are dropped, and two old paths ending in the
     * same folder name collapse into one entry. If nothing remains, the old map is kept, but it is
     * persisted either way.
     */
    public void migrateGameUserMatch() {

        GamePathMapManager.GamePathMapStore store = GamePathMapManager.getInstance().getStore();

        if (store == null
                || store.pathMap == null
                || store.pathMap.size() <= 0) return;

        Set<String> paths = store.pathMap.keySet();
        Map<String, Map<Long, String>> migratedMap = new HashMap<>(paths.size());

        for (String rawPath : paths) {

            if (TextUtils.isEmpty(rawPath)) continue;

            String lastPart = getLastPathPart(rawPath);
            migratedMap.put(
                    GamePathUtils.joinPath(newGamesDir, lastPart),
                    store.pathMap.get(rawPath)
            );
        }

        if (migratedMap.size() > 0) store.pathMap = migratedMap;

        GamePathMapManager.getInstance().persistMap();
        GamePathMapManager.getInstance().resetLoaded();
    }

    private void forceLogout() {

        Logger.e("forceLogout: 直接关闭应用进程");
        // Ends the process, so onFinish never runs for a failed migration.
        AppInstallInfo.killApp();
    }

    public static MigrateManager getInstance() {
        if (instance == null) {
            synchronized (MigrateManager.class) {
                if (instance == null) {
                    instance = new MigrateManager();
                }
            }
        }
        return instance;
    }

    private boolean isMigrated() {
        return SharedUtils.getBoolean(BaseApplication.getContext(), "tag_migrate_successed");
    }

    /**
     * Strips one trailing slash and returns the rest from the last slash, slash included:
     * "/a/b/game1/" gives "/game1". The path must contain a slash; with none, substring(-1)
     * throws.
     */
    private String getLastPathPart(String rawPath) {

        if (rawPath.endsWith("/")) {
            rawPath = rawPath.substring(0, (rawPath.length() - 1));
        }

        return rawPath.substring(rawPath.lastIndexOf("/"));
    }

    /**
     * The field is cleared before posting, so the posted task keeps its own reference; the dialog
     * is dropped on the UI thread after it is dismissed.
     */
    private void dismissTipOnUi() {
        final Context uiContext = context;
        context = null;
        UiHelper.runOnUiThreadSafe(uiContext, ()-> {
            dismissTipDialog();
            tipDialog = null;
        });
    }

    /**
     * 是否为覆盖安装
     */
    private boolean isCoverInstall() {
        return SharedUtils.getBoolean(BaseApplication.getContext(), "IF_COVER_INSTALL");
    }

    /**
     * Writes the result and a judged flag, so ensureFirstInstallJudged computes it only once.
     */
    private void recordInstallType() {

        boolean isCoverInstall = !AppInstallInfo.isFirstInstall();
        Logger.d("judgeFirstInstall: 覆盖安装, " + (isCoverInstall ? "yes" : "no"));

        SharedUtils.putBoolean(BaseApplication.getContext(), "IF_COVER_INSTALL", isCoverInstall);
        SharedUtils.putBoolean(BaseApplication.getContext(), "HAS_JUDGE_FIRST_INSTALL", true);
    }

    /**
     * The old root is deleted only after every step succeeded; an exception from any step
     * dismisses the dialog and kills the process instead of calling finishMigration.
     */
    private void runMigration() {

        try {

            migrateGames();
            completeMigrationSteps();
            Logger.e("workAfterMigrate: 完成迁移任务了，耗时->" + (System.currentTimeMillis() - startTime));
            dismissTipOnUi();
            deleteDirAsync(oldRootPath,
                    "check: 删除旧资源根路径时出错");

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("check: 迁移游戏包的过程出错");
            dismissTipOnUi();
            forceLogout();
        }
    }

    private void dismissTipDialog() {

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    private void completeMigrationSteps() {
        migrateDatabase();
        migrateGameUserMatch();
        onMigrationEnd();
        finishMigration();
    }

    /**
     * Returns true or throws; deletion of the old template folder is scheduled only after the copy
     * returns.
     */
    private Boolean copyTemplates() throws Exception {

        FileUtils.copyChildrenTo(oldTemplateDir, newTemplateDir);
        Logger.e("搬移模板文件完成");
        deleteDirAsync(oldTemplateDir, "check: 删除旧资源模板文件根路径时出错");
        return true;
    }

    public ExecutorService getExecutor() {
        if (executor == null) executor = Executors.newCachedThreadPool();
        return executor;
    }

    public boolean isFirstInstallJudged() {
        return SharedUtils.getBoolean(BaseApplication.getContext(), "HAS_JUDGE_FIRST_INSTALL");
    }

    public void ensureFirstInstallJudged() {

        if (isFirstInstallJudged()) return;
        else recordInstallType();
    }

    /**
     * VERSION_CODES.P is API 28, so this needs API 29 or higher, a recorded over-install, mounted
     * media and no earlier successful migration.
     */
    public synchronized boolean needsCoverMigration() {

        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P //android9 以上才执行覆盖安装的迁移
                && isCoverInstall()
                && PathHelper.isMediaMounted()
                && !isMigrated();
    }

    public void migrateGames() throws Exception {

        //所有安装的游戏的文件夹名
        String[] gameDirNames;

        //迁移游戏包
        oldGamesDir = GamePathUtils.joinPath(oldRootPath, "BlockManEditor/config/mygame");
        newGamesDir = GamePathUtils.joinPath(newRootPath, "BlockManEditor/config/mygame");

        oldTemplateDir = GamePathUtils.joinPath(oldRootPath, "BlockManEditor/config/template");
        newTemplateDir = GamePathUtils.joinPath(newRootPath, "BlockManEditor/config/template");

        File oldGameFolder = new File(oldGamesDir);

        // With no old game folder, or an empty one, only the templates are copied.
        if (!oldGameFolder.exists()) {
            copyTemplates();
            return;
        }

        gameDirNames = oldGameFolder.list();

        //没有游戏在本地
        if (gameDirNames == null || gameDirNames.length == 0) {
            Logger.e("游戏目录下没有游戏包, " + oldGamesDir);
            copyTemplates();
            return;
        }

        //开启多任务
        Future[] futures = new Future[gameDirNames.length + 1];

        //先迁移模板吧
        futures[0] = getExecutor().submit(()-> {
            return copyTemplates();
        });

        // Slot 0 is the template copy, so slot i copies gameDirNames[i - 1].
        for (int i=1; i<futures.length; i++) {
            futures[i] = getExecutor().submit(new MigrateGameDirTask(gameDirNames[i - 1]));
        }

        boolean success;
        boolean allCopied = true;

        // Waits for every copy; only an exception from get clears allCopied, because both task
        // types return true or throw.
        for (int i=0; i<futures.length; i++) {
            try {

                success = (boolean) futures[i].get();
                if (i > 0) Logger.d(String.format("搬移游戏包%s，%s", gameDirNames[i-1], success ? "成功" : "失败"));

            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                allCopied = false;
            }
        }

        // The exception reaches runMigration, which kills the process.
        if (!allCopied) throw new IllegalStateException("搬移游戏包或模板失败");

        Logger.e("已经搬完了所有的游戏包");
    }

    /**
     * The context is used for the dialog; onFinish runs once the whole migration succeeds.
     * Everything after the dialog and root paths runs on an AsyncTask thread.
     */
    public void start(Context context,  Runnable onFinish) {
        //step0 保存listener
        this.onFinish = onFinish;
        this.context = context;
        startTime = System.currentTimeMillis();

        showTipOnUi();

        //step0 先获取游戏资源文件夹的父级目录
        oldRootPath = PathHelper.getCommonRootPath();
        Logger.d("check: 旧资源根路径->\n" + oldRootPath);
        newRootPath = PathHelper.getExternalStorageDirectory();

        //存放媒体文件
        oldResDir = GamePathUtils.joinPath(oldRootPath, "BlockManEditor/config/res");
        newResDir = GamePathUtils.joinPath(newRootPath, "BlockManEditor/config/res");

        AsyncTask.execute(()-> {
            runMigration();
        });
    }

    /**
     * Empty hook, run after the path map is rewritten and before finishMigration.
     */
    public void onMigrationEnd() {};

    /**
     * 迁移单个游戏包的任务
     */
    private class MigrateGameDirTask implements Callable<Boolean> {

        String gameDirName;

        public MigrateGameDirTask(String gameDirName) {
            this.gameDirName = gameDirName;
        }

        /**
         * Copies the folder's children, then schedules deleting the old folder on another thread.
         * This deletion does not go through deleteDirAsync, so it runs on every Android version. A
         * copy failure throws and surfaces as an ExecutionException in migrateGames.
         */
        @Override
        public Boolean call() throws Exception {

            String newDir = GamePathUtils.joinPath(newGamesDir, gameDirName);
            String oldDir = GamePathUtils.joinPath(oldGamesDir, gameDirName);

            FileUtils.copyChildrenTo(oldDir, newDir);

            Logger.d("SingleGameMigrateTask call:\n 旧游戏地址：\n" + oldDir + "\n新游戏地址：\n" + newDir);

            AsyncTask.execute(()-> {

                long startDelete = System.currentTimeMillis();

                Logger.d("删除文件开始: " + startDelete);
                FileUtils.deletePath(oldDir);
                Logger.d("删除文件结束: " + (System.currentTimeMillis() - startDelete));
            });

            return true;
        }
    }

    /**
     * Returns false if a copy failed. A path is changed only after its file copied, so an icon copy failure
     * leaves both paths unchanged.
     */
    private class MigrateImageTask implements Callable<Boolean> {

        GameInfo gameInfo;

        public MigrateImageTask(GameInfo gameInfo) {
            this.gameInfo = gameInfo;
        }

        @Override
        public Boolean call() throws Exception {

                String iconPath;
                String coverPath;
                String oldFinalPath;
                String newFinalPath;

            try {

                iconPath = gameInfo.getLocalIconPathName();

                if (!TextUtils.isEmpty(iconPath)) {

                    oldFinalPath = iconPath;
                    // Media files are placed in newResDir by file name alone, so two files with
                    // the same name end up on one path.
                    newFinalPath = GamePathUtils.joinPath(newResDir, GamePathUtils.getFileNameFromPath(oldFinalPath));

                    FileUtils.copyFile(new File(oldFinalPath), new File(newFinalPath));

                    gameInfo.setLocalIconPathName(newFinalPath);
                }

                coverPath = gameInfo.getLocalCoverPathName();

                if (!TextUtils.isEmpty(coverPath)) {

                    oldFinalPath = coverPath;
                    newFinalPath = GamePathUtils.joinPath(newResDir, GamePathUtils.getFileNameFromPath(oldFinalPath));

                    FileUtils.copyFile(new File(oldFinalPath), new File(newFinalPath));

                    gameInfo.setLocalCoverPathName(newFinalPath);
                }

            } catch (Exception e) {

                e.printStackTrace();
                Logger.d("call: 搬图片的过程出错");
                return false;
            }

            return true;
        }
    }
}
