/*
 * Keeps the app's language list in step with a remote language package. fetchLangConf compares the
 * server's MD5 with the stored one, downloadLangPackage fetches a new package and unzips it into
 * the online language directory, and addDisplayLanguages turns that directory's .json file names
 * into supported language codes. fetchLangConf's paths end in the "load finished" message, whether
 * they skip the download, fail, or finish the directory scan. The chosen language and the language
 * list are kept as Gson JSON in multi-process preferences. The nested LangFileLoader and
 * LangStorage plug file loading and this storage into the lang library's LangManager.
 */
package com.lanlalin.blockmaneditor.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.entity.lang.LangConfInfo;
import com.lanlalin.blockmaneditor.entity.lang.LangMapInfo;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.web.conf.ConfService;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.utils.StringUtil;
import com.lanlalin.lang.Lang;
import com.lanlalin.update.UpdateManager;
import com.lanlalin.update.callback.DownloadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lang manager, loads the language package from remote
 */
public class LangManager {

    public static final String TAG = "g0";

    /**
     * Package-level entry to the same "load finished" broadcast that the directory scan sends when
     * it terminates.
     */
    static void notifyLoadFinished() {
        sendLoadFinishedMessage();
    }

    /**
     * Clears the supported list synchronously, then rescans on the io scheduler; a missing path, a
     * non-directory or an empty listing yields no codes, so the list stays empty. Each name ending
     * in .json goes through StringUtil.getFileName and removeFilenameSuffix before being added,
     * and the finished message is sent on either completion or error.
     */
    private static void addDisplayLanguages(Observable<File> observable) {
        com.lanlalin.lang.LangManager.getInstance().resetSupportedLangs();
        observable.map(file -> {
                    if (file == null || !file.exists()) {
                        Logger.i(TAG, "file == null or file not exists");
                        return new ArrayList<String>();
                    }

                    if (!file.isDirectory()) {
                        Logger.i(TAG, "file.isDirectory() == false");
                        return new ArrayList<String>();
                    }

                    // File.list returns null on an I/O error as well as for a non-directory, hence
                    // the null check.
                    String[] fileList = file.list();
                    if (fileList == null || fileList.length == 0) {
                        Logger.i(TAG, "fileList == null");
                        return new ArrayList<String>();
                    }

                    return Arrays.asList(fileList);
                })
                .flatMap(Observable::from)
                .filter(file -> file.endsWith(".json"))
                .map(StringUtil::getFileName)
                .map(StringUtil::removeFilenameSuffix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(LangManager::sendLoadFinishedMessage)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e);
                    }

