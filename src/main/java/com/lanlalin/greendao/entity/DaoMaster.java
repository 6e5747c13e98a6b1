/*
 * Defines the greenDAO schema for ten entity DAOs. Static helpers create or drop every table, the
 * open helpers tie them to Android's version check, and the master registers each DAO class so
 * sessions can be built from it. The usual order is to construct a DaoMaster over an open
 * database, then call newSession. When DevOpenHelper opens the database, the stored version
 * decides whether tables are created fresh or dropped and rebuilt.
 */
package com.lanlalin.greendao.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. When a database on disk has a lower
     * version, opening it through DevOpenHelper drops and recreates every table, so raising this
     * value discards stored rows.
     */
    public static final int SCHEMA_VERSION = 46;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same ten DAOs must appear here, in dropAllTables, in the constructor and in
        // DaoSession. A DAO left out of the constructor makes DaoSession fail when it looks up
        // that DAO's config.
        FriendDao.createTable(db, ifNotExists);
        FriendPartyStatusDao.createTable(db, ifNotExists);
        GameDao.createTable(db, ifNotExists);
        PartyMemberInfoDao.createTable(db, ifNotExists);
        ShopDecorationInfoDao.createTable(db, ifNotExists);
        TeamUIMessageDao.createTable(db, ifNotExists);
        TribeMemberDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserCacheDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FriendDao.dropTable(db, ifExists);
        FriendPartyStatusDao.dropTable(db, ifExists);
        GameDao.dropTable(db, ifExists);
        PartyMemberInfoDao.dropTable(db, ifExists);
        ShopDecorationInfoDao.dropTable(db, ifExists);
        TeamUIMessageDao.dropTable(db, ifExists);
        TribeMemberDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserCacheDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a database file that has no version yet, so tables are created without
            // the if-not-exists guard.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop skip tables the old database never had; onCreate then
            // rebuilds all of them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and opens the database writable, creating or upgrading it
        // as needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database so that both constructors share the Database-based setup.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FriendDao.class);
        registerDaoClass(FriendPartyStatusDao.class);
        registerDaoClass(GameDao.class);
        registerDaoClass(PartyMemberInfoDao.class);
        registerDaoClass(ShopDecorationInfoDao.class);
        registerDaoClass(TeamUIMessageDao.class);
        registerDaoClass(TribeMemberDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserCacheDao.class);
        registerDaoClass(UserInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses Session identity scope: within one session, loading the same key returns the same
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
