/*
 * Keeps the app's current language and the translated strings for it in a single instance held by
 * a nested holder class. init must run before any lookup: it stores the storage and loader, gives
 * LangHelper a context, restores or saves the language list, picks the current language from
 * storage or the system locale, and then fills the translation map from the loader. getText looks
 * up a resource's entry name in that map and falls back to the Android string resource.
 * setCurrentLang swaps the language and reloads the map, and wrapContext builds contexts
 * configured for the current locale.
 */
package com.lanlalin.lang;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 国际化（多语言）管理器
 * [生命周期]
 *   1.{@link #init(Context, LangStorage, TranslationLoader)}
 *     内部调用两个接口方法进行连接
 * 然后 按需要调用下面方法进行动态切换语言
 *   2.{@link #setCurrentLang(Lang)}
 * [补充说明]
 * 使用{@link #getText(Context, int)}接口获取当前语言方案的值
 */
public class LangManager {
    // 语言缓存,方便快速获取已经支持的语言对象
    private static final ConcurrentHashMap<String, Lang> langCache = new ConcurrentHashMap<>(32);

    static {
        // Each key here equals getLangKey of its Lang, so lookups by getLangKey find these
        // objects, and registerLangs with the same key replaces them.
        langCache.put("zh_CN", Lang.create("zh", "CN", "简体中文"));
        langCache.put("zh_HK", Lang.create("zh", "HK", "繁體中文(香港)"));
        langCache.put("zh_TW", Lang.create("zh", "TW", "繁體中文(臺灣)"));
        langCache.put("en_US", Lang.create("en", "US", "English"));
        langCache.put("pt_BR", Lang.create("pt", "BR", "português"));
        langCache.put("ru_RU", Lang.create("ru", "RU", "русский"));
        langCache.put("ja_JP", Lang.create("ja", "JP", "日本語"));
        langCache.put("ko_KR", Lang.create("ko", "KR", "한국인"));
        langCache.put("en_ID", Lang.create("en", "ID", "Bahasa Indonesia"));
        langCache.put("de_DE", Lang.create("de", "DE", "Deutsche"));
        langCache.put("th_TH", Lang.create("th", "TH", "ไทย"));
        langCache.put("es_ES", Lang.create("es", "ES", "Español"));
        langCache.put("fr_FR", Lang.create("fr", "FR", "français"));
        langCache.put("it_IT", Lang.create("it", "IT", "Italiano"));
        langCache.put("tr_TR", Lang.create("tr", "TR", "Türk"));
        langCache.put("vi_VN", Lang.create("vi", "VN", "Tiếng Việt"));
    }

    /**
     * Before init runs, en_US and zh_CN are already supported.
     */
    private LangManager() {
        addDefaultLangs();
    }

    /**
     * 读取当前语言
     */
    private Lang currentLang;

    /**
     * 系统支持的语言列表
     */
    private List<Lang> supportedLangs = new ArrayList<>(16);

    /**
     * 当前语言对应的键值对（国际化资源值）
     */
    private ConcurrentHashMap<String, String> translations;

    /**
     * 国际化资源加载器
     */
    private TranslationLoader loader;

    /**
     * 国际化存储器
     */
    private LangStorage storage;

    /**
     * Adds the cached objects themselves, so after updateLangs has replaced these keys a later
     * reset picks up the replacement objects.
     */
    private void addDefaultLangs(){
        // 默认支持的语言
        supportedLangs.add(langCache.get("en_US"));
        supportedLangs.add(langCache.get("zh_CN"));
    }

    /**
     * 加载语言包
     */
    private void loadTranslations() {
        // Merges into the existing map without clearing it. Passes the cached Lang for the current
        // key to the loader, or currentLang itself when that key is not cached.
        if(loader != null){
            // currentLang is set by initCurrentLang before init calls this, so it is not null on
            // that path.
            Lang cached = langCache.get(currentLang.getLangKey());
            translations.putAll(loader.loadTranslationMap(cached != null ? cached : currentLang));
        }
    }

    /**
     * Puts each language under its normalized key and replaces any cached object with the same
     * key; supportedLangs is not touched.
     */
    private void registerLangs(List<Lang> langList) {
        for (Lang item : langList) {
            langCache.put(item.getLangKey(), item);
        }
    }

    /**
     * storage must not be null here, because init calls it without a check.
     */
    private void initCurrentLang() {
        // 初始化当前语言
        currentLang = storage.getSavedCurrentLang();
        // The system locale is used only when nothing is saved, and that choice is saved at once
        // so later starts reuse it.
        if (currentLang == null) {
            currentLang = Lang.create(getSystemLocale());
            storage.saveCurrentLang(currentLang);
        }
    }

    /**
     * 加载语言列表
     */
    private void loadLangList() {
        List<Lang> langList = storage.getSavedLangs();
        // A null list means nothing has been saved yet, so the current cache (the built-in
        // languages) is written out; a saved list is merged into the cache but not written back.
        if (langList == null) {
            saveLangList();
        }else{
            registerLangs(langList);
        }
    }

    private void saveLangList() {
        if(storage != null){
            // Saves a copied list of every cached language, built-in and registered alike.
            storage.saveLangs(new ArrayList<>(langCache.values()));
        }
    }

    public static LangManager getInstance() {
        return LangManagerHolder.instance;
    }

    /**
     * 根据指定区域创建新的语言环境。
     * @param baseContext 上下文。可能是Application、Service或者Activity
     * @param current 当前语言环境
     * @return 新语言环境
     * 参考{@link #wrapContext(Context)}
     */
    private static Context createLocalizedContext(Context baseContext, Locale current) {
        // The configuration comes from the application's resources, not from baseContext's own
        // resources.
        Resources resources = baseContext.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        Context result = baseContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // >= 24
            configuration.setLocale(current);
            LocaleList localeList = new LocaleList(current);
            // From API 24 the single-locale list also becomes the process-wide default list.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            result = baseContext.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // >= 19
            configuration.setLocale(current);
            // On API 19 to 23 the returned context is a new one built from the changed
            // configuration.
            result = baseContext.createConfigurationContext(configuration);
        } else {
            //noinspection deprecation
            configuration.locale = current;
            //noinspection deprecation
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return result;
    }

    /**
     * 获取系统默认区域设置
     */
    public static Locale getSystemLocale(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the first entry of the system locale list is used.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * 添加支持的语言。调用此方法前，必须通过{@link #registerLangs(List)}添加此语言对象，否者无法使用。
     *
     * @param langKey 语言key
     */
    public void addSupportedLang(String langKey) {
        // Only keys already in langCache can be added; unknown keys return silently, and
        // isSupported keeps duplicates out.
        Lang lang = langCache.get(langKey);
        if(lang == null){
            return;
        }
        if(!isSupported(langKey)){
            supportedLangs.add(lang);
        }

        // 如果正在使用当前语言，则更新
        if(currentLang != null && currentLang.getLangKey().equals(langKey)){
            // 重新更新一次
            loadTranslations();
        }
    }

    /**
     * 添加语言
     *
     * @param langs 语言
     */
    public void updateLangs(List<Lang> langs) {
        // Registers the languages and then persists the whole cache; supportedLangs is unchanged,
        // so each new language still needs addSupportedLang.
        registerLangs(langs);
        saveLangList();
    }

    /**
     * 重置支持的语言为默认语言。
     */
    public void resetSupportedLangs(){
        supportedLangs.clear();
        addDefaultLangs();
    }

    /**
     * 获取当前语言。当前设置的语言，不一定实际使用的语言
     * @return 当前语言对象
     */
    public Lang getCurrentLang() {
        return currentLang;
    }

    /**
     * 获取当前语言环境。底层调用
     * {@link Locale#Locale(String, String)}接口来创建区域对象
     * @return 区域对象
     */
    public Locale getCurrentLocale(){
        // currentLang is null before init, and the system locale is returned then.
        if(currentLang != null){
            return new Locale(currentLang.getLang(), currentLang.getRegion());
        }else{
            return getSystemLocale();
        }
    }

    /**
     * 获取默认语言
     * @return 默认语言
     */
    public Lang getDefaultLang() {
        // Read from the cache, so updateLangs with an "en_US" entry changes what this returns.
        return langCache.get("en_US");
    }

    /**
     * 根据langKey获取Lang对象
     *
     * @param langKey 语言key
     * @return lang对象
     */
    public Lang findLangByKey(String langKey) {
        // Matches the key exactly against normalized keys, so "zh_cn" finds nothing while "zh_CN"
        // does.
        for (Lang lang : supportedLangs) {
            if (lang.getLangKey().equals(langKey)) {
                return lang;
            }
        }
        // An unknown key yields en_US instead of null, so callers can tell a miss only by
        // comparing keys.
        return getDefaultLang();
    }

    /**
     * 通过Locale查找支持的语言对象
     * @param locale Android的区域对象
     * @return 语言对象
     */
    public Lang findLangByLocale(Locale locale){
        // Locale("pt","BR") gives "pt_BR"; a locale with no country gives "pt", which matches only
        // a supported language that has no region.
        return findLangByKey(Lang.create(locale).getLangKey());
    }

    /**
     * 使用当前语言环境包装上下文
     * @param baseContext 上下文
     * @return 新的上下文
     */
    public ContextWrapper wrapContext(Context baseContext) {
        // A localized application context becomes the one LangHelper uses for text lookups.
        Context appContext = createLocalizedContext(baseContext.getApplicationContext(), getCurrentLocale());
        // The caller's context gets its own localized copy, and the wrapper returned around it
        // carries the current locale.
        baseContext = createLocalizedContext(baseContext, getCurrentLocale());
        LangHelper.setAppContext(appContext);
        return new ContextWrapper(baseContext);
    }

    /**
     * 获取国际化资源。根据当前语言环境控制
     * @param context 应用上下文
     * @param resId 语言资源ID
     * @return 国际化之后的资源值
     */
    public String getText(Context context, int resId) {
        // Id 0 and ids that the context's resources do not know both give an empty string.
        if (resId == 0) {
            return "";
        }
        String key;
        try {
            key = context.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // Keyed by resource entry name, so the string whose entry name is "app_name" is looked up
        // as "app_name"; translations is null until init, so calls made before init throw.
        String value = translations.get(key);
        return value == null ? context.getString(resId) : value;
    }

    /**
     * 格式化现在的文本
     * @param context 上下文
     * @param resId 语言资源ID
     * @param args 参数列表
     * @return 格式化之后的字符串
     */
    public String getFormattedText(Context context, int resId, Object... args){
        String str = getText(context, resId);
        // Formats with the chosen language's locale, so numbers follow that language rather than
        // the system's.
        return String.format(getCurrentLocale(), str, args);
    }

    /**
     * 获取系统中配置的所有语言选项支持列表
     *
     * @return 支持的语言列表
     */
    public List<Lang> getSupportedLangs() {
        // Returns the live list, so changes made by the caller change the supported set directly.
        return supportedLangs;
    }

    /**
     * 获取可用语言。当前语言不被支持时返回默认语言
     *
     * @return 配置的语言
     */
    public Lang getAvailableCurrentLang() {
        // Falls back to en_US both before init and when the current language is not in
        // supportedLangs.
        if (currentLang == null) {
            return getDefaultLang();
        } else if (isSupported(currentLang.getLangKey())) {
            return currentLang;
        } else {
            return getDefaultLang();
        }
    }

    /**
     * 初始化
     * @param context 上下文
     * @param storage 语言存储，用于保存默认语言环境和语言列表
     * @param loader 国际化资源加载器。通过处理这个接口对象可以支持不同的国际化方案
     */
    public void init(Context context, LangStorage storage, TranslationLoader loader){
        // 先进行初始化操作。
        translations = new ConcurrentHashMap<>(4096);
        // Order matters: the list is loaded first, then the current language is picked, and only
        // then are translations loaded, because that step reads currentLang.
        this.loader = loader;
        this.storage = storage;

        // Gives LangHelper a context right away; wrapContext later replaces it with a localized
        // one.
        LangHelper.setAppContext(context);
        loadLangList();
        initCurrentLang();
        loadTranslations();
    }

    /**
     * 指定语言是否被支持
     *
     * @param langKey langKey
     * @return 支持返回true，否者false
     */
    public boolean isSupported(String langKey) {
        for (Lang lang : supportedLangs) {
            if (lang.getLangKey().equals(langKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 切换语言。保存并重新加载对应的国际化资源
     *
     * @param lang 语言
     */
    public void setCurrentLang(Lang lang){
        // currentLang must already be set by init or this throws; Lang does not override equals,
        // so a new Lang with the same key still counts as a change and reloads.
        if (lang != null && !this.currentLang.equals(lang)) {
            this.currentLang = lang;
            // Saved even when no loader is set, so the choice survives a restart.
            storage.saveCurrentLang(lang);
            if(loader != null){
                // Unlike loadTranslations, the map is cleared first, so keys missing in the new
                // language fall back to the Android string resources.
                translations.clear();
                Lang cached = langCache.get(lang.getLangKey());
                translations.putAll(loader.loadTranslationMap(cached != null ? cached : lang));
            }
        }
    }

    /**
     * init treats a null from either getter as nothing saved and then saves defaults.
     */
    public interface LangStorage {
        /**
         * 获取保存的语言列表
         *
         * @return 语言列表
         */
        List<Lang> getSavedLangs();

        void saveCurrentLang(Lang lang);

        void saveLangs(List<Lang> langs);

        /**
         * 获取保存的语言环境
         *
         * @return 语言对象
         */
        Lang getSavedCurrentLang();
    }

    /**
     * Returns entry-name-to-text pairs that are copied into the translations map; the Lang passed
     * in is the cached instance for its key when there is one.
     */
    public interface TranslationLoader {
        /**
         * 加载国际化资源。键值对
         *
         * @param lang 指定语言。
         * @return 国际化资源。当语言切换时，会调用此接口方法
         */
        Map<String, String> loadTranslationMap(Lang lang);
    }

    public static class LangManagerHolder {
        public static final LangManager instance = new LangManager();
    }
}
