/*
 * Maps PartyMemberInfo objects to rows of the PARTY_MEMBER_INFO SQLite table for greenDAO.
 * Properties gives each column's ordinal, Java type and column name, and createTable and dropTable
 * manage the schema. The two bindValues methods write an entity into statement parameters, while
 * readKey and both readEntity methods turn a cursor row back into a key or entity. The column
 * order (_id, USER_ID, LOCAL_USER_ID, NICK_NAME, PIC_URL) must stay the same across the DDL,
 * Properties ordinals, 1-based bind indices and 0-based cursor offsets.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "PARTY_MEMBER_INFO". */
public class PartyMemberInfoDao extends AbstractDao<PartyMemberInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PARTY_MEMBER_INFO";

    /**
     * Properties of entity PartyMemberInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uses boxed Long so that null can mean the entity has no row yet; the true flag marks it
         * as the primary key mapped to "_id".
         */
        public final static Property ID =
                new Property(0, Long.class, "ID", true, "_id");
        /**
         * Primitive long here matches the NOT NULL column, so reading it never yields null.
         */
        public final static Property UserId =
                new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property LocalUserId =
                new Property(2, long.class, "localUserId", false, "LOCAL_USER_ID");
        public final static Property NickName =
                new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property PicUrl =
                new Property(4, String.class, "picUrl", false, "PIC_URL");
    }


    public PartyMemberInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public PartyMemberInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PARTY_MEMBER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"LOCAL_USER_ID\" INTEGER NOT NULL ," + // 2: localUserId
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"PIC_URL\" TEXT);"); // 4: picUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTY_MEMBER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PartyMemberInfo entity) {
        // Clearing is required because null fields below are skipped, not bound. Without it, a
        // nickName bound for the previous entity would be written into this row.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // Leaving the ID unbound inserts NULL, which lets AUTOINCREMENT assign the key.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
        // Each bind index is the Property ordinal plus one, so userId (ordinal 1) binds at 2.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getLocalUserId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PartyMemberInfo entity) {
        // Mirrors the DatabaseStatement variant for a raw SQLiteStatement, so both must change
        // together whenever a column changes.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getLocalUserId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
    }

    @Override
    public Long getKey(PartyMemberInfo entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PartyMemberInfo entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getID() != null;
    }

    @Override
    protected final Long updateKeyAfterInsert(PartyMemberInfo entity, long rowId) {
        // Writes the generated row id back into the entity. If the insert returns rowId 42,
        // entity.getID() is 42 afterwards.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read from a cursor where this entity's columns start further right.
        // For example, offset 3 reads the key from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PartyMemberInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, with a null check only for the nullable columns.
        PartyMemberInfo entity = new PartyMemberInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // localUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // picUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartyMemberInfo entity, int offset) {
        // Fills an existing instance in place instead of allocating a new one, using the same
        // offsets as the method above.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setLocalUserId(cursor.getLong(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO.
        return true;
    }
    
}
