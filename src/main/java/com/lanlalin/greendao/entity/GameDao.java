/*
 * Maps Game entities to and from rows of the SQLite table GAME for greenDAO, keyed by the string
 * gameId. createTable and dropTable manage the schema. bindValues writes an entity's fields into
 * an insert or update statement, and the two readEntity methods either build a new entity from a
 * cursor row or refresh an existing one. One fixed sequence of 28 columns runs through the
 * Properties ordinals, the column order in createTable, the 1-based statement indexes and the
 * cursor offsets, so a column that is added or moved has to change in every one of these places.
 * List and object fields pass through per-property converters that turn each into one TEXT column
 * and back.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlalin.greendao.converter.AuthorInfoConverter;
import com.lanlalin.greendao.converter.BannerListConverter;
import com.lanlalin.greendao.converter.GamePayInfoConverter;
import com.lanlalin.greendao.converter.GameWarmUpResponseConverter;
import com.lanlalin.greendao.converter.RealPlayGameListConverter;
import com.lanlalin.greendao.converter.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GameDao extends AbstractDao<Game, String> {

    /**
     * The same quoted name is also written literally into the SQL in createTable and dropTable, so
     * changing it here alone does not rename the table.
     */
    public static final String TABLENAME = "GAME";

    /**
     * Properties of entity Game, referencing their column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset used in readEntity
         * and is one less than the bind index in bindValues: PraiseNumber has ordinal 8, is read
         * at offset + 8 and is bound at index 9. The fourth argument marks the primary key, which
         * is set only for GameId.
         */
        public final static Property GameId = new Property(0, String.class, "gameId", true, "GAME_ID");
        public final static Property GameTitle = new Property(1, String.class, "gameTitle", false, "GAME_TITLE");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property GameCoverPic = new Property(3, String.class, "gameCoverPic", false, "GAME_COVER_PIC");
        public final static Property BannerPic = new Property(4, String.class, "bannerPic", false, "BANNER_PIC");
        public final static Property GameBannerVideoInfos = new Property(5, String.class, "gameBannerVideoInfos", false, "GAME_BANNER_VIDEO_INFOS");
        public final static Property GameDetail = new Property(6, String.class, "gameDetail", false, "GAME_DETAIL");
        public final static Property GameTypes = new Property(7, String.class, "gameTypes", false, "GAME_TYPES");
        /**
         * Primitive properties map to INTEGER NOT NULL columns, so they are bound and read without
         * null checks.
         */
        public final static Property PraiseNumber = new Property(8, int.class, "praiseNumber", false, "PRAISE_NUMBER");
        /**
         * The boolean is stored as INTEGER 1 or 0 rather than as a native boolean type.
         */
        public final static Property Appreciate = new Property(9, boolean.class, "appreciate", false, "APPRECIATE");
        public final static Property OnlineNumber = new Property(10, int.class, "onlineNumber", false, "ONLINE_NUMBER");
        public final static Property GameMode = new Property(11, int.class, "gameMode", false, "GAME_MODE");
        public final static Property VisitorEnter = new Property(12, int.class, "visitorEnter", false, "VISITOR_ENTER");
        public final static Property Version = new Property(13, int.class, "version", false, "VERSION");
        public final static Property IsRankOnline = new Property(14, int.class, "isRankOnline", false, "IS_RANK_ONLINE");
        public final static Property IsShopOnline = new Property(15, int.class, "isShopOnline", false, "IS_SHOP_ONLINE");
        public final static Property IsOpenParty = new Property(16, int.class, "isOpenParty", false, "IS_OPEN_PARTY");
        public final static Property IsPay = new Property(17, int.class, "isPay", false, "IS_PAY");
        public final static Property TurntableStatus = new Property(18, int.class, "turntableStatus", false, "TURNTABLE_STATUS");
        public final static Property TurntableRemainCount = new Property(19, int.class, "turntableRemainCount", false, "TURNTABLE_REMAIN_COUNT");
        public final static Property IsNewEngine = new Property(20, int.class, "isNewEngine", false, "IS_NEW_ENGINE");
        public final static Property CurrentPage = new Property(21, int.class, "currentPage", false, "CURRENT_PAGE");
        public final static Property CurrentSize = new Property(22, int.class, "currentSize", false, "CURRENT_SIZE");
        /**
         * ResVersion is the only long property and is read with getLong, so values outside int
         * range survive a round trip; the int properties use getInt.
         */
        public final static Property ResVersion = new Property(23, long.class, "resVersion", false, "RES_VERSION");
        /**
         * These properties, like those at ordinals 4, 5 and 7, are declared as String because the
         * column holds the converter's text, not the entity field's own type.
         */
        public final static Property GamePayInfo = new Property(24, String.class, "gamePayInfo", false, "GAME_PAY_INFO");
        public final static Property WarmUpResponse = new Property(25, String.class, "warmUpResponse", false, "WARM_UP_RESPONSE");
        public final static Property AuthorInfo = new Property(26, String.class, "authorInfo", false, "AUTHOR_INFO");
        public final static Property RealPlayGameList = new Property(27, String.class, "realPlayGameList", false, "REAL_PLAY_GAME_LIST");
    }

    /**
     * Each converted property has its own converter; bannerPic and gameTypes get separate
     * StringListConverter instances although they share a type. The same instances serve both
     * bindValues overloads and both readEntity methods, so a value written by serialize is always
     * read back by the matching deserialize.
     */
    private final StringListConverter bannerPicConverter = new StringListConverter();
    private final BannerListConverter gameBannerVideoInfosConverter = new BannerListConverter();
    private final StringListConverter gameTypesConverter = new StringListConverter();
    private final GamePayInfoConverter gamePayInfoConverter = new GamePayInfoConverter();
    private final GameWarmUpResponseConverter warmUpResponseConverter = new GameWarmUpResponseConverter();
    private final AuthorInfoConverter authorInfoConverter = new AuthorInfoConverter();
    private final RealPlayGameListConverter realPlayGameListConverter = new RealPlayGameListConverter();

    /**
     * The DaoConfig supplies the database and column metadata that AbstractDao works from.
     */
    public GameDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the owning DaoSession to AbstractDao.
     */
    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "GAME" and
        // does nothing if the table is already there; when it is false, creating over an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only GAME_ID is the primary key, and only the TEXT columns accept NULL; that NULL is how
        // a null String, list or object field is stored.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME\" (" +
                "\"GAME_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: gameId
                "\"GAME_TITLE\" TEXT," + // 1: gameTitle
                "\"GAME_NAME\" TEXT," + // 2: gameName
                "\"GAME_COVER_PIC\" TEXT," + // 3: gameCoverPic
                "\"BANNER_PIC\" TEXT," + // 4: bannerPic
                "\"GAME_BANNER_VIDEO_INFOS\" TEXT," + // 5: gameBannerVideoInfos
                "\"GAME_DETAIL\" TEXT," + // 6: gameDetail
                "\"GAME_TYPES\" TEXT," + // 7: gameTypes
                "\"PRAISE_NUMBER\" INTEGER NOT NULL ," + // 8: praiseNumber
                "\"APPRECIATE\" INTEGER NOT NULL ," + // 9: appreciate
                "\"ONLINE_NUMBER\" INTEGER NOT NULL ," + // 10: onlineNumber
                "\"GAME_MODE\" INTEGER NOT NULL ," + // 11: gameMode
                "\"VISITOR_ENTER\" INTEGER NOT NULL ," + // 12: visitorEnter
                "\"VERSION\" INTEGER NOT NULL ," + // 13: version
                "\"IS_RANK_ONLINE\" INTEGER NOT NULL ," + // 14: isRankOnline
                "\"IS_SHOP_ONLINE\" INTEGER NOT NULL ," + // 15: isShopOnline
                "\"IS_OPEN_PARTY\" INTEGER NOT NULL ," + // 16: isOpenParty
                "\"IS_PAY\" INTEGER NOT NULL ," + // 17: isPay
                "\"TURNTABLE_STATUS\" INTEGER NOT NULL ," + // 18: turntableStatus
                "\"TURNTABLE_REMAIN_COUNT\" INTEGER NOT NULL ," + // 19: turntableRemainCount
                "\"IS_NEW_ENGINE\" INTEGER NOT NULL ," + // 20: isNewEngine
                "\"CURRENT_PAGE\" INTEGER NOT NULL ," + // 21: currentPage
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 22: currentSize
                "\"RES_VERSION\" INTEGER NOT NULL ," + // 23: resVersion
                "\"GAME_PAY_INFO\" TEXT," + // 24: gamePayInfo
                "\"WARM_UP_RESPONSE\" TEXT," + // 25: warmUpResponse
                "\"AUTHOR_INFO\" TEXT," + // 26: authorInfo
                "\"REAL_PLAY_GAME_LIST\" TEXT);"); // 27: realPlayGameList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME\"";
        db.execSQL(sql);
    }

    @Override
    public String getKey(Game entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Game entity) {
        // Only a non-null gameId counts as a key, so an empty string still counts as present.
        return entity.getGameId() != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, counted from offset, so the GAME
        // columns can start later within a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows and refresh existing instances through the
        // three-argument readEntity.
        return true;
    }
    
    @Override
    protected final String updateKeyAfterInsert(Game entity, long rowId) {
        // The caller supplies the string gameId, and SQLite's rowid is not the key, so rowId is
        // ignored and the entity's own id is returned unchanged.
        return entity.getGameId();
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Game entity) {
        // Clearing first resets every parameter to NULL. The null fields below are simply skipped,
        // so without this step a reused statement would keep the previous entity's value in those
        // positions.
        stmt.clearBindings();
 
        // A null gameId leaves parameter 1 NULL, which the NOT NULL primary key on GAME_ID rejects
        // on insert.
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(1, gameId);
        }
 
        String gameTitle = entity.getGameTitle();
        if (gameTitle != null) {
            stmt.bindString(2, gameTitle);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String gameCoverPic = entity.getGameCoverPic();
        if (gameCoverPic != null) {
            stmt.bindString(4, gameCoverPic);
        }
 
        // A null list stays NULL in the column, while any non-null list, even an empty one, is
        // stored as the converter's string.
        List<String> bannerPic = entity.getBannerPic();
        if (bannerPic != null) {
            stmt.bindString(5, bannerPicConverter.serialize(bannerPic));
        }
 
        List<BannerEntity> gameBannerVideoInfos = entity.getGameBannerVideoInfos();
        if (gameBannerVideoInfos != null) {
            stmt.bindString(6, gameBannerVideoInfosConverter.serialize(gameBannerVideoInfos));
        }
 
        String gameDetail = entity.getGameDetail();
        if (gameDetail != null) {
            stmt.bindString(7, gameDetail);
        }
 
        List<String> gameTypes = entity.getGameTypes();
        if (gameTypes != null) {
            stmt.bindString(8, gameTypesConverter.serialize(gameTypes));
        }
        // Primitives are always bound, widened to long; bind index 9 here is column ordinal 8,
        // PRAISE_NUMBER.
        stmt.bindLong(9, entity.getPraiseNumber());
        // true is stored as 1 and false as 0, which the getShort(...) != 0 test in readEntity
        // turns back into the same boolean.
        stmt.bindLong(10, entity.getAppreciate() ? 1L: 0L);
        stmt.bindLong(11, entity.getOnlineNumber());
        stmt.bindLong(12, entity.getGameMode());
        stmt.bindLong(13, entity.getVisitorEnter());
        stmt.bindLong(14, entity.getVersion());
        stmt.bindLong(15, entity.getIsRankOnline());
        stmt.bindLong(16, entity.getIsShopOnline());
        stmt.bindLong(17, entity.getIsOpenParty());
        stmt.bindLong(18, entity.getIsPay());
        stmt.bindLong(19, entity.getTurntableStatus());
        stmt.bindLong(20, entity.getTurntableRemainCount());
        stmt.bindLong(21, entity.getIsNewEngine());
        stmt.bindLong(22, entity.getCurrentPage());
        stmt.bindLong(23, entity.getCurrentSize());
        stmt.bindLong(24, entity.getResVersion());
 
        // The payment, warm-up and author objects follow the same rule as the lists: each is bound
        // as converter text when present and left NULL when null.
        GamePayInfo gamePayInfo = entity.getGamePayInfo();
        if (gamePayInfo != null) {
            stmt.bindString(25, gamePayInfoConverter.serialize(gamePayInfo));
        }
 
        GameWarmUpResponse warmUpResponse = entity.getWarmUpResponse();
        if (warmUpResponse != null) {
            stmt.bindString(26, warmUpResponseConverter.serialize(warmUpResponse));
        }
 
        AuthorInfo authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(27, authorInfoConverter.serialize(authorInfo));
        }
 
        List<RealPlayGame> realPlayGameList = entity.getRealPlayGameList();
        if (realPlayGameList != null) {
            // Index 28 is the last parameter and matches column ordinal 27, REAL_PLAY_GAME_LIST.
            stmt.bindString(28, realPlayGameListConverter.serialize(realPlayGameList));
        }
    }

    @Override
    public Game readEntity(Cursor cursor, int offset) {
        // Arguments go to Game's constructor by position, so they must follow its parameter order
        // as well as the column order; swapping two columns of the same type would still compile
        // but would put the values in the wrong fields. Nullable columns are checked with isNull
        // first, so SQL NULL becomes a Java null and is never handed to a converter.
        Game entity = new Game(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // gameId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameCoverPic
            cursor.isNull(offset + 4) ? null : bannerPicConverter.deserialize(cursor.getString(offset + 4)), // bannerPic
            cursor.isNull(offset + 5) ? null : gameBannerVideoInfosConverter.deserialize(cursor.getString(offset + 5)), // gameBannerVideoInfos
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gameDetail
            cursor.isNull(offset + 7) ? null : gameTypesConverter.deserialize(cursor.getString(offset + 7)), // gameTypes
            cursor.getInt(offset + 8), // praiseNumber
            cursor.getShort(offset + 9) != 0, // appreciate
            cursor.getInt(offset + 10), // onlineNumber
            cursor.getInt(offset + 11), // gameMode
            cursor.getInt(offset + 12), // visitorEnter
            cursor.getInt(offset + 13), // version
            cursor.getInt(offset + 14), // isRankOnline
            cursor.getInt(offset + 15), // isShopOnline
            cursor.getInt(offset + 16), // isOpenParty
            cursor.getInt(offset + 17), // isPay
            cursor.getInt(offset + 18), // turntableStatus
            cursor.getInt(offset + 19), // turntableRemainCount
            cursor.getInt(offset + 20), // isNewEngine
            cursor.getInt(offset + 21), // currentPage
            cursor.getInt(offset + 22), // currentSize
            cursor.getLong(offset + 23), // resVersion
            cursor.isNull(offset + 24) ? null : gamePayInfoConverter.deserialize(cursor.getString(offset + 24)), // gamePayInfo
            cursor.isNull(offset + 25) ? null : warmUpResponseConverter.deserialize(cursor.getString(offset + 25)), // warmUpResponse
            cursor.isNull(offset + 26) ? null : authorInfoConverter.deserialize(cursor.getString(offset + 26)), // authorInfo
            cursor.isNull(offset + 27) ? null : realPlayGameListConverter.deserialize(cursor.getString(offset + 27)) // realPlayGameList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        // Refreshes an existing instance in place, using the same column-to-field mapping as the
        // constructor form; both methods must change together when columns change.
        entity.setGameId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameCoverPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBannerPic(cursor.isNull(offset + 4) ? null : bannerPicConverter.deserialize(cursor.getString(offset + 4)));
        entity.setGameBannerVideoInfos(cursor.isNull(offset + 5) ? null : gameBannerVideoInfosConverter.deserialize(cursor.getString(offset + 5)));
        entity.setGameDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGameTypes(cursor.isNull(offset + 7) ? null : gameTypesConverter.deserialize(cursor.getString(offset + 7)));
        entity.setPraiseNumber(cursor.getInt(offset + 8));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setAppreciate(cursor.getShort(offset + 9) != 0);
        entity.setOnlineNumber(cursor.getInt(offset + 10));
        entity.setGameMode(cursor.getInt(offset + 11));
        entity.setVisitorEnter(cursor.getInt(offset + 12));
        entity.setVersion(cursor.getInt(offset + 13));
        entity.setIsRankOnline(cursor.getInt(offset + 14));
        entity.setIsShopOnline(cursor.getInt(offset + 15));
        entity.setIsOpenParty(cursor.getInt(offset + 16));
        entity.setIsPay(cursor.getInt(offset + 17));
        entity.setTurntableStatus(cursor.getInt(offset + 18));
        entity.setTurntableRemainCount(cursor.getInt(offset + 19));
        entity.setIsNewEngine(cursor.getInt(offset + 20));
        entity.setCurrentPage(cursor.getInt(offset + 21));
        entity.setCurrentSize(cursor.getInt(offset + 22));
        // getLong keeps the full 64-bit value that bindValues wrote with bindLong.
        entity.setResVersion(cursor.getLong(offset + 23));
        // Converted columns are deserialized only when they are non-NULL, so this method never
        // passes null to a converter.
        entity.setGamePayInfo(cursor.isNull(offset + 24) ? null : gamePayInfoConverter.deserialize(cursor.getString(offset + 24)));
        entity.setWarmUpResponse(cursor.isNull(offset + 25) ? null : warmUpResponseConverter.deserialize(cursor.getString(offset + 25)));
        entity.setAuthorInfo(cursor.isNull(offset + 26) ? null : authorInfoConverter.deserialize(cursor.getString(offset + 26)));
        entity.setRealPlayGameList(cursor.isNull(offset + 27) ? null : realPlayGameListConverter.deserialize(cursor.getString(offset + 27)));
    }

    /**
     * This is the overload for Android's SQLiteStatement. It repeats the DatabaseStatement version
     * step for step, including clearing old bindings and skipping null fields, so a change to
     * either overload must also be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Game entity) {
        stmt.clearBindings();
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(1, gameId);
        }
 
        String gameTitle = entity.getGameTitle();
        if (gameTitle != null) {
            stmt.bindString(2, gameTitle);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String gameCoverPic = entity.getGameCoverPic();
        if (gameCoverPic != null) {
            stmt.bindString(4, gameCoverPic);
        }
 
        List<String> bannerPic = entity.getBannerPic();
        if (bannerPic != null) {
            stmt.bindString(5, bannerPicConverter.serialize(bannerPic));
        }
 
        List<BannerEntity> gameBannerVideoInfos = entity.getGameBannerVideoInfos();
        if (gameBannerVideoInfos != null) {
            stmt.bindString(6, gameBannerVideoInfosConverter.serialize(gameBannerVideoInfos));
        }
 
        String gameDetail = entity.getGameDetail();
        if (gameDetail != null) {
            stmt.bindString(7, gameDetail);
        }
 
        List<String> gameTypes = entity.getGameTypes();
        if (gameTypes != null) {
            stmt.bindString(8, gameTypesConverter.serialize(gameTypes));
        }
        stmt.bindLong(9, entity.getPraiseNumber());
        stmt.bindLong(10, entity.getAppreciate() ? 1L: 0L);
        stmt.bindLong(11, entity.getOnlineNumber());
        stmt.bindLong(12, entity.getGameMode());
        stmt.bindLong(13, entity.getVisitorEnter());
        stmt.bindLong(14, entity.getVersion());
        stmt.bindLong(15, entity.getIsRankOnline());
        stmt.bindLong(16, entity.getIsShopOnline());
        stmt.bindLong(17, entity.getIsOpenParty());
        stmt.bindLong(18, entity.getIsPay());
        stmt.bindLong(19, entity.getTurntableStatus());
        stmt.bindLong(20, entity.getTurntableRemainCount());
        stmt.bindLong(21, entity.getIsNewEngine());
        stmt.bindLong(22, entity.getCurrentPage());
        stmt.bindLong(23, entity.getCurrentSize());
        stmt.bindLong(24, entity.getResVersion());
 
        GamePayInfo gamePayInfo = entity.getGamePayInfo();
        if (gamePayInfo != null) {
            stmt.bindString(25, gamePayInfoConverter.serialize(gamePayInfo));
        }
 
        GameWarmUpResponse warmUpResponse = entity.getWarmUpResponse();
        if (warmUpResponse != null) {
            stmt.bindString(26, warmUpResponseConverter.serialize(warmUpResponse));
        }
 
        AuthorInfo authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(27, authorInfoConverter.serialize(authorInfo));
        }
 
        List<RealPlayGame> realPlayGameList = entity.getRealPlayGameList();
        if (realPlayGameList != null) {
            stmt.bindString(28, realPlayGameListConverter.serialize(realPlayGameList));
        }
    }
}
