/*
 * Stores one boolean per user, whether the gold diamond dialog is shown, in its own database
 * through a single lazily built instance. Reads look up the UserCache row by user id. The setter
 * reads first, then updates that row or inserts a new one. Reads and writes both lock on the
 * instance.
 */
package com.lanlalin.greendao.cache;

import com.lanlalin.greendao.entity.DaoSession;
import com.lanlalin.greendao.entity.UserCache;
import com.lanlalin.greendao.entity.UserCacheDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserCacheManager extends AbstractDaoHolder {

    private UserCacheDao userCacheDao;
    private static UserCacheManager instance;

    UserCacheManager(String dbName) {
        super(dbName);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; that first call also
     * opens the database on the calling thread.
     */
    public synchronized static UserCacheManager getInstance() {
        if (instance == null) {
            instance = new UserCacheManager("bm-user-cache-db");
        }
        return instance;
    }

    @Override
    protected void initDao(DaoSession daoSession) {
        userCacheDao = daoSession.getUserCacheDao();
    }

    public boolean isShowGoldDiamondDialog(long userId) {
        UserCache cache = getUserCache(userId);
        if (cache != null) {
            return cache.getIsShowGoldDiamondDialog();
        } else {
            return false;
        }
    }

    /**
     * Returns the first row the query yields for the id, or null when none matches.
     */
    public UserCache getUserCache(long userId) {
        synchronized (this) {
            QueryBuilder<UserCache> queryBuilder = userCacheDao.queryBuilder();
            queryBuilder.where(UserCacheDao.Properties.UserId.eq(userId));
            List<UserCache> caches = queryBuilder.list();
            if(caches != null && !caches.isEmpty()) {
                return caches.get(0);
            }
            return null;
        }
    }

    public void setShowGoldDiamondDialog(long userId, boolean isShowGoldDiamondDialog) {
        synchronized (this) {
            // The nested lock on this is reentrant. Holding it across the lookup and the write
            // stops another call on this instance from inserting the same user in between.
            UserCache cache = getUserCache(userId);
            if (cache != null) {
                cache.setIsShowGoldDiamondDialog(isShowGoldDiamondDialog);
                userCacheDao.insertOrReplace(cache);
            } else {
                cache = new UserCache(userId, isShowGoldDiamondDialog);
                userCacheDao.insertOrReplace(cache);
            }
        }
    }
}
