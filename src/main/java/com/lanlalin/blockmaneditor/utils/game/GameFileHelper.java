/*
 * Static helpers that read and write the small files kept inside a local game folder
 * (gameName.txt, setting.json, editRecord/editInfo.json, editRecord/changed.json, modelRes.json,
 * inspect.json), unpack game zip archives into a target folder, and start the editor activity.
 * Many readers first call hasLocalContent, so a missing or empty folder gives null, false or an
 * untouched default instead of a file error. Paths are built with GamePathUtils.joinPath and text
 * is read through TextFileUtils.readTextFile. Some writers run on AsyncTask's shared executor, so
 * their effect is not yet visible when the call returns. launchEditor records the game in the
 * static currentGameInfo before it starts the editor activity.
 */
package com.lanlalin.blockmaneditor.utils.game;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.entity.GameCreateRequest;
import com.lanlalin.blockmaneditor.entity.GameEditInfo;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameInspectInfo;
import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.entity.GameSettingConfig;
import com.lanlalin.blockmaneditor.manager.LocalGameManager;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.ZipCommentHelper;
import com.lanlalin.blockmaneditor.utils.game.local.GamePathMapManager;
import com.lanlalin.blockmaneditor.view.widget.guide.GuideUtil;
import com.lanlalin.blockmango.BlockManEditorEchoesActivity;
import com.lanlalin.blockmango.ZipUtil;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.DateUtils;
import com.lanlalin.editor.analytics.EventRouter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * describe：文件路径相关辅助类
 */

public class GameFileHelper {

    /**
     * 系统语言是否中文
     */
    public static boolean isChineseLocale() {
        // getLanguage gives the bare language code of the current configuration's locale, e.g.
        // "zh" for Chinese, which the endsWith check matches.
        String language = BaseApplication.getContext().getResources().getConfiguration().locale.getLanguage();
        return language.endsWith("zh");
    }


