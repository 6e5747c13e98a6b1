/*
 * Per-session access point to GameInfoDao. It gives the session its own copy of the table config,
 * so each session has a separate identity cache, as set by the scope type.
 */
package com.lanlalin.blockmaneditor.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gameInfoDaoConfig;

    private final GameInfoDao gameInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared config in the master.
        // Without it, sessions would share one entity cache.
        gameInfoDaoConfig = daoConfigMap.get(GameInfoDao.class).clone();
        gameInfoDaoConfig.initIdentityScope(type);

        gameInfoDao = new GameInfoDao(gameInfoDaoConfig, this);

        registerDao(GameInfo.class, gameInfoDao);
    }

    /**
     * Empties only this session's entity cache. Database rows are not touched.
     */
    public void clear() {
        gameInfoDaoConfig.clearIdentityScope();
    }

    public GameInfoDao getGameInfoDao() {
        return gameInfoDao;
    }

}
