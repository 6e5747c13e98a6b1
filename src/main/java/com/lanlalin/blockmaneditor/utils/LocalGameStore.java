/*
 * Persists two lists, local game models and local test-game requests, as JSON strings in shared
 * preferences under the keys MARK_LOCAL_GAME_MODEL and MARK_LOCAL_TEST_GAME. A lazily created
 * singleton holds the context used for every read and write. Each getter parses the whole stored
 * string with Gson, and each saver serializes and overwrites the whole list. Callers therefore
 * read, change and save the full list; two writers that interleave keep only the last save.
 */
package com.lanlalin.blockmaneditor.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.entity.TestGameCreateRequest;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalGameStore {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built store.
     */
    private static volatile LocalGameStore instance = null;
    private Context context = null;

    private LocalGameStore(Context context){
        this.context = context;
    }

    public static LocalGameStore getInstance(){
        if (instance == null) {
            synchronized (LocalGameStore.class) {
                if (instance == null) {
                    // The context is taken from BaseApplication.getContext() once and kept for the
                    // life of the process.
                    instance = new LocalGameStore(BaseApplication.getContext());
                }
            }
        }

        return instance;
    }

    public List<GameModel> getLocalGameModels(){
        String localGameModelsStr = SharedUtils.getString(context, "MARK_LOCAL_GAME_MODEL", null);
        Gson gson = new Gson();
        // A null string means the key was never written. Malformed JSON is caught in the same way,
        // and both cases give a new empty list rather than null.
        if (localGameModelsStr != null) {
            try {
                return gson.fromJson(localGameModelsStr, new TypeToken<List<GameModel>>() {}.getType());
            } catch (Exception ex){
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    public List<TestGameCreateRequest> getLocalTestGames(){
        String localGamesStr = SharedUtils.getString(context, "MARK_LOCAL_TEST_GAME", null);
        Gson gson = new Gson();
        if (localGamesStr != null) {
            try {
                // Same fallback as getLocalGameModels: a missing key or unparsable text yields a
                // new empty list.
                return gson.fromJson(localGamesStr, new TypeToken<List<TestGameCreateRequest>>() {}.getType());
            } catch (Exception ex){
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the stored list entirely. Passing null stores the JSON text null, which Gson reads
     * back as null rather than as an empty list.
     */
    public void saveLocalGameModels(List<GameModel> localModels){
        Gson gson = new Gson();
        String localGamesStr = gson.toJson(localModels);
        SharedUtils.putString(context, "MARK_LOCAL_GAME_MODEL", localGamesStr);
    }

    public void saveLocalTestGames(List<TestGameCreateRequest> localTestGames){
        Gson gson = new Gson();
        String localGamesStr = gson.toJson(localTestGames);
        SharedUtils.putString(context, "MARK_LOCAL_TEST_GAME", localGamesStr);
    }

}
