/*
 * Maps TeamUIMessage entities to and from the SQLite table TEAM_UIMESSAGE for greenDAO's
 * AbstractDao, with a nullable Long key. bindValues writes the four fields into 1-based
 * parameters, and readEntity reads them back from cursor columns counted from an offset. A null ID
 * lets SQLite assign the key on insert, and updateKeyAfterInsert then copies it back into the
 * entity. Properties, createTable, both bindValues overloads and both readEntity methods share one
 * column order and must be changed together.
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
 * DAO for table "TEAM_UIMESSAGE".
*/
public class TeamUIMessageDao extends AbstractDao<TeamUIMessage, Long> {

    public static final String TABLENAME = "TEAM_UIMESSAGE";

    /**
     * Properties of entity TeamUIMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key. Its type is Long rather than long so that an entity can be
         * unsaved, with no key yet.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property MessageId = new Property(2, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property SentTime = new Property(3, long.class, "sentTime", false, "SENT_TIME");
    }


    public TeamUIMessageDao(DaoConfig config) {
        super(config);
    }
    
    public TeamUIMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an id larger than any it has used in this
        // table before, so ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_UIMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 2: messageId
                "\"SENT_TIME\" INTEGER NOT NULL );"); // 3: sentTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_UIMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamUIMessage entity) {
        // Clearing first resets every parameter to NULL, so a null ID goes in as NULL rather than
        // keeping a value from the previous entity on a reused statement.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID is left unbound. On insert, NULL in an INTEGER PRIMARY KEY column makes SQLite
        // choose the rowid. A non-null ID is inserted as given.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getMessageId());
        stmt.bindLong(4, entity.getSentTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamUIMessage entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and the two must
        // bind identically.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getMessageId());
        stmt.bindLong(4, entity.getSentTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL even though _id is a primary key, so that the key type and the nullable
        // ID stay consistent.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TeamUIMessage readEntity(Cursor cursor, int offset) {
        // Reads four consecutive columns starting at offset. With offset 0, ID is column 0 and
        // sentTime is column 3.
        TeamUIMessage entity = new TeamUIMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // messageId
            cursor.getLong(offset + 3) // sentTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TeamUIMessage entity, int offset) {
        // Refreshes an existing entity in place with the same offsets as the constructor-based
        // readEntity.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMessageId(cursor.getInt(offset + 2));
        entity.setSentTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TeamUIMessage entity, long rowId) {
        // Stores the rowid SQLite assigned, or the explicit ID that was bound, so an entity
        // inserted with a null ID has its key afterwards.
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TeamUIMessage entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamUIMessage entity) {
        // True only after the entity has an ID, either set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