    /**
     * 将游戏名称记录到本地游戏目录的 gameName.txt
     */
    public static void recordGameName(GameInfo info) {
        // Writes only when the folder exists and has at least one entry, so a freshly created
        // empty folder gets no gameName.txt.
        if (hasLocalContent(info)) {
            // The write runs later on AsyncTask's default executor, so the caller returns before
            // the file exists and info is read at that later time.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    String gameNameRecordFile = GamePathUtils.joinPath(info.getLocalPathName(), "gameName.txt");
                    File file = new File(gameNameRecordFile);
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // FileOutputStream truncates an existing file, so it holds only the latest
                        // name, encoded with the platform default charset.
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(info.getName().getBytes());
                            fos.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e("recordGameNameInFile: 没有记录游戏名称到 gameName.txt");
                    }
                }
            });
        } else {
            Logger.e("recordGameNameInFile: 没有记录游戏名称到 gameName.txt");
        }
    }

    /**
     * 修改 setting.json 中已存在的 isLatestModification 标志
     */
    public static void resetLatestModified(GameInfo info,Boolean isLatest) {
        // There is no hasLocalContent check here; a missing setting.json makes this a no-op, and
        // any read, parse or write error is printed and swallowed on the background thread.
        AsyncTask.execute(() -> {
            try {
                File file = new File(info.getLocalPathName(), "setting.json");
                if (file.exists()) {
                    String json = TextFileUtils.readTextFile(BaseApplication.getContext(), file.getAbsolutePath());
                    if (!TextUtils.isEmpty(json)) {
                        GsonBuilder builder = new GsonBuilder();
                        builder.setLenient();
                        JsonObject jo = builder.create().fromJson(json, JsonObject.class);
                        JsonElement gameNameOld = jo.get("isLatestModification");
                        // Only an existing key is overwritten, so this never adds the flag to a
                        // setting.json that lacks it.
                        if (gameNameOld != null) {
                            Logger.d("resetGameLatestModified: 修改成功");
                            jo.addProperty("isLatestModification",isLatest);
                            // The whole object is written back as compact JSON, so the original
                            // formatting of setting.json is not kept.
                            FileUtils.writeToFile(jo.toString(),file.getAbsolutePath());
                        } else {
                            Logger.d("resetGameLatestModified: 不存在是否编辑过的标志");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 将游戏的创建时间更新为现在
     */
    public static void updateCreatedTime(GameInfo gameInfo) {
        if (gameInfo != null) {
            // Stored in seconds, e.g. 1700000000123 ms becomes 1700000000; getGameLastModifyTime
            // spots this 10-digit form and scales it back by 1000.
            gameInfo.setCreated(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 清除游戏id与测试游戏id，并保存游戏信息。
     */
    public static void resetRemoteGame(GameInfo gameInfo) {
        // The whole GameInfo is logged as JSON before its ids are cleared.
        Logger.e("dealWithRemoteGames: 清除游戏id->" + new Gson().toJson(gameInfo));
        // 删除游戏在映射文件中的部分
        GamePathMapManager.getInstance().removeGameId(gameInfo);
        // 删除在游戏信息中的部分
        gameInfo.setGameId("");
        // Both ids become empty strings rather than null, and updateGame then persists the changed
        // game through LocalGameManager.
        gameInfo.setTest_game_id("");
        LocalGameManager.getInstance().updateGame(gameInfo);
    }

    /**
     * 生成带随机后缀的名称
     */
    public static String generateGameId(String prefix) {
        // With no prefix the result is "game_" plus the first UUID group of 8 hex characters, e.g.
        // game_3f2a9c1d; with a prefix such as "level" it is "level_" plus a three-digit number,
        // e.g. level_457.
        String gameId;
        boolean noPrefix = TextUtils.isEmpty(prefix);
        if (noPrefix) {
            prefix = "game_";
        }
        // Adds the underscore only when missing, so "level_" and "level" both lead to "level_".
        if (!prefix.endsWith("_")) {
            prefix += "_";
        }
        if (noPrefix) {
            gameId = prefix + UUID.randomUUID().toString();
            // A UUID string always has its first '-' at index 8, so the cut keeps the prefix and
            // the first hex group.
            int pos = gameId.indexOf("-");
            if (pos > 0) {
                gameId = gameId.substring(0, pos);
            }
        } else {
            // nextInt(900) yields 0..899, and adding 100 gives 100..999, always three digits.
            gameId = prefix + (new Random().nextInt(900) + 100);
        }
        return gameId;
    }


    /**
     * 是否为在线游戏包
     */
    public static boolean isOnlineGameZip(String zipPath) throws IOException {
        // The layout is judged from the first entry name alone: a name starting with "game" counts
        // as online, a name starting with one of the map folder names counts as a plain game, and
        // anything else, such as a wrapping folder, counts as online. An empty archive gives
        // false; IO errors propagate and the stream is closed either way.
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry firstEntry = zin.getNextEntry();
            if (firstEntry == null) {
                return false;
            }

            String firstName = firstEntry.getName();
            if (firstName.startsWith("game")) {
                return true;
            }

            // These are prefix matches, so entries like "assets/..." or "map/x.dat" both select
            // the plain-game layout.
            String[] aboutMapDir = new String[]{"asset", "image", "lang", "lua", "map", "plugin", "resource", "script"};
            for (int i = 0, len = aboutMapDir.length; i < len; i++) {
                if (firstName.startsWith(aboutMapDir[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 本地游戏目录是否存在且不为空
     */
    public static boolean hasLocalContent(GameInfo info) {
        // True only for a non-empty path naming an existing directory with at least one entry; a
        // regular file makes list() return null and so gives false.
        if (info != null && info.getLocalPathName() != null && info.getLocalPathName().length() != 0) {
            File file = new File(info.getLocalPathName());
            if (!file.exists()) {
                return false;
            }
            if (file.list() != null && file.list().length != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取编辑记录的信息： editInfo.json。
     */
    public static GameEditInfo readEditInfo(Context context, GameInfo info) throws RuntimeException {
        // Returns null when the folder is empty or editRecord/editInfo.json is absent; malformed
        // JSON makes Gson throw its JsonSyntaxException, a RuntimeException, to the caller.
        if (hasLocalContent(info)) {
            // The inner joinPath builds "editRecord/editInfo.json", which the outer call then
            // appends to the game folder.
            String editInfoPath = GamePathUtils.joinPath(info.getLocalPathName(), GamePathUtils.joinPath("editRecord", "editInfo.json"));
            if (new File(editInfoPath).exists()) {
                String jsonStr = TextFileUtils.readTextFile(context, editInfoPath);
                return new Gson().fromJson(jsonStr, GameEditInfo.class);
            }
        }
        return null;
    }


    /**
     * 读取changed.json 的内容
     *
     * @param info 待测本地游戏
     */
    public static Map<String, Integer> readChangedRecord(Context context, GameInfo info) throws RuntimeException {
        // Returns null when the folder is empty or editRecord/changed.json is absent; otherwise
        // the parsed map, with parse errors thrown to the caller.
        Map<String, Integer> map = null;
        if (hasLocalContent(info)) {
            String changedPath = GamePathUtils.joinPath(info.getLocalPathName(), GamePathUtils.joinPath("editRecord", "changed.json"));
            if (new File(changedPath).exists()) {
                String jsonStr = TextFileUtils.readTextFile(context, changedPath);
                // The anonymous TypeToken subclass keeps the full Map<String, Integer> type, so
                // Gson builds Integer values instead of its default Double.
                map = new Gson().fromJson(jsonStr, new TypeToken<Map<String, Integer>>() {
                }.getType());
                return map;
            }
        }
        return map;
    }


    /**
     * 读取 modelId
     */
    public static String readModelId(Context context, GameInfo info) {
        // Returns null when the folder is empty, modelRes.json is missing or blank, or any
        // exception occurs, which is printed and swallowed.
        String modelId = null;
        if (hasLocalContent(info)) {
            try {
                String file = GamePathUtils.joinPath(info.getLocalPathName(), "modelRes.json");
                File file1 = new File(file);
                if (!file1.exists()) {
                    return modelId;
                }
                String modelJson = TextFileUtils.readTextFile(context, file1.getAbsolutePath());
                if (!TextUtils.isEmpty(modelJson)) {
                    GameModel gameModel = new Gson().fromJson(modelJson, GameModel.class);
                    modelId = gameModel.getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modelId;
    }

    /**
     * 新建inspect.json 文件，内容是当前文件夹下的实时文件列表
     */
    public static void inspectDir(String filePath) {
        // Does nothing for an empty path or a path that does not exist.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // The list is taken before inspect.json is recreated, so an older inspect.json shows up in
        // the list while a first-time one does not; a path naming a regular file gives a null
        // list.
        String[] fileList = file.list();
        GameInspectInfo gameInspectInfo = new GameInspectInfo();
        gameInspectInfo.setFileList(fileList);
        File inspectFile = new File(file, "inspect.json");
        if (inspectFile.exists()) {
            inspectFile.delete();
        }
        try {
            inspectFile.createNewFile();
            FileUtils.writeToFile(new Gson().toJson(gameInspectInfo), inspectFile.getAbsolutePath());
        } catch (IOException e) {
            Logger.e("inpsectDir: 创建检索文件出错");
            e.printStackTrace();
        }
    }


    /**
     * Set by launchEditor to the game being edited and shared by every caller; nothing here clears
     * it.
     */
    public static GameInfo currentGameInfo;

    /**
     * 格式化游戏的最后修改时间
     */
    public static String formatGameLastModifyTime(GameInfo gameInfo) {
        // The value is in milliseconds and the pattern uses a 24-hour clock; the call can also
        // save a created time as a side effect.
        long lastModifyTime = getGameLastModifyTime(gameInfo);
        return DateUtils.timeStamp2Date(lastModifyTime, "yyyy.MM.dd HH:mm:ss");
    }


    /**
     * Returns milliseconds. A positive created value of 10 digits is taken as seconds and scaled,
     * e.g. 1700000000 becomes 1700000000000, while other lengths are used as they are. Otherwise
     * version.json's last-modified time is read, stored into created and saved; without local
     * content the current time is returned and nothing is saved.
     */
    public static long getGameLastModifyTime(GameInfo gameInfo) {
        long time = System.currentTimeMillis();
        if (gameInfo.getCreated() > 0) {
            time = gameInfo.getCreated();
            int len = String.valueOf(time).length();
            if (len == 10) {
                time *= 1000;
            }
        } else {
            if (hasLocalContent(gameInfo)) {
                String path = GamePathUtils.joinPath(gameInfo.getLocalPathName(), "version.json");
                time = FileUtils.getLastModified(path);
                // This stores milliseconds, unlike updateCreatedTime's seconds; the 13-digit value
                // is used unchanged on later calls because the length check only scales 10-digit
                // values.
                gameInfo.setCreated(time);
                Logger.d("getGameLastModifyTime: 设置修改时间->" + time);
                LocalGameManager.getInstance().updateGame(gameInfo);// 保存文件
            }
        }
        return time;
    }


    /**
     * 格式化指定的时间戳(十位)
     *
     * @param timestampInSecond 时间戳(十位)
     * @return 格式化后的字符串
     */
    public static String formatDate(long timestampInSecond) {
        // The pattern follows isChineseLocale: a Chinese locale gets dotted year.month.day digits,
        // any other locale an abbreviated month name first.
        long timestamp = DateUtils.completMilliseconds(timestampInSecond);
        return DateUtils.timeStamp2Date(timestamp, isChineseLocale() ? "yyyy.MM.dd" : "MMM dd, yyyy");
    }


    /**
     * 获取setting.json 中的值
     */
    public static GameSettingConfig readGameSettingConfig(GameInfo gameInfo) {
        // Always returns a config object; its flag fields keep their defaults unless the key is
        // present, and any read or parse error is printed and swallowed.
        GameSettingConfig config = new GameSettingConfig();
        try {
            File file = new File(gameInfo.getLocalPathName(), "setting.json");
            if (file.exists()) {
                String json = TextFileUtils.readTextFile(BaseApplication.getContext(), file.getAbsolutePath());
                if (!TextUtils.isEmpty(json)) {
                    JsonObject jo = new Gson().fromJson(json, JsonObject.class);
                    JsonElement jeLatestModified = jo.get("isLatestModification");
                    if (jeLatestModified != null) {
                        // isLatestModifiedExist separates an absent key from a false value,
                        // matching resetLatestModified, which only rewrites an existing key.
                        config.isLatestModifiedExist = true;
                        config.isLatestModified = jeLatestModified.getAsBoolean();
                        Logger.d("getGameSettingConfig: 是否编辑过标志的值->" + config.isLatestModified);
                    } else {
                        Logger.d("getGameSettingConfig: 不存在是否编辑过的标志");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * 解压备份文件
     *
     * @param parentPathPrefix 头部文件名称的前缀
     */
    public static boolean unzipGame(String zipFilePath, final String targetPath, String parentPathPrefix) throws Exception {
        // The target folder is always deleted first. A zip with a comment is unpacked by ZipUtil
        // into the target; otherwise a plain-layout zip is extracted straight into the target, and
        // an online-layout zip is extracted under parentPathPrefix and its root folder is then
        // moved to the target. Returns false when the online archive yields no root folder.
        File targetDir = new File(targetPath);
        if (targetDir.exists()) {
            FileUtils.deleteRecursively(targetDir);
        }
        // Any non-empty comment selects the ZipUtil route; the comment's content is not inspected
        // here.
        String zipComment = ZipCommentHelper.getZipComment(zipFilePath);
        if (!TextUtils.isEmpty(zipComment)) {
            // 原始文件是备份时创建文件夹的，这里需要确认一下文件是否存在
            targetDir.mkdirs();
            Logger.d("unzipGameRes: 联机大厅，新的方式解压");
            new ZipUtil(zipFilePath, targetPath).unzip();
        } else {
            // 说明是一个单机的备份包
            boolean isOnlineGame = isOnlineGameZip(zipFilePath);
            if (!isOnlineGame) {
                // 说明是普通的游戏包
                Logger.i("unzipGameRes: 普通游戏包");
                // 原始文件是备份时创建文件夹的，这里需要确认一下文件是否存在
                targetDir.mkdirs();
                FileUtils.extractZipAndGetRootDir(zipFilePath, targetDir.getAbsolutePath());
                // 普通游戏包
            } else {
                Logger.i("unzipGameRes: 联机游戏包");
                // The online layout is extracted under the prefix folder and the archive's root
                // folder name is returned, e.g. prefix /x/games with root game_ab12 gives
                // /x/games/game_ab12, which is then moved to targetPath.
                String headDirName = FileUtils.extractZipAndGetRootDir(zipFilePath, parentPathPrefix);
                if (TextUtils.isEmpty(headDirName)) {
                    Logger.i("run: 下载的压缩包为空");
                    return false;
                }
                String unzipTargetPath = GamePathUtils.joinPath(parentPathPrefix, headDirName);
                File unzipTargetDir = new File(unzipTargetPath);
                if (unzipTargetDir.exists()) {
                    String headDirName2 = unzipTargetDir.getName();
                    // When the root folder already has the target's name, no rename is done and
                    // the extracted folder stays where it is.
                    if (!headDirName2.equals(targetDir.getName())) {
                        Logger.i("run: 游戏包解压之后的路径--->" + unzipTargetPath);
                        // 原始文件是备份时创建文件夹的，这里需要确认一下文件是否存在
                        targetDir.mkdirs();
                        unzipTargetDir.renameTo(targetDir);
                        Logger.i("run: 重命名为-->" + targetDir.getAbsolutePath());
                    }
                } else {
                    Logger.e("run: 该zip包没有头部文件夹");
                    return false;
                }
                // 联机游戏包
            }
        }
        return true;
    }

    /**
     * 解压备份文件
     */
    public static void decompressExcellentGame(String zipFilePath, final String targetPath, String parentPathPrefix) throws Exception {
        // Same as unzipGame except that a zip without a comment is always extracted straight into
        // the target, with no layout check and no result value; errors propagate.
        File targetDir = new File(targetPath);
        if (targetDir.exists()) {
            FileUtils.deleteRecursively(targetDir);
        }
        String zipComment = ZipCommentHelper.getZipComment(zipFilePath);
        if (!TextUtils.isEmpty(zipComment)) { // 原始文件是备份时创建文件夹的
            targetDir.mkdirs();
            Logger.d("decompressGameZipExcellent: 优秀游戏，新的方式解压");
            new ZipUtil(zipFilePath, targetPath).unzip();
        } else { // 说明是一个单机的备份包
            Logger.i("decompressGameZipExcellent: 优秀游戏: 普通游戏包");
            targetDir.mkdirs();
            FileUtils.extractZipAndGetRootDir(zipFilePath, targetDir.getAbsolutePath());
            // 普通游戏包
        }
    }

    /**
     * An empty path or a missing folder counts as success; otherwise the result of the recursive
     * delete is returned.
     */
    public static boolean deleteGameDir(String localPathName) {
        if (TextUtils.isEmpty(localPathName)) {
            return true;
        }
        File file = new File(localPathName);
        if (file.exists()) {
            return FileUtils.deleteRecursively(file);
        }
        return true;
    }

    /**
     * 从 setting.json 读取最大、最小人数并写入创建请求
     * @param filePath 游戏目录
     * @param gameCreateRequest 创建请求
     * @return 是否读取成功
     */
    public static boolean fillCreateRequestPlayers(String filePath, GameCreateRequest gameCreateRequest) {

        // Both keys are needed, e.g. {"maxPlayers":8,"minPlayers":2} sets 8 and 2 and returns
        // true; a missing file, blank text, absent key or non-numeric value returns false and
        // leaves the request unchanged.
        int maxPlayerNum, minPlayerNum;
        File settingFile = new File(filePath, "setting.json");
        if (!settingFile.exists()) {
            return false;
        }
        String settingStr = TextFileUtils.readTextFile(BaseApplication.getContext(), settingFile.getAbsolutePath());
        if (TextUtils.isEmpty(settingStr)) {
            return false;
        }
        try {
            Gson gson = new Gson();
            JsonObject settingJson = gson.fromJson(settingStr, JsonObject.class);
            JsonElement maxJe = settingJson.get("maxPlayers");
            if (maxJe == null) {
                return false;
            }
            maxPlayerNum = maxJe.getAsInt();
            JsonElement minJe = settingJson.get("minPlayers");
            if (minJe == null) {
                return false;
            }
            minPlayerNum = minJe.getAsInt();
        } catch (Exception e) {
            Logger.e("prepareGameCreateRequest: 解析json出错");
            return false;
        }
        Logger.i("getMaxAndMinPlayerNum: 设置最大，最小人数-->" + maxPlayerNum + ", " + minPlayerNum);
        gameCreateRequest.setMaxPlayerNum(maxPlayerNum);
        gameCreateRequest.setMinPlayerNum(minPlayerNum);
        return true;
    }

    public static void deletePatchDir(String localPathName) {
        AsyncTask.execute(() -> {
            try {
                // java.io.File resolves the child against the parent even with its leading slash,
                // giving <localPathName>/map/patchDir; the delete runs in the background and
                // errors are swallowed.
                File patchDir = new File(localPathName, "/map/patchDir");
                if (!patchDir.exists()) {
                    return;
                }
                FileUtils.deleteRecursively(patchDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 随机1 到 5 中的一个整数
     */
    public static int randomOneToFive() {
        Random random = new Random();
        // nextInt(5) yields 0..4, so adding 1 gives 1..5 inclusive.
        return random.nextInt(5) + 1;
    }

    /**
     * 编辑页面打开失败
     *
     * @param context
     */
    public static void reportEditFail(Context context) {
        EventRouter.onEventSecondary(context, "all_enteredit_fail");
    }

    /**
     * 编辑页面打开成功
     *
     * @param context
     */
    public static void reportEditSuccess(Context context) {
        // launchEditor calls this right after startActivity, so it reports that the start request
        // was issued.
        EventRouter.onEventSecondary(context, "all_enteredit_successful");
    }

    /**
     * 启动编辑游戏界面
     *
     * @param context  上下文
     * @param gameInfo 游戏相关信息
     */
    public static void launchEditor(Context context, GameInfo gameInfo) {
        // Set before the intent is built, so the static field names this game while the editor
        // runs.
        GameFileHelper.currentGameInfo = gameInfo; // 记录当前操作的游戏
        Intent intent = new Intent();
        intent.putExtra("isMultiPlayer", true);
        // The loopback address and port 19130 are passed as the multiplayer endpoint; the port is
        // put as a short, so the receiver must read it as a short extra.
        intent.putExtra("ip", "127.0.0.1");
        intent.putExtra("port", (short) 19130);
        // Takes the last path segment of the local folder, e.g. /a/b/game_ab12 gives game_ab12;
        // with no separator lastIndexOf is -1 and the whole path is used.
        intent.putExtra("fileName", gameInfo.getLocalPathName().substring(gameInfo.getLocalPathName().lastIndexOf(File.separator) + 1));
        // Account values are read at launch time, so later account changes do not reach a running
        // editor.
        intent.putExtra("nickName", AccountCenter.newInstance().nickName.get());
        intent.putExtra("uid", AccountCenter.newInstance().userId.get());
        intent.putExtra("token", AccountCenter.newInstance().token.get());
        intent.putExtra("picUrl", AccountCenter.newInstance().picUrl.get());
        // The whole GameInfo is passed as a JSON string rather than as a parcelable object.
        intent.putExtra("gameInfo", new Gson().toJson(gameInfo));
        intent.putExtra("editorUrl", AppConfUtils.getGameBaseUrl());
        intent.putExtra("isShowGuide", GuideUtil.getInstance().isShowGuide());
        intent.setComponent(new ComponentName(context, BlockManEditorEchoesActivity.class));
        context.startActivity(intent);
        GameFileHelper.reportEditSuccess(context);
    }
}
