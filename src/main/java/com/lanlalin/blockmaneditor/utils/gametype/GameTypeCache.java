/*
 * Caches the server's game type list and an id-keyed index of it, and turns numeric type id
 * strings from a GameInfo into type objects, labels or a joined name string. requestTypes queues
 * callbacks and uses the loading flag so that at most one request runs at a time. On success the
 * list is stored and indexed, then every queued callback is dispatched. On failure the callbacks
 * get the error and the flags are cleared, so a later call retries. isLoaded checks only that the
 * list is non-empty, so an empty or absent list counts as not loaded.
 */
package com.lanlalin.blockmaneditor.utils.gametype;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.donkingliang.labels.LabelsView;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameTypeMap;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action0;

/**
 * Looks up game type names by id.
 */
public class GameTypeCache {

    /**
     * Replaced as a whole on success or by setGameTypes; isLoaded and getGameTypes read it.
     */
    private static volatile List<GameTypeMap.GameType>  gameTypes;
    /**
     * Rebuilt by indexTypes from the list as received; setGameTypes changes only gameTypes, not
     * this index.
     */
    private static volatile Map<Integer, GameTypeMap.GameType>  typeById = new HashMap<>();

    /**
     * Set while a request is in flight and left set after success, so later requestTypes calls
     * dispatch from the cache instead of fetching again until reset.
     */
    private static volatile AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set only after the success callback has already dispatched.
     */
    private static volatile boolean loaded = false;
    private static GameTypeCallback<GameTypeMap.GameType> pendingCallback;
    /**
     * Callbacks waiting for the next dispatch; every dispatch or failure empties it.
     */
    private static List<GameTypeCallback<GameTypeMap.GameType>> callbacks
            = new ArrayList<>(8);

    static void onTypesLoaded() {
        dispatchCallbacks();
    }

    public static void preload(Context context) {
        if (!isLoaded()) requestTypes(context, null);
    }

    /**
     * Shares the class lock with requestTypes and failCallbacks. A null or empty list sends each
     * waiting callback a negative result; otherwise each one gets the whole list.
     */
    private static synchronized void dispatchCallbacks() {

        if (getGameTypes() == null || getGameTypes().size() == 0) {

            if (callbacks.size() > 0) {
                for (int i=0; i<callbacks.size(); i++) callbacks.get(i).onNagetiveData("数据为空");
                callbacks.clear();
            }
            return;
        }

        if (callbacks.size() > 0) {
            for (int i=0; i<callbacks.size(); i++) callbacks.get(i).onPositiveData(getGameTypes());
            callbacks.clear();
        }
    }

    private static synchronized void failCallbacks(String message) {
        for (int i=0; i<callbacks.size(); i++) callbacks.get(i).onNagetiveData(message);
        callbacks.clear();
    }

    private static Map<Integer, GameTypeMap.GameType> getTypeMap() {
        return typeById;
    }

    public static List<GameTypeMap.GameType> getGameTypes() {
        return gameTypes;
    }

    /**
     * Returns null when the game has no type ids or the cache is not loaded; otherwise returns a
     * list, possibly empty, in the game's id order. Ids that are not integers or not in the index
     * are skipped: for ids "3", "x", "9" with only 3 indexed, the result holds just type 3.
     */
    public static List<GameTypeMap.GameType> getTypesOf(GameInfo info) {

        if (info == null
                || info.getTypes() == null
                || info.getTypes().size() == 0)
            return null;

        if (!isLoaded()) return null;

        List<GameTypeMap.GameType> types = new ArrayList<>();
        List<String> typeIds = info.getTypes();

        for (int i=0; i<typeIds.size(); i++) {

            try {

                int typeId = Integer.parseInt(typeIds.get(i));

                if (getTypeMap().containsKey(typeId)) {
                    types.add(getTypeMap().get(typeId));
                }

            } catch (NumberFormatException e) {

            }
        }
        return types;
    }

    public static boolean isLoaded() {
        return getGameTypes() != null && getGameTypes().size() > 0;
    }

