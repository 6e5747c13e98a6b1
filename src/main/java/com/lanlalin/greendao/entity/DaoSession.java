/*
 * Builds, for one session, a private config and a DAO instance for each of the ten entity types,
 * and maps each entity class to its DAO. The configs come from the master's shared map; each is
 * cloned, given an identity scope of the requested type, then handed to its DAO constructor. clear
 * empties those scopes, and the getters return the DAOs built here.
 */
package com.lanlalin.greendao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, each holding this session's identity scope, so
     * entities cached here are kept apart from other sessions.
     */
    private final DaoConfig friendDaoConfig;
    private final DaoConfig friendPartyStatusDaoConfig;
    private final DaoConfig gameDaoConfig;
    private final DaoConfig partyMemberInfoDaoConfig;
    private final DaoConfig shopDecorationInfoDaoConfig;
    private final DaoConfig teamUIMessageDaoConfig;
    private final DaoConfig tribeMemberDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userCacheDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final FriendDao friendDao;
    private final FriendPartyStatusDao friendPartyStatusDao;
    private final GameDao gameDao;
    private final PartyMemberInfoDao partyMemberInfoDao;
    private final ShopDecorationInfoDao shopDecorationInfoDao;
    private final TeamUIMessageDao teamUIMessageDao;
    private final TribeMemberDao tribeMemberDao;
    private final UserDao userDao;
    private final UserCacheDao userCacheDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master did not register, and the clone call then
        // throws. Cloning keeps the shared map's config untouched by this session's scope.
        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        // With IdentityScopeType.None no entity cache is kept. With Session, repeated loads of one
        // key return the same object until clear runs.
        friendDaoConfig.initIdentityScope(type);

        friendPartyStatusDaoConfig = daoConfigMap.get(FriendPartyStatusDao.class).clone();
        friendPartyStatusDaoConfig.initIdentityScope(type);

        gameDaoConfig = daoConfigMap.get(GameDao.class).clone();
        gameDaoConfig.initIdentityScope(type);

        partyMemberInfoDaoConfig = daoConfigMap.get(PartyMemberInfoDao.class).clone();
        partyMemberInfoDaoConfig.initIdentityScope(type);

        shopDecorationInfoDaoConfig = daoConfigMap.get(ShopDecorationInfoDao.class).clone();
        shopDecorationInfoDaoConfig.initIdentityScope(type);

        teamUIMessageDaoConfig = daoConfigMap.get(TeamUIMessageDao.class).clone();
        teamUIMessageDaoConfig.initIdentityScope(type);

        tribeMemberDaoConfig = daoConfigMap.get(TribeMemberDao.class).clone();
        tribeMemberDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userCacheDaoConfig = daoConfigMap.get(UserCacheDao.class).clone();
        userCacheDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs exist, because each DAO constructor takes its
        // config and this session.
        friendDao = new FriendDao(friendDaoConfig, this);
        friendPartyStatusDao = new FriendPartyStatusDao(friendPartyStatusDaoConfig, this);
        gameDao = new GameDao(gameDaoConfig, this);
        partyMemberInfoDao = new PartyMemberInfoDao(partyMemberInfoDaoConfig, this);
        shopDecorationInfoDao = new ShopDecorationInfoDao(shopDecorationInfoDaoConfig, this);
        teamUIMessageDao = new TeamUIMessageDao(teamUIMessageDaoConfig, this);
        tribeMemberDao = new TribeMemberDao(tribeMemberDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userCacheDao = new UserCacheDao(userCacheDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps entity classes to DAOs so the inherited generic session methods, such as insert or
        // load given an entity or its class, find the right DAO.
        registerDao(Friend.class, friendDao);
        registerDao(FriendPartyStatus.class, friendPartyStatusDao);
        registerDao(Game.class, gameDao);
        registerDao(PartyMemberInfo.class, partyMemberInfoDao);
        registerDao(ShopDecorationInfo.class, shopDecorationInfoDao);
        registerDao(TeamUIMessage.class, teamUIMessageDao);
        registerDao(TribeMember.class, tribeMemberDao);
        registerDao(User.class, userDao);
        registerDao(UserCache.class, userCacheDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Empties every identity scope, so later loads read rows from the database again instead of
     * returning cached objects; stored rows are not touched.
     */
    public void clear() {
        friendDaoConfig.clearIdentityScope();
        friendPartyStatusDaoConfig.clearIdentityScope();
        gameDaoConfig.clearIdentityScope();
        partyMemberInfoDaoConfig.clearIdentityScope();
        shopDecorationInfoDaoConfig.clearIdentityScope();
        teamUIMessageDaoConfig.clearIdentityScope();
        tribeMemberDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userCacheDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built for this session, so callers such as
     * UserCacheManager can keep it for the session's lifetime.
     */
    public FriendDao getFriendDao() {
        return friendDao;
    }

    public FriendPartyStatusDao getFriendPartyStatusDao() {
        return friendPartyStatusDao;
    }

    public GameDao getGameDao() {
        return gameDao;
    }

    public PartyMemberInfoDao getPartyMemberInfoDao() {
        return partyMemberInfoDao;
    }

    public ShopDecorationInfoDao getShopDecorationInfoDao() {
        return shopDecorationInfoDao;
    }

    public TeamUIMessageDao getTeamUIMessageDao() {
        return teamUIMessageDao;
    }

    public TribeMemberDao getTribeMemberDao() {
        return tribeMemberDao;
    }

    public UserCacheDao getUserCacheDao() {
        return userCacheDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
