/*
 * greenDAO access object that maps Friend to the FRIEND table. createTable and dropTable manage
 * the schema, bindValues copies an entity into a statement for insert or update, and the two
 * readEntity methods turn a cursor row back into a Friend. For property ordinal n, the statement
 * parameter is n+1 and the cursor column is offset+n. The Properties list, the CREATE TABLE column
 * order, the bind indexes and the cursor offsets must all agree. The two object columns pass
 * through converter instances held by this DAO, and an insert writes the new row id back into the
 * entity.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlalin.greendao.converter.FriendPartyStatusConverter;
import com.lanlalin.greendao.converter.UserGameCareerTotalDataConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND".
 */
public class FriendDao extends AbstractDao<Friend, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. Its column is _id, while every other column
         * uses the upper-snake form of its field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property FriendId = new Property(2, long.class, "friendId", false, "FRIEND_ID");
        public final static Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        public final static Property Details = new Property(4, String.class, "details", false, "DETAILS");
        public final static Property Msg = new Property(5, String.class, "msg", false, "MSG");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property PicUrl = new Property(7, String.class, "picUrl", false, "PIC_URL");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property ExpireDate = new Property(9, String.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property Vip = new Property(10, int.class, "vip", false, "VIP");
        public final static Property Sex = new Property(11, int.class, "sex", false, "SEX");
        /**
         * Declared boolean but stored in an INTEGER column as 1 or 0; the same holds for InGame.
         */
        public final static Property Online = new Property(12, boolean.class, "online", false, "ONLINE");
        public final static Property TribeId = new Property(13, long.class, "tribeId", false, "TRIBE_ID");
        public final static Property TribeName = new Property(14, String.class, "tribeName", false, "TRIBE_NAME");
        public final static Property TribeRole = new Property(15, int.class, "tribeRole", false, "TRIBE_ROLE");
        public final static Property InGame = new Property(16, boolean.class, "inGame", false, "IN_GAME");
        public final static Property GameId = new Property(17, String.class, "gameId", false, "GAME_ID");
        public final static Property GameVersion = new Property(18, int.class, "gameVersion", false, "GAME_VERSION");
        public final static Property GameName = new Property(19, String.class, "gameName", false, "GAME_NAME");
        public final static Property GamePicUrl = new Property(20, String.class, "gamePicUrl", false, "GAME_PIC_URL");
        /**
         * Typed String because the column holds the converter's text form of FriendPartyStatus, so
         * queries on this property compare that text, not objects; the same holds for
         * GameCareerTotalData.
         */
        public final static Property PartyStatus = new Property(21, String.class, "partyStatus", false, "PARTY_STATUS");
        public final static Property GameCareerTotalData = new Property(22, String.class, "gameCareerTotalData", false, "GAME_CAREER_TOTAL_DATA");
    }

    /**
     * One converter per DAO, used both ways: serialize in bindValues and deserialize in
     * readEntity.
     */
    private final FriendPartyStatusConverter partyStatusConverter = new FriendPartyStatusConverter();
    private final UserGameCareerTotalDataConverter gameCareerTotalDataConverter = new UserGameCareerTotalDataConverter();

    public FriendDao(DaoConfig config) {
        super(config);
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a call on a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and object fields get nullable TEXT, in line with
        // bindValues, which always binds primitives and skips null objects. AUTOINCREMENT on _id
        // keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"FRIEND_ID\" INTEGER NOT NULL ," + // 2: friendId
                "\"ALIAS\" TEXT," + // 3: alias
                "\"DETAILS\" TEXT," + // 4: details
                "\"MSG\" TEXT," + // 5: msg
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"PIC_URL\" TEXT," + // 7: picUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"EXPIRE_DATE\" TEXT," + // 9: expireDate
                "\"VIP\" INTEGER NOT NULL ," + // 10: vip
                "\"SEX\" INTEGER NOT NULL ," + // 11: sex
                "\"ONLINE\" INTEGER NOT NULL ," + // 12: online
                "\"TRIBE_ID\" INTEGER NOT NULL ," + // 13: tribeId
                "\"TRIBE_NAME\" TEXT," + // 14: tribeName
                "\"TRIBE_ROLE\" INTEGER NOT NULL ," + // 15: tribeRole
                "\"IN_GAME\" INTEGER NOT NULL ," + // 16: inGame
                "\"GAME_ID\" TEXT," + // 17: gameId
                "\"GAME_VERSION\" INTEGER NOT NULL ," + // 18: gameVersion
                "\"GAME_NAME\" TEXT," + // 19: gameName
                "\"GAME_PIC_URL\" TEXT," + // 20: gamePicUrl
                "\"PARTY_STATUS\" TEXT," + // 21: partyStatus
                "\"GAME_CAREER_TOTAL_DATA\" TEXT);"); // 22: gameCareerTotalData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement for an insert or update, binding parameter n+1 for property ordinal n.
     * Null fields are skipped and so stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Needed because null fields are skipped below. On a statement that was used before, a
        // skipped field would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert stores NULL there and SQLite assigns
        // the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives are bound without a null check because their columns are NOT NULL.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFriendId());
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(5, details);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(6, msg);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(8, picUrl);
        }
        stmt.bindLong(9, entity.getStatus());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(10, expireDate);
        }
        stmt.bindLong(11, entity.getVip());
        stmt.bindLong(12, entity.getSex());
        // Booleans become 1 or 0; for example, online true binds 1L at parameter 13.
        stmt.bindLong(13, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(14, entity.getTribeId());
 
        String tribeName = entity.getTribeName();
        if (tribeName != null) {
            stmt.bindString(15, tribeName);
        }
        stmt.bindLong(16, entity.getTribeRole());
        stmt.bindLong(17, entity.getInGame() ? 1L: 0L);
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(18, gameId);
        }
        stmt.bindLong(19, entity.getGameVersion());
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(20, gameName);
        }
 
        String gamePicUrl = entity.getGamePicUrl();
        if (gamePicUrl != null) {
            stmt.bindString(21, gamePicUrl);
        }
 
        // Ordinal 21, so parameter 22. The object is stored as the converter's string, and a null
        // object is skipped rather than passed to the converter.
        FriendPartyStatus partyStatus = entity.getPartyStatus();
        if (partyStatus != null) {
            stmt.bindString(22, partyStatusConverter.serialize(partyStatus));
        }
 
        UserGameCareerTotalData gameCareerTotalData = entity.getGameCareerTotalData();
        if (gameCareerTotalData != null) {
            // Parameter 23 is the last one, matching ordinal 22 and the final column in
            // createTable.
            stmt.bindString(23, gameCareerTotalDataConverter.serialize(gameCareerTotalData));
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for the platform SQLiteStatement type; any
     * change to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFriendId());
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(5, details);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(6, msg);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(8, picUrl);
        }
        stmt.bindLong(9, entity.getStatus());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(10, expireDate);
        }
        stmt.bindLong(11, entity.getVip());
        stmt.bindLong(12, entity.getSex());
        stmt.bindLong(13, entity.getOnline() ? 1L: 0L);
        stmt.bindLong(14, entity.getTribeId());
 
        String tribeName = entity.getTribeName();
        if (tribeName != null) {
            stmt.bindString(15, tribeName);
        }
        stmt.bindLong(16, entity.getTribeRole());
        stmt.bindLong(17, entity.getInGame() ? 1L: 0L);
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(18, gameId);
        }
        stmt.bindLong(19, entity.getGameVersion());
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(20, gameName);
        }
 
        String gamePicUrl = entity.getGamePicUrl();
        if (gamePicUrl != null) {
            stmt.bindString(21, gamePicUrl);
        }
 
        FriendPartyStatus partyStatus = entity.getPartyStatus();
        if (partyStatus != null) {
            stmt.bindString(22, partyStatusConverter.serialize(partyStatus));
        }
 
        UserGameCareerTotalData gameCareerTotalData = entity.getGameCareerTotalData();
        if (gameCareerTotalData != null) {
            stmt.bindString(23, gameCareerTotalDataConverter.serialize(gameCareerTotalData));
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor, and every read here is
     * relative to it. A NULL key column reads back as a null id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Friend from one row, passing column values to the constructor by position; with
     * offset 0, gameCareerTotalData comes from column 22.
     */
    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so that NULL becomes null, while NOT NULL
        // integers are read directly. Booleans are read with getShort, and any nonzero value means
        // true.
        Friend entity = new Friend( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // friendId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alias
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // details
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picUrl
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // expireDate
            cursor.getInt(offset + 10), // vip
            cursor.getInt(offset + 11), // sex
            cursor.getShort(offset + 12) != 0, // online
            cursor.getLong(offset + 13), // tribeId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tribeName
            cursor.getInt(offset + 15), // tribeRole
            cursor.getShort(offset + 16) != 0, // inGame
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // gameId
            cursor.getInt(offset + 18), // gameVersion
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // gameName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gamePicUrl
            cursor.isNull(offset + 21) ? null : partyStatusConverter.deserialize(cursor.getString(offset + 21)), // partyStatus
            cursor.isNull(offset + 22) ? null : gameCareerTotalDataConverter.deserialize(cursor.getString(offset + 22)) // gameCareerTotalData
        );
        return entity;
    }
     
    /**
     * Refills an existing Friend from a row with the same offsets as the constructing readEntity;
     * the two must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFriendId(cursor.getLong(offset + 2));
        entity.setAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetails(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setExpireDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVip(cursor.getInt(offset + 10));
        entity.setSex(cursor.getInt(offset + 11));
        entity.setOnline(cursor.getShort(offset + 12) != 0);
        entity.setTribeId(cursor.getLong(offset + 13));
        entity.setTribeName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTribeRole(cursor.getInt(offset + 15));
        entity.setInGame(cursor.getShort(offset + 16) != 0);
        entity.setGameId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGameVersion(cursor.getInt(offset + 18));
        entity.setGameName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGamePicUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // A NULL column sets null without calling the converter; the next line does the same for
        // the career data.
        entity.setPartyStatus(cursor.isNull(offset + 21) ? null : partyStatusConverter.deserialize(cursor.getString(offset + 21)));
        entity.setGameCareerTotalData(cursor.isNull(offset + 22) ? null : gameCareerTotalDataConverter.deserialize(cursor.getString(offset + 22)));
     }
    
    /**
     * Runs after an insert. It writes the SQLite row id into the entity, so later updates and
     * deletes find the row, and returns that id as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Friend entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and also null for an entity that has not
     * been inserted yet.
     */
    @Override
    public Long getKey(Friend entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads from the entity without a null check, so the entity must not be
     * null. It is true only once an id is set.
     */
    @Override
    public boolean hasKey(Friend entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base class that these entities may be changed after insert, which is what lets
     * updateKeyAfterInsert set the id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