    /**
     * Queues the callback. If no request is in flight it starts one; if a request has already
     * succeeded it dispatches at once; while a request is still running it only queues and
     * returns.
     */
    public static synchronized void requestTypes(Context context, GameTypeCallback<GameTypeMap.GameType> callback) {

        pendingCallback = callback;
        if (callback != null) callbacks.add(callback);

        if (loading.get()) {
            if (loaded) dispatchCallbacks();
            return;
        }
        loading.set(true);

        GameRequests.getGameTypes2(new OnResponseListener<GameTypeMap>() {

            @Override
            public void onError(int status, String message) {

                Logger.i("onError: 报错--->" + status + ": " + message);

                //加载失败
                failCallbacks(message);
                ErrorMessages.showErrorTip(context, status);
                loading.set(false);
                loaded = false;
            }

            @Override
            public void onServerError(int status, String message) {

                Logger.i("onError: 报错--->" + status + ": " + message);

                //加载失败
                failCallbacks(message);
                ErrorMessages.showHttpErrorTip(context, status);
                loading.set(false);
                loaded = false;
            }

            @Override
            public void onSuccess(GameTypeMap gameTypeMap) {

                if (gameTypeMap != null) {

                    if (gameTypeMap.getList() != null && gameTypeMap.getList().size() > 0) {
                        gameTypes = gameTypeMap.getList();
                        indexTypes(gameTypes);

                        // Removes entries with a null or empty name in place, advancing only past
                        // kept entries: for names A, empty, B, the empty one is removed at index 1
                        // and B is then checked at that same index. This runs after indexTypes, so
                        // the index still holds the removed entries.
                        for (int i=0; i<=gameTypeMap.getList().size()-1; ) {

                            String typeName = gameTypeMap.getList().get(i).getName();

                            if (typeName == null || "".equals(typeName)) gameTypeMap.getList().remove(i);
                            else i++;
                        }
                    }
                }

                // Dispatch runs before loaded is set, and a null or empty reply still dispatches,
                // which sends negative results.
                onTypesLoaded();
                loaded = true;
            }
        });
    }

    /**
     * Fills the field at once when loaded; otherwise it waits for a load, and a failed load only
     * logs and leaves the field unchanged.
     */
    public static void bindTypeNames(Context context,
                                     final ObservableField<String> field,
                                     final List<String> typeIds
                                     ) {

        if (isLoaded()) {
            fillTypeNames(context, field, typeIds);
        } else {
            GameTypeCache.requestTypes(context, new GameTypeCallback<GameTypeMap.GameType>() {
                @Override
                public void onNagetiveData(String msg) {
                    Logger.e("loadGameTypeForExcellent: 游戏类型列表，加载失败");
                }

                @Override
                public void onPositiveData(List<GameTypeMap.GameType> msg) {
                    fillTypeNames(context, field, typeIds);
                }
            });
        }
    }

    /**
     * Clears only the flags and keeps the list and index, so the next requestTypes call fetches
     * again.
     */
    public static void reset() {
        loaded = false;
        loading.set(false);
    }

    public static void setGameTypes(List<GameTypeMap.GameType> gameTypes) {
        GameTypeCache.gameTypes = gameTypes;
    }

    private static void indexTypes(List<GameTypeMap.GameType> gameTypes) {

        typeById.clear();

        for (GameTypeMap.GameType gameType : gameTypes) {
            typeById.put(gameType.getTyp(), gameType);
        }
    }

    /**
     * Joins the names of known ids with " | " and cuts the final separator: ids "2" and "5" naming
     * Action and Puzzle give "Action | Puzzle | ", cut to "Action | Puzzle". When no id matches,
     * the field is left unchanged; a null or empty id list sets it to empty, and a null context
     * does nothing.
     */
    private static void fillTypeNames(Context context,
                                      ObservableField<String> field,
                                      List<String> typeIds
                                      ) {
        StringBuilder names = new StringBuilder();


        if (context != null) {

            if (typeIds != null && typeIds.size() > 0) {

                for (int i = 0; i < typeIds.size(); i++) {

                    try {

                        int typeId = Integer.parseInt(typeIds.get(i));

                        if (getTypeMap().containsKey(typeId)) {
                            names.append(
                                    getTypeMap().get(typeId).getName() + " | "
                            );

                        }

                    } catch (NumberFormatException e) {

                    }
                }

                String typeNames = names.toString();
                if (typeNames.length() > 3)
                    field.set(typeNames.substring(0, typeNames.length() - 3));
            } else {
                field.set("");
            }
        }
    }

    /**
     * An empty result from getTypesOf still goes to setLabels; only null, from missing ids or an
     * unloaded cache, calls onNoDatas.
     */
    public static void bindLabels(LabelsView labelsView, GameInfo gameInfo, Action0 onNoDatas) {

        List<GameTypeMap.GameType> types = getTypesOf(gameInfo);
        if (types != null) labelsView.setLabels(types, (label, position, data) -> data.getName());
        else {

            if (onNoDatas != null) onNoDatas.call();
        }
    }
}
