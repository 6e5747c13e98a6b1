/*
 * Maps ShopDecorationInfo entities to and from the SQLite table SHOP_DECORATION_INFO for
 * greenDAO's AbstractDao, keyed by the entity's primitive long id. Writes go through bindValues,
 * which puts each field into a 1-based statement parameter. Reads go through readEntity, which
 * reads each field from a cursor column counted from an offset. Three converter instances are
 * shared by both paths, so the list fields go in and out as TEXT. Properties, createTable, both
 * bindValues overloads and both readEntity methods all rely on one column order, so adding or
 * moving a field means editing all of them together.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlalin.greendao.converter.LimitedTimesListConverter;
import com.lanlalin.greendao.converter.StringListConverter;
import com.lanlalin.greendao.converter.LongListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_DECORATION_INFO".
*/
public class ShopDecorationInfoDao extends AbstractDao<ShopDecorationInfo, Long> {

    /**
     * Table name without quotes; createTable and dropTable write it out again as a quoted literal,
     * so renaming means changing all three places.
     */
    public static final String TABLENAME = "SHOP_DECORATION_INFO";

    /**
     * Properties of entity ShopDecorationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. It must equal the column's position in
         * createTable, the bind parameter minus one, and the cursor offset used in readEntity.
         * Example: Details is ordinal 2, binds at parameter 3 and is read at offset + 2.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Currency = new Property(1, int.class, "currency", false, "CURRENCY");
        public final static Property Details = new Property(2, String.class, "details", false, "DETAILS");
        public final static Property Expire = new Property(3, int.class, "expire", false, "EXPIRE");
        public final static Property HasPurchase = new Property(4, int.class, "hasPurchase", false, "HAS_PURCHASE");
        public final static Property IconUrl = new Property(5, String.class, "iconUrl", false, "ICON_URL");
        public final static Property IsNew = new Property(6, int.class, "isNew", false, "IS_NEW");
        public final static Property IsRecommend = new Property(7, int.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property OrderField = new Property(9, int.class, "orderField", false, "ORDER_FIELD");
        public final static Property Price = new Property(10, int.class, "price", false, "PRICE");
        public final static Property Quantity = new Property(11, int.class, "quantity", false, "QUANTITY");
        public final static Property RemainingDays = new Property(12, int.class, "remainingDays", false, "REMAINING_DAYS");
        public final static Property ResourceId = new Property(13, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property Sex = new Property(14, int.class, "sex", false, "SEX");
        public final static Property SuitId = new Property(15, long.class, "suitId", false, "SUIT_ID");
        public final static Property SuitPrice = new Property(16, long.class, "suitPrice", false, "SUIT_PRICE");
        public final static Property TypeId = new Property(17, long.class, "typeId", false, "TYPE_ID");
        /**
         * LimitedTimes, Tag and OccupyPosition are declared as String because the DAO stores each
         * list as converter-produced TEXT. Queries on these columns therefore compare against the
         * serialized string, not against list elements.
         */
        public final static Property LimitedTimes = new Property(18, String.class, "limitedTimes", false, "LIMITED_TIMES");
        public final static Property Tag = new Property(19, String.class, "tag", false, "TAG");
        /**
         * Stored in an INTEGER column as 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property BuySuccess = new Property(20, boolean.class, "buySuccess", false, "BUY_SUCCESS");
        public final static Property ReleaseTime = new Property(21, long.class, "releaseTime", false, "RELEASE_TIME");
        public final static Property OccupyPosition = new Property(22, String.class, "occupyPosition", false, "OCCUPY_POSITION");
    }

    /**
     * One converter per list column, each used to serialize in bindValues and to deserialize in
     * readEntity, so those two calls must round-trip for data to survive a save and load.
     */
    private final LimitedTimesListConverter limitedTimesConverter = new LimitedTimesListConverter();
    private final StringListConverter tagConverter = new StringListConverter();
    private final LongListConverter occupyPositionConverter = new LongListConverter();

