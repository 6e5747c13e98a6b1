/*
 * Maps GameInfo objects to rows of the GAME_INFO SQLite table through greenDAO's AbstractDao, with
 * the Long id as primary key. Properties, createTable, both bindValues methods and both readEntity
 * methods share one column order, from index 0 for _id to 18 for LOCAL_COVER_PATH_NAME. Statement
 * parameters use that index plus one. On insert the base class binds values and then calls
 * updateKeyAfterInsert to copy the new row id into the entity. On load it calls readKey and
 * readEntity with the cursor offset where this entity's columns begin. The types list passes
 * through a StringListConverter in both directions.
 */
package com.lanlalin.blockmaneditor.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlalin.greendao.converter.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_INFO".
*/
public class GameInfoDao extends AbstractDao<GameInfo, Long> {

    /**
     * createTable and dropTable write the table name literally rather than using this constant, so
     * a rename has to change all three.
     */
    public static final String TABLENAME = "GAME_INFO";

    /**
     * Properties of entity GameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity adds to its offset.
         * The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property IconUrl = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property FileUrl = new Property(5, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FileMd5 = new Property(6, String.class, "fileMd5", false, "FILE_MD5");
        public final static Property Desc = new Property(7, String.class, "desc", false, "DESC");
        public final static Property ResetRank = new Property(8, long.class, "resetRank", false, "RESET_RANK");
        public final static Property Created = new Property(9, long.class, "created", false, "CREATED");
        public final static Property Uid = new Property(10, long.class, "uid", false, "UID");
        public final static Property VersionId = new Property(11, String.class, "versionId", false, "VERSION_ID");
        public final static Property ResVersion = new Property(12, int.class, "resVersion", false, "RES_VERSION");
        public final static Property LastestVersionStatus = new Property(13, int.class, "lastestVersionStatus", false, "LASTEST_VERSION_STATUS");
        public final static Property OnlineVersionStatus = new Property(14, int.class, "onlineVersionStatus", false, "ONLINE_VERSION_STATUS");
        /**
         * Typed String because the column holds the converter's text output, not the list itself.
         */
        public final static Property Types = new Property(15, String.class, "types", false, "TYPES");
        public final static Property LocalPathName = new Property(16, String.class, "localPathName", false, "LOCAL_PATH_NAME");
        public final static Property LocalIconPathName = new Property(17, String.class, "localIconPathName", false, "LOCAL_ICON_PATH_NAME");
        public final static Property LocalCoverPathName = new Property(18, String.class, "localCoverPathName", false, "LOCAL_COVER_PATH_NAME");
    }

    /**
     * This one converter instance handles every bind and read of TYPES. Rows already stored were
     * written in its current text format, so changing that format changes how existing rows read
     * back.
     */
    private final StringListConverter typesConverter = new StringListConverter();

    public GameInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession up to AbstractDao together with the config.
     */
    public GameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // when the table is already there does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL, which matches bindValues always binding them.
        // Columns for nullable fields have no constraint. AUTOINCREMENT on _id lets SQLite assign
        // a key when none is bound and keeps it from reusing keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GAME_ID\" TEXT," + // 1: gameId
                "\"NAME\" TEXT," + // 2: name
                "\"COVER_URL\" TEXT," + // 3: coverUrl
                "\"ICON_URL\" TEXT," + // 4: iconUrl
                "\"FILE_URL\" TEXT," + // 5: fileUrl
                "\"FILE_MD5\" TEXT," + // 6: fileMd5
                "\"DESC\" TEXT," + // 7: desc
                "\"RESET_RANK\" INTEGER NOT NULL ," + // 8: resetRank
                "\"CREATED\" INTEGER NOT NULL ," + // 9: created
                "\"UID\" INTEGER NOT NULL ," + // 10: uid
                "\"VERSION_ID\" TEXT," + // 11: versionId
                "\"RES_VERSION\" INTEGER NOT NULL ," + // 12: resVersion
                "\"LASTEST_VERSION_STATUS\" INTEGER NOT NULL ," + // 13: lastestVersionStatus
                "\"ONLINE_VERSION_STATUS\" INTEGER NOT NULL ," + // 14: onlineVersionStatus
                "\"TYPES\" TEXT," + // 15: types
                "\"LOCAL_PATH_NAME\" TEXT," + // 16: localPathName
                "\"LOCAL_ICON_PATH_NAME\" TEXT," + // 17: localIconPathName
                "\"LOCAL_COVER_PATH_NAME\" TEXT);"); // 18: localCoverPathName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table causes no error. Dropping the table deletes every
        // stored GameInfo row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameInfo entity) {
        // The base class can reuse a compiled statement, so clearing first matters. A null field
        // below is simply not bound and must arrive as SQL NULL. Without the clear, it would keep
        // the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are one-based, so each index is the Properties ordinal plus one. For
        // example, id at ordinal 0 binds to 1 and localCoverPathName at 18 binds to 19. A null id
        // leaves _id unbound, so SQLite assigns one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(7, fileMd5);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
        // Primitive fields are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(9, entity.getResetRank());
        stmt.bindLong(10, entity.getCreated());
        stmt.bindLong(11, entity.getUid());
 
        String versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindString(12, versionId);
        }
        stmt.bindLong(13, entity.getResVersion());
        stmt.bindLong(14, entity.getLastestVersionStatus());
        stmt.bindLong(15, entity.getOnlineVersionStatus());
 
        // A null list leaves TYPES as NULL. Any non-null list, including an empty one, is
        // serialized and bound.
        List<String> types = entity.getTypes();
        if (types != null) {
            stmt.bindString(16, typesConverter.serialize(types));
        }
 
        String localPathName = entity.getLocalPathName();
        if (localPathName != null) {
            stmt.bindString(17, localPathName);
        }
 
        String localIconPathName = entity.getLocalIconPathName();
        if (localIconPathName != null) {
            stmt.bindString(18, localIconPathName);
        }
 
        String localCoverPathName = entity.getLocalCoverPathName();
        if (localCoverPathName != null) {
            stmt.bindString(19, localCoverPathName);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, but for the raw Android statement
     * type. The two must stay in step, or rows saved through one path would differ from rows saved
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GameInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        String fileMd5 = entity.getFileMd5();
        if (fileMd5 != null) {
            stmt.bindString(7, fileMd5);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
        stmt.bindLong(9, entity.getResetRank());
        stmt.bindLong(10, entity.getCreated());
        stmt.bindLong(11, entity.getUid());
 
        String versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindString(12, versionId);
        }
        stmt.bindLong(13, entity.getResVersion());
        stmt.bindLong(14, entity.getLastestVersionStatus());
        stmt.bindLong(15, entity.getOnlineVersionStatus());
 
        List<String> types = entity.getTypes();
        if (types != null) {
            stmt.bindString(16, typesConverter.serialize(types));
        }
 
        String localPathName = entity.getLocalPathName();
        if (localPathName != null) {
            stmt.bindString(17, localPathName);
        }
 
        String localIconPathName = entity.getLocalIconPathName();
        if (localIconPathName != null) {
            stmt.bindString(18, localIconPathName);
        }
 
        String localCoverPathName = entity.getLocalCoverPathName();
        if (localCoverPathName != null) {
            stmt.bindString(19, localCoverPathName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so _id is at offset + 0.
        // A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first and yields null when NULL. Primitive
        // columns are read directly because they are NOT NULL. Example: with offset 3 in a wider
        // row, gameId comes from column 4 and types from column 18.
        GameInfo entity = new GameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileMd5
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // desc
            cursor.getLong(offset + 8), // resetRank
            cursor.getLong(offset + 9), // created
            cursor.getLong(offset + 10), // uid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // versionId
            cursor.getInt(offset + 12), // resVersion
            cursor.getInt(offset + 13), // lastestVersionStatus
            cursor.getInt(offset + 14), // onlineVersionStatus
            cursor.isNull(offset + 15) ? null : typesConverter.deserialize(cursor.getString(offset + 15)), // types
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // localPathName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // localIconPathName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // localCoverPathName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameInfo entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above. is_only_test and test_game_id have no column and keep whatever the entity already
        // held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileMd5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResetRank(cursor.getLong(offset + 8));
        entity.setCreated(cursor.getLong(offset + 9));
        entity.setUid(cursor.getLong(offset + 10));
        entity.setVersionId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setResVersion(cursor.getInt(offset + 12));
        entity.setLastestVersionStatus(cursor.getInt(offset + 13));
        entity.setOnlineVersionStatus(cursor.getInt(offset + 14));
        // The converter runs only for a non-NULL column, so a stored NULL comes back as a null
        // list, not an empty one.
        entity.setTypes(cursor.isNull(offset + 15) ? null : typesConverter.deserialize(cursor.getString(offset + 15)));
        entity.setLocalPathName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocalIconPathName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocalCoverPathName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GameInfo entity, long rowId) {
        // Receives the SQLite row id after an insert. Because _id is an INTEGER PRIMARY KEY, that
        // row id is the key, and storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameInfo entity) {
        // Returns a null key for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameInfo entity) {
        // Unlike getKey, this expects a non-null entity. A null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on this table.
        return true;
    }
    
}
