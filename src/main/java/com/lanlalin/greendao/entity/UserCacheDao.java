/*
 * Maps UserCache objects to the two-column USER_CACHE table for greenDAO's AbstractDao. The
 * bindValues pair writes userId and the flag into statement parameters 1 and 2, and the readEntity
 * pair reads them back from cursor columns offset and offset + 1. Because userId is a primitive
 * long, an entity cannot lack a key: hasKey is unsupported, and getKey returns the userId for any
 * non-null entity.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_CACHE".
 *
 * One row per user, keyed by userId, so insertOrReplace overwrites that user's row.
 */
public class UserCacheDao extends AbstractDao<UserCache, Long> {

    public static final String TABLENAME = "USER_CACHE";

    /**
     * Properties of entity UserCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property IsShowGoldDiamondDialog = new Property(1, boolean.class, "isShowGoldDiamondDialog", false, "IS_SHOW_GOLD_DIAMOND_DIALOG");
    }

    public UserCacheDao(DaoConfig config) {
        super(config);
    }

    public UserCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing database does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CACHE\" (" + //
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"IS_SHOW_GOLD_DIAMOND_DIALOG\" INTEGER NOT NULL );"); // 1: isShowGoldDiamondDialog
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        // The boolean goes in as 1L or 0L because SQLite has no boolean type; the readers turn any
        // nonzero value back into true.
        stmt.bindLong(2, entity.getIsShowGoldDiamondDialog() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getIsShowGoldDiamondDialog() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // USER_ID is declared NOT NULL, so the key is read without an isNull check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UserCache readEntity(Cursor cursor, int offset) {
        UserCache entity = new UserCache( //
            cursor.getLong(offset + 0), // userId
            cursor.getShort(offset + 1) != 0 // isShowGoldDiamondDialog
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserCache entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        // getShort(...) != 0 maps 0 to false and any other stored number to true, matching the 1
        // or 0 that bindValues writes.
        entity.setIsShowGoldDiamondDialog(cursor.getShort(offset + 1) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserCache entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the row id is that column's value, so this hands back
        // the userId that was bound. For example, inserting userId 7 yields rowId 7.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserCache entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCache entity) {
        // Thrown rather than answered because a primitive userId cannot be missing; use getKey to
        // obtain the key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