                    @Override
                    public void onNext(String s) {
                        Logger.d(TAG, "add display language: " + s);
                        // Runs on the main thread because of observeOn, once for each .json file.
                        com.lanlalin.lang.LangManager.getInstance().addSupportedLang(s);
                    }
                });
    }

    /**
     * Downloads the zip, then checks its MD5 before touching the online language directory. On a
     * mismatch the existing directory is emitted untouched and the MD5 is not saved, so the next
     * fetchLangConf downloads again.
     */
    public static void downloadLangPackage(String packageUrl, String packageMd5) {
        // Reuses the app updater's download for the zip; progress is ignored, and complete or
        // failure decides what happens next.
        UpdateManager.downloadApk(BaseApplication.getContext(), packageUrl, new DownloadCallback() {
            @Override
            public void progress(long current, long total, String filePath) {
            }


            @Override
            public void complete() {
                // Rebuilds where the downloader saved the file from the URL's last path segment,
                // e.g. .../pkg/lang.zip gives <download dir>/lang.zip; the URL must contain a '/',
                // or substring(-1) throws.
                File file = new File(
                        CommonHelper.getApkOrSoDownloadPath(BaseApplication.getContext()),
                        packageUrl.substring(packageUrl.lastIndexOf("/"))
                );

                // The MD5 check, deletion and unzip run when addDisplayLanguages subscribes, which
                // is on the io scheduler, not inside this callback.
                Observable<File> observable = Observable.create(subscriber -> {
                    try {
                        // A null expected MD5 never matches, so it takes the mismatch branch.
                        String md5 = MD5Util.getFileMD5String(file);
                        if (md5.equals(packageMd5)) {
                            File langDirFile = new File(
                                    GamePathUtils.getLangOnlineDir(BaseApplication.getContext())
                            );
                            // Deleting first means languages dropped from the new package don't
                            // linger as .json files and reappear in the scan.
                            if (langDirFile.exists()) {
                                FileUtils.deleteRecursively(langDirFile);
                            }
                            FileUtils.ensureDirectory(langDirFile);
                            FileUtils.extractZipWithOverwrite(file, langDirFile, true);
                            // Saved only after extraction succeeds; if any step throws, onError
                            // fires, the old MD5 stays, and doOnTerminate still sends the finished
                            // message.
                            saveLangPkgMd5(md5);
                            subscriber.onNext(langDirFile);
                        } else {
                            subscriber.onNext(new File(
                                    GamePathUtils.getLangOnlineDir(BaseApplication.getContext())
                            ));
                        }
                        // Also reached on an MD5 mismatch, after the existing directory is
                        // emitted, so the list reset in addDisplayLanguages is refilled from disk.
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                });
                addDisplayLanguages(observable);
            }

            @Override
            public void failure(Throwable e) {
                // A failed download also sends the load-finished broadcast, as the success path
                // does through the scan.
                notifyLoadFinished();
                Logger.e(TAG, e);
            }
        });
    }

    /**
     * Empty string until a package has been installed, which differs from any non-empty server MD5
     * and so forces the first download.
     */
    public static String getLangPkgMd5() {
        return SharedUtils.getString(BaseApplication.getContext(),
                         "key_app_lang_pkg_md5", "");
    }

    /**
     * Returns null when nothing is stored; otherwise Gson rebuilds the Lang saved by
     * saveCurrentLang.
     */
    public static Lang getCachedLang() {
        String json = SharedUtils.getMultiProcessString(BaseApplication.getContext(),
                                          "key_app_lang", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return new Gson().fromJson(json, Lang.class);
    }

    public static void fetchLangConf() {
        ConfService.fetchLangConfInfo(new OnResponseListener<LangConfInfo>() {
            @Override
            public void onSuccess(LangConfInfo langConfInfo) {
                // Downloads when the remote MD5 differs from the stored one; a null config or an
                // equal MD5 goes straight to the finished message.
                if (langConfInfo != null && !getLangPkgMd5().equals(langConfInfo.getFileMd5())) {
                    downloadLangPackage(
                            langConfInfo.getFileUrl(),
                            langConfInfo.getFileMd5()
                    );
                } else {
                    notifyLoadFinished();
                }
            }

            @Override
            public void onError(int error, String message) {
                notifyLoadFinished();
                Logger.e(TAG, "getLangConfInfo onError code:" + error + ", msg:" + message);
            }

            @Override
            public void onServerError(int error, String message) {
                notifyLoadFinished();
                Logger.e(TAG, "getLangConfInfo onServerError error:" + error + ", msg:" + message);
            }
        });
    }

    /**
     * Same null-on-empty rule as getCachedLang; the TypeToken keeps the element type, so Gson
     * returns Lang objects rather than maps.
     */
    public static List<Lang> getCachedLangMapList() {
        String json = SharedUtils.getMultiProcessString(BaseApplication.getContext(),
                                          "key_app_lang_map_list", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Type type = new TypeToken<List<Lang>>(){}.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Turns each code/name pair into a Lang and hands the list to the lang library; a null or
     * empty response, or any error, makes no call to updateLangs.
     */
    public static void fetchLangMapList() {
        ConfService.fetchLangMapList(new OnResponseListener<List<LangMapInfo>>() {
            @Override
            public void onSuccess(List<LangMapInfo> langMapInfos) {
                if (langMapInfos != null && !langMapInfos.isEmpty()) {
                    List<Lang> langs = new ArrayList<>(langMapInfos.size());
                    for (LangMapInfo langMapInfo : langMapInfos) {
                        langs.add(Lang.create(langMapInfo.getCode(), langMapInfo.getName()));
                    }
                    com.lanlalin.lang.LangManager.getInstance().updateLangs(langs);
                }
            }

            @Override
            public void onError(int error, String message) {
                // keep silence
            }

            @Override
            public void onServerError(int error, String message) {
                // keep silence
            }
        });
    }

    /**
     * Scans only the online directory unzipped earlier, without going to the network.
     */
    public static void loadLocalLangs() {
        // online lang
        Observable<File> localLangFileObservable =
                Observable.just(new File(GamePathUtils.getLangOnlineDir(BaseApplication.getContext())));
        addDisplayLanguages(localLangFileObservable);
    }

    /**
     * Stored through the plain preference call, unlike the language entries, which use the
     * multi-process variants.
     */
    public static void saveLangPkgMd5(String md5) {
        SharedUtils.putString(BaseApplication.getContext(), "key_app_lang_pkg_md5", md5);
    }

    public static void saveLangMapList(List<Lang> langMapList) {
        SharedUtils.putMultiProcessString(BaseApplication.getContext(),
                         "key_app_lang_map_list", new Gson().toJson(langMapList));
    }

    private static void sendLoadFinishedMessage() {
        Messenger.getDefault().sendNoMsg("token.app.lang.load.finished");
    }

    public static void saveCurrentLang(Lang lang) {
        SharedUtils.putMultiProcessString(BaseApplication.getContext(),
                         "key_app_lang", new Gson().toJson(lang));
    }

    /**
     * Plugged into the lang library as its TranslationLoader; create() just returns a new
     * stateless instance.
     */
    public static class LangFileLoader implements com.lanlalin.lang.LangManager.TranslationLoader {

        public static LangFileLoader create() {
            return new LangFileLoader();
        }

        /**
         * Expects a flat JSON object of key to string. A null lang or a missing file yields an
         * empty map, and so does a parse error. A value that getAsString rejects stops the copy
         * and is logged, and the entries already put are returned.
         */
        @Override
        public Map<String, String> loadTranslationMap(Lang lang) {
            Map<String, String> translationMap = new HashMap<>(1024);
            if (lang == null) {
                return translationMap;
            }

            try {
                // Plain concatenation, so the directory string must end with a separator for the
                // path to land inside it.
                String jsonFile = GamePathUtils.getLangOnlineDir(BaseApplication.getContext())
                        + lang.getLangFileName();
                File fileJson = new File(jsonFile);
                if (!fileJson.exists()) {
                    return translationMap;
                }

                Set<Map.Entry<String, JsonElement>> entrySet;
                // The reader is closed by try-with-resources before the entries are copied, since
                // the parsed tree no longer needs it.
                try (FileReader reader = new FileReader(new File(jsonFile))) {
                    entrySet =
                        new JsonParser()
                                .parse(reader)
                                .getAsJsonObject()
                                .entrySet();
                }
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    String key = entry.getKey();
                    JsonElement value = entry.getValue();
                    translationMap.put(key, value.getAsString());
                }
            } catch (FileNotFoundException e) {
                Logger.e(TAG, "Load json file:"+lang.getLangFileName()+" not found.", e);
            } catch (Exception e) {
                Logger.e(TAG, "Load json file:"+lang.getLangFileName()+" error.", e);
            }

            return translationMap;
        }
    }

    /**
     * Adapts the lang library's storage interface to the static preference helpers above;
     * getSavedLangs and getSavedCurrentLang return null when nothing has been saved.
     */
    public static class LangStorage implements com.lanlalin.lang.LangManager.LangStorage {

        public static LangStorage create() {
            return new LangStorage();
        }

        @Override
        public List<Lang> getSavedLangs() {
            return LangManager.getCachedLangMapList();
        }

        @Override
        public void saveCurrentLang(Lang lang) {
            LangManager.saveCurrentLang(lang);
        }

        @Override
        public void saveLangs(List<Lang> langs) {
            LangManager.saveLangMapList(langs);
        }

        @Override
        public Lang getSavedCurrentLang() {
            return LangManager.getCachedLang();
        }
    }
}