    public ShopDecorationInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the DaoSession to AbstractDao.
     */
    public ShopDecorationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table is a no-op and does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column backed by a primitive entity field is NOT NULL, so a row written by this
        // DAO always has them. The String and list columns are nullable, and readEntity maps NULL
        // in them back to null. _id is INTEGER PRIMARY KEY and so acts as SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_DECORATION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CURRENCY\" INTEGER NOT NULL ," + // 1: currency
                "\"DETAILS\" TEXT," + // 2: details
                "\"EXPIRE\" INTEGER NOT NULL ," + // 3: expire
                "\"HAS_PURCHASE\" INTEGER NOT NULL ," + // 4: hasPurchase
                "\"ICON_URL\" TEXT," + // 5: iconUrl
                "\"IS_NEW\" INTEGER NOT NULL ," + // 6: isNew
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 7: isRecommend
                "\"NAME\" TEXT," + // 8: name
                "\"ORDER_FIELD\" INTEGER NOT NULL ," + // 9: orderField
                "\"PRICE\" INTEGER NOT NULL ," + // 10: price
                "\"QUANTITY\" INTEGER NOT NULL ," + // 11: quantity
                "\"REMAINING_DAYS\" INTEGER NOT NULL ," + // 12: remainingDays
                "\"RESOURCE_ID\" TEXT," + // 13: resourceId
                "\"SEX\" INTEGER NOT NULL ," + // 14: sex
                "\"SUIT_ID\" INTEGER NOT NULL ," + // 15: suitId
                "\"SUIT_PRICE\" INTEGER NOT NULL ," + // 16: suitPrice
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 17: typeId
                "\"LIMITED_TIMES\" TEXT," + // 18: limitedTimes
                "\"TAG\" TEXT," + // 19: tag
                "\"BUY_SUCCESS\" INTEGER NOT NULL ," + // 20: buySuccess
                "\"RELEASE_TIME\" INTEGER NOT NULL ," + // 21: releaseTime
                "\"OCCUPY_POSITION\" TEXT);"); // 22: occupyPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not raise an error. The table's data
        // is lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_DECORATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopDecorationInfo entity) {
        // A statement may be reused for several entities. Clearing first resets every parameter to
        // NULL, so a null field skipped below stores NULL instead of the previous entity's value.
        stmt.clearBindings();
        // The id is bound unconditionally, so an insert always writes the entity's own id and
        // never asks SQLite for a new one. An entity whose id was never set is stored under 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCurrency());
 
        // A null String is left unbound, and after clearBindings that means the column gets NULL.
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(3, details);
        }
        stmt.bindLong(4, entity.getExpire());
        stmt.bindLong(5, entity.getHasPurchase());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
        stmt.bindLong(7, entity.getIsNew());
        stmt.bindLong(8, entity.getIsRecommend());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        stmt.bindLong(10, entity.getOrderField());
        stmt.bindLong(11, entity.getPrice());
        stmt.bindLong(12, entity.getQuantity());
        stmt.bindLong(13, entity.getRemainingDays());
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(14, resourceId);
        }
        stmt.bindLong(15, entity.getSex());
        stmt.bindLong(16, entity.getSuitId());
        stmt.bindLong(17, entity.getSuitPrice());
        stmt.bindLong(18, entity.getTypeId());
 
        // A null list is stored as NULL. A non-null list, even an empty one, is stored as whatever
        // text the converter returns for it.
        List<LimitedTimes> limitedTimes = entity.getLimitedTimes();
        if (limitedTimes != null) {
            stmt.bindString(19, limitedTimesConverter.serialize(limitedTimes));
        }
 
        List<String> tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(20, tagConverter.serialize(tag));
        }
        // The boolean becomes 1L or 0L, since SQLite has no boolean type.
        stmt.bindLong(21, entity.getBuySuccess() ? 1L: 0L);
        stmt.bindLong(22, entity.getReleaseTime());
 
        List<Long> occupyPosition = entity.getOccupyPosition();
        if (occupyPosition != null) {
            stmt.bindString(23, occupyPositionConverter.serialize(occupyPosition));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopDecorationInfo entity) {
        // Same as the DatabaseStatement overload, but for Android's SQLiteStatement. Both must
        // bind the same parameters in the same order, or rows written through one path would
        // differ from the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCurrency());
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(3, details);
        }
        stmt.bindLong(4, entity.getExpire());
        stmt.bindLong(5, entity.getHasPurchase());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
        stmt.bindLong(7, entity.getIsNew());
        stmt.bindLong(8, entity.getIsRecommend());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        stmt.bindLong(10, entity.getOrderField());
        stmt.bindLong(11, entity.getPrice());
        stmt.bindLong(12, entity.getQuantity());
        stmt.bindLong(13, entity.getRemainingDays());
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(14, resourceId);
        }
        stmt.bindLong(15, entity.getSex());
        stmt.bindLong(16, entity.getSuitId());
        stmt.bindLong(17, entity.getSuitPrice());
        stmt.bindLong(18, entity.getTypeId());
 
        List<LimitedTimes> limitedTimes = entity.getLimitedTimes();
        if (limitedTimes != null) {
            stmt.bindString(19, limitedTimesConverter.serialize(limitedTimes));
        }
 
        List<String> tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(20, tagConverter.serialize(tag));
        }
        stmt.bindLong(21, entity.getBuySuccess() ? 1L: 0L);
        stmt.bindLong(22, entity.getReleaseTime());
 
        List<Long> occupyPosition = entity.getOccupyPosition();
        if (occupyPosition != null) {
            stmt.bindString(23, occupyPositionConverter.serialize(occupyPosition));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key without a null check because _id is NOT NULL in this table.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ShopDecorationInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from consecutive columns that start at offset, so the same cursor
        // row can hold other columns before these. With offset 5, id comes from column 5 and
        // occupyPosition from column 27. Nullable TEXT columns are checked with isNull first, so
        // converters are never handed a NULL string.
        ShopDecorationInfo entity = new ShopDecorationInfo( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // currency
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // details
            cursor.getInt(offset + 3), // expire
            cursor.getInt(offset + 4), // hasPurchase
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconUrl
            cursor.getInt(offset + 6), // isNew
            cursor.getInt(offset + 7), // isRecommend
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.getInt(offset + 9), // orderField
            cursor.getInt(offset + 10), // price
            cursor.getInt(offset + 11), // quantity
            cursor.getInt(offset + 12), // remainingDays
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // resourceId
            cursor.getInt(offset + 14), // sex
            cursor.getLong(offset + 15), // suitId
            cursor.getLong(offset + 16), // suitPrice
            cursor.getLong(offset + 17), // typeId
            cursor.isNull(offset + 18) ? null : limitedTimesConverter.deserialize(cursor.getString(offset + 18)), // limitedTimes
            cursor.isNull(offset + 19) ? null : tagConverter.deserialize(cursor.getString(offset + 19)), // tag
            cursor.getShort(offset + 20) != 0, // buySuccess
            cursor.getLong(offset + 21), // releaseTime
            cursor.isNull(offset + 22) ? null : occupyPositionConverter.deserialize(cursor.getString(offset + 22)) // occupyPosition
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShopDecorationInfo entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same offsets
        // as the constructor-based readEntity. It lets an object already held in memory be
        // refreshed from the database instead of replaced.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCurrency(cursor.getInt(offset + 1));
        entity.setDetails(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpire(cursor.getInt(offset + 3));
        entity.setHasPurchase(cursor.getInt(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsNew(cursor.getInt(offset + 6));
        entity.setIsRecommend(cursor.getInt(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderField(cursor.getInt(offset + 9));
        entity.setPrice(cursor.getInt(offset + 10));
        entity.setQuantity(cursor.getInt(offset + 11));
        entity.setRemainingDays(cursor.getInt(offset + 12));
        entity.setResourceId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSex(cursor.getInt(offset + 14));
        entity.setSuitId(cursor.getLong(offset + 15));
        entity.setSuitPrice(cursor.getLong(offset + 16));
        entity.setTypeId(cursor.getLong(offset + 17));
        entity.setLimitedTimes(cursor.isNull(offset + 18) ? null : limitedTimesConverter.deserialize(cursor.getString(offset + 18)));
        entity.setTag(cursor.isNull(offset + 19) ? null : tagConverter.deserialize(cursor.getString(offset + 19)));
        // Any non-zero stored value becomes true. The 0/1 written by bindValues round-trips
        // unchanged.
        entity.setBuySuccess(cursor.getShort(offset + 20) != 0);
        entity.setReleaseTime(cursor.getLong(offset + 21));
        entity.setOccupyPosition(cursor.isNull(offset + 22) ? null : occupyPositionConverter.deserialize(cursor.getString(offset + 22)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShopDecorationInfo entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowid SQLite reports equals the id that was just
        // bound. Writing it back keeps the entity and the returned key in step.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShopDecorationInfo entity) {
        // Boxes the primitive id. Only a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShopDecorationInfo entity) {
        // Every call throws, whatever entity is passed, so callers must not use hasKey on this
        // DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true means entities of this type may be changed in place, which the
        // setter-based readEntity and updateKeyAfterInsert above depend on.
        return true;
    }
    
}
