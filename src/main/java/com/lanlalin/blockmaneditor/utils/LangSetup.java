package com.lanlalin.blockmaneditor.utils;

/**
 * What the language start-up task hands to the lang library: factories for its storage and its
 * translation loader (both backed by this app's LangManager), and the load of the language
 * packages already on disk.
 */
public class LangSetup {

    public interface Factory<T> {
        T create();
    }

    public static final Factory<com.lanlalin.lang.LangManager.LangStorage> langStorage =
            LangManager.LangStorage::create;

    public static final Factory<com.lanlalin.lang.LangManager.TranslationLoader> langFileLoader =
            LangManager.LangFileLoader::create;

    public static void loadLocalLangs() {
        LangManager.loadLocalLangs();
    }
}
