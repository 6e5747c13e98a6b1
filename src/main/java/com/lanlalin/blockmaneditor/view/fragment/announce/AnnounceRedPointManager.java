/*
 * Decides whether to show the announcement red point by comparing in-memory server data with
 * per-user values in shared preferences. The announcement list set through updatePageData is
 * checked against the stored latest release. The current app version set through
 * setCurrentVersionInfo is checked against the stored version. Values are stored as Gson JSON
 * under keys prefixed with the user id, so each account keeps its own state. Once a stored value
 * is at least as new as the in-memory data, the matching check returns false.
 */
package com.lanlalin.blockmaneditor.view.fragment.announce;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.greendao.entity.LatestVersion;

import java.util.List;

/**
 * 版本号缓存逻辑
 * 发布日志红点逻辑管理类
 */
public class AnnounceRedPointManager {

    //最新发布日志的缓存タグ
    private static final String TAG_CACHE_LATEST_RELEASE_NEWS = "tag_cache_latest_release_news";

    
    private static final String TAG_CACHE_LATESTVERSION = "tag_cache_latestVersion";

    private static AnnounceRedPointManager instance;
    /**
     * Application context, so the singleton does not hold on to an activity.
     */
    private Context context;
    //apk发布版本更新信息
    public LatestVersion latestVersion = null;
    /**
     * In-memory copy of the stored release, reloaded whenever getCacheLastReleaseNews is forced.
     */
    private AnnounceItem itemCache = null;
    //公告列表
    public PageData<AnnounceItem> datas;

    private AnnounceRedPointManager() {
        context = BaseApplication.getContext();
    }

    public static AnnounceRedPointManager getInstance() {

        if (instance == null) {

            instance = new AnnounceRedPointManager();

        }

        return instance;
    }

    /**
     * Prefixing with the current user id gives each account a separate key. For example, user 42
     * reads "42tag_cache_latest_release_news".
     */
    private synchronized String getTagCacheLatestReleaseNews() {

        return AccountCenter.newInstance().userId.get() + TAG_CACHE_LATEST_RELEASE_NEWS;
    }

    private String getTagCacheLatestVersion() {
        return AccountCenter.newInstance().userId.get() + TAG_CACHE_LATESTVERSION;
    }

    /**
     * @param forceRefResh 是否强制从最新的缓存值检查 true 从本地缓存取值
     *                     false 从先前保存的缓存取值
     * @return 最新发布 缓存
     */
    public synchronized AnnounceItem getCacheLastReleaseNews(boolean forceRefResh) {

        // When the stored string is empty, a previously loaded itemCache is kept rather than
        // cleared.
        if (itemCache == null || forceRefResh == true) {

            String json = SharedUtils.getString(context, getTagCacheLatestReleaseNews());
            if (!TextUtils.isEmpty(json)) {
                itemCache = new Gson().fromJson(json, AnnounceItem.class);
            }

        }

        return itemCache;
    }

    /**
     * 获取当前的发布的apk信息
     */
    public LatestVersion getCurrentVersionInfo() {

        return latestVersion;
    }

    /**
     * 判断是否有新的发布内容
     */
    public synchronized boolean isNewReleaseMsg() {

        // With no announcement list loaded there is nothing to compare, so this side gives no red
        // point.
        if (datas == null || datas.getData() == null || datas.getData().size() == 0) {
            Logger.d("isNewReleaseMsg: 没有新的公告信息");
            return  false;
        }
        List<AnnounceItem> list = datas.getData();
        AnnounceItem latest = getCacheLastReleaseNews(true);
        // No stored release means none has been recorded as seen yet, so any loaded list counts as
        // new.
        if (latest == null) {
            return true;
        }
        boolean isLock = false;
        // One item later than the stored one is enough. For example, a stored created time of 100
        // with list times 90 and 120 returns true at the second item.
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).created > latest.created) {
                isLock = true;
                break;
            }
        }
        return isLock;
    }

    /**
     * 判断是否有新的APK版本更新
     */
    public synchronized boolean isNewVersionInfo() {

        LatestVersion vInfo = getCacheLastVersionInfo();

        // With nothing stored yet the version counts as new, even when no current version has been
        // set.
        if (vInfo == null) {

            return true;
        }


        // Only a strictly higher version code counts: stored 5 with current 6 is new, while 6 with
        // 6 is not.
        if (getCurrentVersionInfo() != null && getCurrentVersionInfo().getNewVersionCode() > vInfo.getNewVersionCode()) {

            Logger.d("alex_doe", "isNewVersionInfo: 修改本地 apk更新信息-> \n旧：" + new Gson().toJson(vInfo)
                    + "\n 新：" + new Gson().toJson(getCurrentVersionInfo()));
            return true;
        }
        return false;
    }

    /**
     * 缓存 apk更新信息
     */
    public synchronized void saveLatestVersionInfo() {

        // Writes only while the current version would still be reported as new, so an equal or
        // older version never overwrites the stored one.
        if (getCurrentVersionInfo() == null || !isNewVersionInfo()) {
            return;
        }

        String json = new Gson().toJson(getCurrentVersionInfo());
        SharedUtils.putString(context, getTagCacheLatestVersion(), json);
    }

    /**
     * 更新服务器信息
     *
     * @param currentVersionInfo
     */
    public synchronized void setCurrentVersionInfo(LatestVersion currentVersionInfo) {

        // Only the first non-null value is kept; later calls cannot replace it.
        if (getCurrentVersionInfo() == null && currentVersionInfo != null) {
            latestVersion = currentVersionInfo;
        }
    }

    /**
     * 获取本地缓存中有关于最近版本的更新信息
     */
    private LatestVersion getCacheLastVersionInfo() {

        String json = SharedUtils.getString(context, getTagCacheLatestVersion());
        LatestVersion version = null;
        if (!TextUtils.isEmpty(json)) {
            version = new Gson().fromJson(json, LatestVersion.class);
        }

        return version;
    }

    /**
     * 缓存最新发布日志封面信息
     */
    public synchronized void saveLatestReleaseNews(AnnounceItem item) {


        if (item != null) {
            String json = new Gson().toJson(item);
            SharedUtils.putString(context, getTagCacheLatestReleaseNews(), json);
        }

    }


    /**
     * 是否显示 红点
     */
    public boolean isShowRedPoint() {

        //如果 APK有新的更新 或者 有新的发布 则 显示 红点
        return isNewVersionInfo() || isNewReleaseMsg();
    }

    // 更新公告列表
    public void updatePageData(PageData<AnnounceItem> data) {

        // Replaces the reference without copying; isNewReleaseMsg reads this field directly.
        datas = data;

    }

}
