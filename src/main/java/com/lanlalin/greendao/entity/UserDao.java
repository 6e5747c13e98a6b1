/*
 * Maps User objects to the 27-column USER table for greenDAO's AbstractDao. The Properties list
 * gives each field an index that is also its position in createTable, in the cursor row read by
 * readEntity, and, plus one, its parameter number in bindValues. Saving runs bindValues, which
 * writes primitives directly and binds Strings only when they are non-null. Loading runs readKey
 * and readEntity, which check isNull only for String columns because every primitive column is NOT
 * NULL. The key is the primitive userId, so getKey returns it for any non-null entity, and hasKey
 * is unsupported.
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
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index arithmetic, checked on the last entry: Password has index 26, is declared 27th in
         * createTable, is bound as parameter 27 and is read at offset + 26.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property PicUrl = new Property(4, String.class, "picUrl", false, "PIC_URL");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Telephone = new Property(7, String.class, "telephone", false, "TELEPHONE");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Diamonds = new Property(9, long.class, "diamonds", false, "DIAMONDS");
        /**
         * Column name is G_DIAMONDS, while the field is gDiamonds; queries must use this Property
         * or that column name.
         */
        public final static Property GDiamonds = new Property(10, long.class, "gDiamonds", false, "G_DIAMONDS");
        public final static Property Golds = new Property(11, long.class, "golds", false, "GOLDS");
        public final static Property ExpireDate = new Property(12, String.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property Vip = new Property(13, int.class, "vip", false, "VIP");
        /**
         * Declared as boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static Property HasPassword = new Property(14, boolean.class, "hasPassword", false, "HAS_PASSWORD");
        public final static Property IsNewUser = new Property(15, int.class, "isNewUser", false, "IS_NEW_USER");
        public final static Property IsNewDevice = new Property(16, int.class, "isNewDevice", false, "IS_NEW_DEVICE");
        public final static Property Country = new Property(17, String.class, "country", false, "COUNTRY");
        public final static Property ClientIp = new Property(18, String.class, "clientIp", false, "CLIENT_IP");
        public final static Property AccountType = new Property(19, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property CuboOpenId = new Property(20, String.class, "cuboOpenId", false, "CUBO_OPEN_ID");
        public final static Property RegisterTime = new Property(21, long.class, "registerTime", false, "REGISTER_TIME");
        public final static Property RegionCode = new Property(22, int.class, "regionCode", false, "REGION_CODE");
        public final static Property Region = new Property(23, String.class, "region", false, "REGION");
        public final static Property HttpDN = new Property(24, String.class, "httpDN", false, "HTTP_DN");
        public final static Property HttpsDN = new Property(25, String.class, "httpsDN", false, "HTTPS_DN");
        /**
         * The last column; a new field added after it gets index 27, parameter 28 and cursor
         * offset + 27.
         */
        public final static Property Password = new Property(26, String.class, "password", false, "PASSWORD");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER" (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields (long, int, boolean) get NOT NULL columns, while every String column
        // may hold NULL. Both readers rely on this, since they check isNull only for the String
        // columns.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"PIC_URL\" TEXT," + // 4: picUrl
                "\"DETAILS\" TEXT," + // 5: details
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"TELEPHONE\" TEXT," + // 7: telephone
                "\"EMAIL\" TEXT," + // 8: email
                "\"DIAMONDS\" INTEGER NOT NULL ," + // 9: diamonds
                "\"G_DIAMONDS\" INTEGER NOT NULL ," + // 10: gDiamonds
                "\"GOLDS\" INTEGER NOT NULL ," + // 11: golds
                "\"EXPIRE_DATE\" TEXT," + // 12: expireDate
                "\"VIP\" INTEGER NOT NULL ," + // 13: vip
                "\"HAS_PASSWORD\" INTEGER NOT NULL ," + // 14: hasPassword
                "\"IS_NEW_USER\" INTEGER NOT NULL ," + // 15: isNewUser
                "\"IS_NEW_DEVICE\" INTEGER NOT NULL ," + // 16: isNewDevice
                "\"COUNTRY\" TEXT," + // 17: country
                "\"CLIENT_IP\" TEXT," + // 18: clientIp
                "\"ACCOUNT_TYPE\" TEXT," + // 19: accountType
                "\"CUBO_OPEN_ID\" TEXT," + // 20: cuboOpenId
                "\"REGISTER_TIME\" INTEGER NOT NULL ," + // 21: registerTime
                "\"REGION_CODE\" INTEGER NOT NULL ," + // 22: regionCode
                "\"REGION\" TEXT," + // 23: region
                "\"HTTP_DN\" TEXT," + // 24: httpDN
                "\"HTTPS_DN\" TEXT," + // 25: httpsDN
                "\"PASSWORD\" TEXT);"); // 26: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no USER table present, execSQL fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Resets every parameter to NULL first. A null String field is simply not bound, and
        // without this reset a reused statement would keep the previous User's value in that slot.
        stmt.clearBindings();
        // Parameter 1 is USER_ID; each later parameter number is the property index plus one.
        stmt.bindLong(1, entity.getUserId());
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            // A null accessToken skips this bind, leaving NULL, which readEntity turns back into
            // null; every String field below follows the same pattern.
            stmt.bindString(2, accessToken);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        // int and long fields are bound unconditionally, as they cannot be null and their columns
        // are NOT NULL.
        stmt.bindLong(4, entity.getSex());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(8, telephone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
        stmt.bindLong(10, entity.getDiamonds());
        stmt.bindLong(11, entity.getGDiamonds());
        stmt.bindLong(12, entity.getGolds());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(13, expireDate);
        }
        stmt.bindLong(14, entity.getVip());
        // true is stored as 1 and false as 0.
        stmt.bindLong(15, entity.getHasPassword() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsNewUser());
        stmt.bindLong(17, entity.getIsNewDevice());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(18, country);
        }
 
        String clientIp = entity.getClientIp();
        if (clientIp != null) {
            stmt.bindString(19, clientIp);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(20, accountType);
        }
 
        String cuboOpenId = entity.getCuboOpenId();
        if (cuboOpenId != null) {
            stmt.bindString(21, cuboOpenId);
        }
        stmt.bindLong(22, entity.getRegisterTime());
        stmt.bindLong(23, entity.getRegionCode());
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(24, region);
        }
 
        String httpDN = entity.getHttpDN();
        if (httpDN != null) {
            stmt.bindString(25, httpDN);
        }
 
        String httpsDN = entity.getHttpsDN();
        if (httpsDN != null) {
            stmt.bindString(26, httpsDN);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            // The 27th and last parameter, matching the 27 columns in createTable.
            stmt.bindString(27, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same bindings as the DatabaseStatement version above, for a raw Android SQLiteStatement.
        // A change to one must be copied to the other, or the two ways of saving will write
        // different columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        stmt.bindLong(4, entity.getSex());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(8, telephone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
        stmt.bindLong(10, entity.getDiamonds());
        stmt.bindLong(11, entity.getGDiamonds());
        stmt.bindLong(12, entity.getGolds());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(13, expireDate);
        }
        stmt.bindLong(14, entity.getVip());
        stmt.bindLong(15, entity.getHasPassword() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsNewUser());
        stmt.bindLong(17, entity.getIsNewDevice());
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(18, country);
        }
 
        String clientIp = entity.getClientIp();
        if (clientIp != null) {
            stmt.bindString(19, clientIp);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(20, accountType);
        }
 
        String cuboOpenId = entity.getCuboOpenId();
        if (cuboOpenId != null) {
            stmt.bindString(21, cuboOpenId);
        }
        stmt.bindLong(22, entity.getRegisterTime());
        stmt.bindLong(23, entity.getRegionCode());
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(24, region);
        }
 
        String httpDN = entity.getHttpDN();
        if (httpDN != null) {
            stmt.bindString(25, httpDN);
        }
 
        String httpsDN = entity.getHttpsDN();
        if (httpsDN != null) {
            stmt.bindString(26, httpsDN);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(27, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // USER_ID is NOT NULL, so there is no isNull check, and the key is the column at offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User from the 27 columns in constructor order. String columns go through
        // isNull so a NULL column gives null, and numeric columns are read directly.
        User entity = new User( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // details
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // telephone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.getLong(offset + 9), // diamonds
            cursor.getLong(offset + 10), // gDiamonds
            cursor.getLong(offset + 11), // golds
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // expireDate
            cursor.getInt(offset + 13), // vip
            cursor.getShort(offset + 14) != 0, // hasPassword
            cursor.getInt(offset + 15), // isNewUser
            cursor.getInt(offset + 16), // isNewDevice
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // country
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // clientIp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // accountType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cuboOpenId
            cursor.getLong(offset + 21), // registerTime
            cursor.getInt(offset + 22), // regionCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // region
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // httpDN
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // httpsDN
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User, userId included, so the object ends up
        // matching the row whatever it held before.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTelephone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDiamonds(cursor.getLong(offset + 9));
        entity.setGDiamonds(cursor.getLong(offset + 10));
        entity.setGolds(cursor.getLong(offset + 11));
        entity.setExpireDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVip(cursor.getInt(offset + 13));
        // Any nonzero stored value becomes true, matching the 1 or 0 that bindValues writes.
        entity.setHasPassword(cursor.getShort(offset + 14) != 0);
        entity.setIsNewUser(cursor.getInt(offset + 15));
        entity.setIsNewDevice(cursor.getInt(offset + 16));
        entity.setCountry(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setClientIp(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAccountType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCuboOpenId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRegisterTime(cursor.getLong(offset + 21));
        entity.setRegionCode(cursor.getInt(offset + 22));
        entity.setRegion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHttpDN(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHttpsDN(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPassword(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the USER_ID value, so this stores
        // back the userId that was bound. For example, inserting userId 42 returns rowId 42 and
        // leaves userId at 42.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            // Boxes the primitive userId. Only a null entity gives null, so a User that was never
            // stored still returns its userId, which is 0 if it was never set.
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Unsupported because a primitive userId cannot be absent; getKey gives the key instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to rewrite an existing USER row found by its USER_ID.
        return true;
    }
    
}
