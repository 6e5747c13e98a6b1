/*
 * Maps FriendPartyStatus objects to rows of the FRIEND_PARTY_STATUS table through greenDAO's
 * AbstractDao. On write it turns an entity into bound statement parameters, and on read it turns a
 * cursor row back into an entity. Column order ties the class together: the Properties ordinals 0
 * to 11, the column list in createTable, the bind indexes 1 to 12 and the cursor offsets 0 to 11
 * all follow one sequence, so adding or reordering a column means changing all four in step. The
 * table has no primary key, so every key hook returns null or false.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "FRIEND_PARTY_STATUS".
*/
public class FriendPartyStatusDao extends AbstractDao<FriendPartyStatus, Void> {

    /**
     * Table name the DAO works against; the same literal is repeated in createTable and dropTable,
     * so a rename has to touch all three.
     */
    public static final String TABLENAME = "FRIEND_PARTY_STATUS";

    /**
     * Properties of entity FriendPartyStatus.<br/>
     * Used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, a primary-key flag (false
         * for all twelve here) and the column name; the ordinal must equal the column's position
         * in createTable and in readEntity.
         */
        public final static org.greenrobot.greendao.Property CaptainId = new org.greenrobot.greendao.Property(0, int.class, "captainId", false, "CAPTAIN_ID");
        public final static org.greenrobot.greendao.Property ChatGroupId = new org.greenrobot.greendao.Property(1, String.class, "chatGroupId", false, "CHAT_GROUP_ID");
        public final static org.greenrobot.greendao.Property Cur = new org.greenrobot.greendao.Property(2, int.class, "cur", false, "CUR");
        public final static org.greenrobot.greendao.Property Max = new org.greenrobot.greendao.Property(3, int.class, "max", false, "MAX");
        public final static org.greenrobot.greendao.Property EngineVersion = new org.greenrobot.greendao.Property(4, int.class, "engineVersion", false, "ENGINE_VERSION");
        public final static org.greenrobot.greendao.Property GameId = new org.greenrobot.greendao.Property(5, String.class, "gameId", false, "GAME_ID");
        public final static org.greenrobot.greendao.Property Psid = new org.greenrobot.greendao.Property(6, String.class, "psid", false, "PSID");
        public final static org.greenrobot.greendao.Property TeamCount = new org.greenrobot.greendao.Property(7, int.class, "teamCount", false, "TEAM_COUNT");
        public final static org.greenrobot.greendao.Property TeamId = new org.greenrobot.greendao.Property(8, String.class, "teamId", false, "TEAM_ID");
        public final static org.greenrobot.greendao.Property TeamMemberCount = new org.greenrobot.greendao.Property(9, int.class, "teamMemberCount", false, "TEAM_MEMBER_COUNT");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(10, String.class, "title", false, "TITLE");
        /**
         * Last ordinal is 11, so a new column would take ordinal 12, bind index 13 and cursor
         * offset 12.
         */
        public final static org.greenrobot.greendao.Property TeamType = new org.greenrobot.greendao.Property(11, int.class, "teamType", false, "TEAM_TYPE");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao; the second also links the DAO to
     * a DaoSession.
     */
    public FriendPartyStatusDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public FriendPartyStatusDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix makes the CREATE fail if the table already exists; passing true makes
        // repeated calls harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer columns are NOT NULL because the entity holds them as primitive ints that cannot
        // carry null, while TEXT columns accept NULL to match the nullable String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_PARTY_STATUS\" (" +
                "\"CAPTAIN_ID\" INTEGER NOT NULL ," + // 0: captainId
                "\"CHAT_GROUP_ID\" TEXT," + // 1: chatGroupId
                "\"CUR\" INTEGER NOT NULL ," + // 2: cur
                "\"MAX\" INTEGER NOT NULL ," + // 3: max
                "\"ENGINE_VERSION\" INTEGER NOT NULL ," + // 4: engineVersion
                "\"GAME_ID\" TEXT," + // 5: gameId
                "\"PSID\" TEXT," + // 6: psid
                "\"TEAM_COUNT\" INTEGER NOT NULL ," + // 7: teamCount
                "\"TEAM_ID\" TEXT," + // 8: teamId
                "\"TEAM_MEMBER_COUNT\" INTEGER NOT NULL ," + // 9: teamMemberCount
                "\"TITLE\" TEXT," + // 10: title
                "\"TEAM_TYPE\" INTEGER NOT NULL );"); // 11: teamType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_PARTY_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, FriendPartyStatus entity) {
        // Bindings are cleared first so that a null String, which is simply skipped below, leaves
        // its parameter NULL instead of keeping a value bound for a previous entity on the same
        // statement.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above the Properties ordinal: captainId, ordinal 0, binds
        // at index 1.
        stmt.bindLong(1, entity.getCaptainId());
 
        String chatGroupId = entity.getChatGroupId();
        // Only String fields are null-checked; int fields always bind a value.
        if (chatGroupId != null) {
            stmt.bindString(2, chatGroupId);
        }
        stmt.bindLong(3, entity.getCur());
        stmt.bindLong(4, entity.getMax());
        stmt.bindLong(5, entity.getEngineVersion());
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(6, gameId);
        }
 
        String psid = entity.getPsid();
        if (psid != null) {
            stmt.bindString(7, psid);
        }
        stmt.bindLong(8, entity.getTeamCount());
 
        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(9, teamId);
        }
        stmt.bindLong(10, entity.getTeamMemberCount());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getTeamType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendPartyStatus entity) {
        // Same binding as the Database overload but against the platform SQLiteStatement; the two
        // bodies must stay identical so both paths write the same columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCaptainId());
 
        String chatGroupId = entity.getChatGroupId();
        if (chatGroupId != null) {
            stmt.bindString(2, chatGroupId);
        }
        stmt.bindLong(3, entity.getCur());
        stmt.bindLong(4, entity.getMax());
        stmt.bindLong(5, entity.getEngineVersion());
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(6, gameId);
        }
 
        String psid = entity.getPsid();
        if (psid != null) {
            stmt.bindString(7, psid);
        }
        stmt.bindLong(8, entity.getTeamCount());
 
        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(9, teamId);
        }
        stmt.bindLong(10, entity.getTeamMemberCount());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getTeamType());
    }

    @Override
    public Void getKey(FriendPartyStatus entity) {
        // With the Void key type there is no key value to hand back for any entity.
        return null; // Entity has no complete key
    }
    
    @Override
    public boolean hasKey(FriendPartyStatus entity) {
        // Reports every entity as keyless, whether or not it has been saved.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing instances to be refreshed in place through the three-argument
        // readEntity.
        return true;
    }
    
    @Override
    public FriendPartyStatus readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code reads rows
        // whose columns start later; for example, offset 3 puts title at column 13. Text columns
        // are checked with isNull so SQL NULL becomes Java null, while int columns are read
        // directly since the schema forbids NULL in them.
        FriendPartyStatus entity = new FriendPartyStatus( //
            cursor.getInt(offset + 0), // captainId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatGroupId
            cursor.getInt(offset + 2), // cur
            cursor.getInt(offset + 3), // max
            cursor.getInt(offset + 4), // engineVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gameId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // psid
            cursor.getInt(offset + 7), // teamCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // teamId
            cursor.getInt(offset + 9), // teamMemberCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.getInt(offset + 11) // teamType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FriendPartyStatus entity, int offset) {
        // Overwrites each field of an existing entity from the cursor, using the same offsets and
        // null handling as the constructing readEntity.
        entity.setCaptainId(cursor.getInt(offset + 0));
        entity.setChatGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCur(cursor.getInt(offset + 2));
        entity.setMax(cursor.getInt(offset + 3));
        entity.setEngineVersion(cursor.getInt(offset + 4));
        entity.setGameId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPsid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeamCount(cursor.getInt(offset + 7));
        entity.setTeamId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTeamMemberCount(cursor.getInt(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeamType(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(FriendPartyStatus entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key columns exist to read, so the key is always null.
        return null;
    }    
}
