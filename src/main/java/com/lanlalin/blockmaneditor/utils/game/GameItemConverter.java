/*
 * Reads and writes GameModel records as modelRes.json through Gson, and builds the folders they
 * live in. Games are kept under the my-game folder by game id, and downloaded templates under the
 * template folder by model id. The same writeModelJson serves both places, and the read methods
 * return null rather than throw. Small helpers convert tag lists between strings and integers,
 * read the upload-frozen flag and copy a GameInfo into a greendao Game entity.
 */
package com.lanlalin.blockmaneditor.utils.game;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.entity.SysBasicInfo;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.common.log.Logger;
import com.lanlalin.greendao.entity.Game;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GameItemConverter {

    private final static DecimalFormat DF = new DecimalFormat(".00");

    public static void saveModelToDir(GameModel model, String itemDir) {
        String filePath = GamePathUtils.joinPath(itemDir, "modelRes.json");
        writeModelJson(model, filePath);
    }

    /**
     * Overwrites the file with the JSON text encoded in the platform default charset. The parent
     * folder must already exist; otherwise the FileNotFoundException branch runs. Errors are only
     * logged, so a caller cannot tell that the write failed.
     */
    public static void writeModelJson(GameModel model, String path) {
        String result = new Gson().toJson(model);
        try {
            // new file
            File file = new File(path);
            // output stream
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // write
                outputStream.write(result.getBytes());
            } finally {
                // close
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.e("SaveModelToJsonFile: " + path + " 找不到");
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("SaveModelToJsonFile: " + path + " IOException");
        }
    }

    /**
     * Same file name as saveGameModel, but in the game's folder under the my-game folder instead
     * of the template download folder.
     */
    public static void saveModel(GameModel model) {
        String filePath = GamePathUtils.joinPath(getGameDir(model.getId()), "modelRes.json");
        writeModelJson(model, filePath);
    }

    /**
     * Unlike the other path builders, this returns null when there is no info or no local path.
     */
    public static String getModelResPath(GameInfo gameInfo) {
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getLocalPathName())) {
            return null;
        }

        String gameItemDir = gameInfo.getLocalPathName();
        return GamePathUtils.joinPath(gameItemDir, "modelRes.json");
    }

    public static GameModel readModel(String gameId) {
        try {
            String itemDir = getGameDir(gameId);
            // A missing game folder yields null without trying to read.
            if (!new File(itemDir).exists()) {
                return null;
            }
            String modelResPath = GamePathUtils.joinPath(itemDir, "modelRes.json");
            String modelJson = TextFileUtils.readTextFile(null, modelResPath);
            // A valid JSON object needs at least two characters ("{}"), so an empty or
            // one-character file is treated as no model.
            if (modelJson == null || modelJson.length() < 2) {
                return null;
            }
            return new Gson().fromJson(modelJson, GameModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For example, gameId "abc" gives <my-game>/abc/abc.zip.
     */
    public static String getZipPath(String gameId) {
        return GamePathUtils.joinPath(getGameDir(gameId), gameId + ".zip");
    }

    public static String getGameDir(String gameId) {
        return GamePathUtils.joinPath(GamePathUtils.getMyGameDir(), gameId);
    }

    /**
     * Folder of a downloaded template: the template directory plus the model id. It lies outside
     * the my-game folder, whose unknown sub-folders are taken for games.
     */
    public static String getDownloadDir(String modelId) {
        return GamePathUtils.joinPath(GamePathUtils.getTemplateDir(), modelId);
    }

    /**
     * The downloaded template zip, "<modelId>.zip" in its download folder.
     */
    public static String getTemplatePath(String modelId) {
        return GamePathUtils.joinPath(getDownloadDir(modelId), modelId + ".zip");
    }

    /**
     * Records the template next to its downloaded zip, so its md5 can be compared later.
     */
    public static void saveGameModel(GameModel model) {
        saveModelToDir(model, getDownloadDir(model.getId()));
    }

    /**
     * The template recorded by saveGameModel, or null when there is none or it cannot be read.
     */
    public static GameModel getLocalGameModel(String modelId) {
        try {
            String modelResPath = GamePathUtils.joinPath(getDownloadDir(modelId), "modelRes.json");
            if (!new File(modelResPath).exists()) {
                return null;
            }
            String modelJson = TextFileUtils.readTextFile(null, modelResPath);
            if (modelJson == null || modelJson.length() < 2) {
                return null;
            }
            return new Gson().fromJson(modelJson, GameModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isUploadFrozen(SysBasicInfo basicInfo){
        // Only the exact string "1" counts as frozen; null info or any other value means not
        // frozen.
        return null != basicInfo && "1".equals(basicInfo.getUploadFrozen());
    }

    public static List<String> toStringList(List<Integer> tags){
        List<String> results = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (null == tags || tags.size()<=0) return results;
        for (int i=0; i<tags.size(); i++){
            results.add(String.valueOf(tags.get(i)));
        }
        return results;
    }

    public static List<Integer> toIntegerList(List<String> tags){
        List<Integer> results = new ArrayList<>();
        if (null == tags || tags.size()<=0) return results;
        for (int i=0; i<tags.size(); i++){
            // A tag that is not a whole number makes Integer.valueOf throw NumberFormatException,
            // and it is not caught here.
            results.add(Integer.valueOf(tags.get(i)));
        }
        return results;
    }

    /**
     * A null gameInfo yields an empty Game; the engine flag comes from the current engine, not
     * from gameInfo.
     */
    public static Game toGame(GameInfo gameInfo){
        Game game = new Game();
        if (null != gameInfo){
            game.setGameId(gameInfo.getGameId());
            game.setGameName(gameInfo.getName());
            game.setGameDetail(gameInfo.getDesc());
            game.setGameTypes(gameInfo.getTypes());
            game.setIsNewEngine(EngineEnv.v2().getType());
        }
        return game;
    }

}
