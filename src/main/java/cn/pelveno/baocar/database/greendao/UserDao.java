/*
 * Maps the User entity to the SQLite table USER for greenDAO's AbstractDao, with the Long id as
 * primary key. createTable and dropTable build the table's SQL. The two bindValues overloads copy
 * an entity's nineteen fields into statement parameters for inserts and updates, and readKey and
 * the readEntity pair turn a cursor row back into fields. The column order in the CREATE
 * statement, the ordinals in Properties, the bind indexes (ordinal plus one) and the cursor
 * offsets (offset plus ordinal) must all agree, since every method addresses columns by position
 * alone.
 */
package cn.pelveno.baocar.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 保存登录信息的表
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name constant; createTable and dropTable spell the quoted name "USER" out themselves
     * rather than reading this field, so a rename has to touch all three.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal (0 to 18), used as the cursor offset
         * in readEntity; the fourth marks the primary key, true only for Id, whose column is named
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        /**
         * Properties of type int map to INTEGER NOT NULL columns and are bound and read without
         * null checks, while String properties map to nullable TEXT columns.
         */
        public final static Property User_userid = new Property(2, int.class, "user_userid", false, "USER_USERID");
        public final static Property User_mobile = new Property(3, String.class, "user_mobile", false, "USER_MOBILE");
        public final static Property User_avatar = new Property(4, String.class, "user_avatar", false, "USER_AVATAR");
        public final static Property User_nickname = new Property(5, String.class, "user_nickname", false, "USER_NICKNAME");
        public final static Property User_type = new Property(6, int.class, "user_type", false, "USER_TYPE");
        public final static Property User_sex = new Property(7, int.class, "user_sex", false, "USER_SEX");
        public final static Property User_urgent_name = new Property(8, String.class, "user_urgent_name", false, "USER_URGENT_NAME");
        public final static Property User_urgent_mobile = new Property(9, String.class, "user_urgent_mobile", false, "USER_URGENT_MOBILE");
        public final static Property User_province_id = new Property(10, int.class, "user_province_id", false, "USER_PROVINCE_ID");
        public final static Property User_city_id = new Property(11, int.class, "user_city_id", false, "USER_CITY_ID");
        public final static Property User_area_id = new Property(12, int.class, "user_area_id", false, "USER_AREA_ID");
        public final static Property User_biz_type_id = new Property(13, int.class, "user_biz_type_id", false, "USER_BIZ_TYPE_ID");
        public final static Property Province = new Property(14, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(15, String.class, "city", false, "CITY");
        public final static Property Area = new Property(16, String.class, "area", false, "AREA");
        public final static Property Biz_status = new Property(17, int.class, "biz_status", false, "BIZ_STATUS");
        public final static Property Max_car_seat_num = new Property(18, int.class, "max_car_seat_num", false, "MAX_CAR_SEAT_NUM");
    }


    /**
     * Plain constructor passing only the column configuration to AbstractDao, with no DaoSession
     * attached.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the owning DaoSession to AbstractDao alongside the column
     * configuration.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "USER", so calling
        // it on a database that already has the table does nothing; with false, SQLite reports an
        // error instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves parameter 1 as NULL
        // gets a fresh id from SQLite, which updateKeyAfterInsert then copies back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +//
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"USER_USERID\" INTEGER NOT NULL ," + // 2: user_userid
                "\"USER_MOBILE\" TEXT," + // 3: user_mobile
                "\"USER_AVATAR\" TEXT," + // 4: user_avatar
                "\"USER_NICKNAME\" TEXT," + // 5: user_nickname
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 6: user_type
                "\"USER_SEX\" INTEGER NOT NULL ," + // 7: user_sex
                "\"USER_URGENT_NAME\" TEXT," + // 8: user_urgent_name
                "\"USER_URGENT_MOBILE\" TEXT," + // 9: user_urgent_mobile
                "\"USER_PROVINCE_ID\" INTEGER NOT NULL ," + // 10: user_province_id
                "\"USER_CITY_ID\" INTEGER NOT NULL ," + // 11: user_city_id
                "\"USER_AREA_ID\" INTEGER NOT NULL ," + // 12: user_area_id
                "\"USER_BIZ_TYPE_ID\" INTEGER NOT NULL ," + // 13: user_biz_type_id
                "\"PROVINCE\" TEXT," + // 14: province
                "\"CITY\" TEXT," + // 15: city
                "\"AREA\" TEXT," + // 16: area
                "\"BIZ_STATUS\" INTEGER NOT NULL ," + // 17: biz_status
                "\"MAX_CAR_SEAT_NUM\" INTEGER NOT NULL );"); // 18: max_car_seat_num
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this yields DROP TABLE IF EXISTS "USER", which succeeds even when the
        // table is absent; all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because the statement can be reused across entities: a nullable
        // field that is skipped below must end up NULL, not keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the autoincrement key is assigned on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        // Bind indexes are 1-based, one more than the Property ordinal: user_userid has ordinal 2
        // and goes to parameter 3, and max_car_seat_num with ordinal 18 goes to 19.
        stmt.bindLong(3, entity.getUser_userid());

        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(4, user_mobile);
        }

        String user_avatar = entity.getUser_avatar();
        if (user_avatar != null) {
            stmt.bindString(5, user_avatar);
        }

        String user_nickname = entity.getUser_nickname();
        if (user_nickname != null) {
            stmt.bindString(6, user_nickname);
        }
        stmt.bindLong(7, entity.getUser_type());
        stmt.bindLong(8, entity.getUser_sex());

        String user_urgent_name = entity.getUser_urgent_name();
        if (user_urgent_name != null) {
            stmt.bindString(9, user_urgent_name);
        }

        String user_urgent_mobile = entity.getUser_urgent_mobile();
        if (user_urgent_mobile != null) {
            stmt.bindString(10, user_urgent_mobile);
        }
        stmt.bindLong(11, entity.getUser_province_id());
        stmt.bindLong(12, entity.getUser_city_id());
        stmt.bindLong(13, entity.getUser_area_id());
        stmt.bindLong(14, entity.getUser_biz_type_id());

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(15, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(17, area);
        }
        stmt.bindLong(18, entity.getBiz_status());
        stmt.bindLong(19, entity.getMax_car_seat_num());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a platform SQLiteStatement; both
     * overloads must be changed together or rows would be written differently depending on which
     * path is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getUser_userid());

        String user_mobile = entity.getUser_mobile();
        if (user_mobile != null) {
            stmt.bindString(4, user_mobile);
        }

        String user_avatar = entity.getUser_avatar();
        if (user_avatar != null) {
            stmt.bindString(5, user_avatar);
        }

        String user_nickname = entity.getUser_nickname();
        if (user_nickname != null) {
            stmt.bindString(6, user_nickname);
        }
        stmt.bindLong(7, entity.getUser_type());
        stmt.bindLong(8, entity.getUser_sex());

        String user_urgent_name = entity.getUser_urgent_name();
        if (user_urgent_name != null) {
            stmt.bindString(9, user_urgent_name);
        }

        String user_urgent_mobile = entity.getUser_urgent_mobile();
        if (user_urgent_mobile != null) {
            stmt.bindString(10, user_urgent_mobile);
        }
        stmt.bindLong(11, entity.getUser_province_id());
        stmt.bindLong(12, entity.getUser_city_id());
        stmt.bindLong(13, entity.getUser_area_id());
        stmt.bindLong(14, entity.getUser_biz_type_id());

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(15, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(17, area);
        }
        stmt.bindLong(18, entity.getBiz_status());
        stmt.bindLong(19, entity.getMax_car_seat_num());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor, so with offset 0
        // the key comes from column 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the User constructor's order, which matches the column ordinals.
        // Nullable TEXT columns are tested with isNull so that NULL stays null, while NOT NULL
        // integer columns are read directly with getInt.
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
                cursor.getInt(offset + 2), // user_userid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_mobile
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_avatar
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_nickname
                cursor.getInt(offset + 6), // user_type
                cursor.getInt(offset + 7), // user_sex
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user_urgent_name
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // user_urgent_mobile
                cursor.getInt(offset + 10), // user_province_id
                cursor.getInt(offset + 11), // user_city_id
                cursor.getInt(offset + 12), // user_area_id
                cursor.getInt(offset + 13), // user_biz_type_id
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // province
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // area
                cursor.getInt(offset + 17), // biz_status
                cursor.getInt(offset + 18) // max_car_seat_num
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing entity in place from the row at offset, the
        // refresh counterpart of the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_userid(cursor.getInt(offset + 2));
        entity.setUser_mobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_avatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_nickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_type(cursor.getInt(offset + 6));
        entity.setUser_sex(cursor.getInt(offset + 7));
        entity.setUser_urgent_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUser_urgent_mobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUser_province_id(cursor.getInt(offset + 10));
        entity.setUser_city_id(cursor.getInt(offset + 11));
        entity.setUser_area_id(cursor.getInt(offset + 12));
        entity.setUser_biz_type_id(cursor.getInt(offset + 13));
        entity.setProvince(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setArea(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBiz_status(cursor.getInt(offset + 17));
        entity.setMax_car_seat_num(cursor.getInt(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the SQLite row id returned by the insert; because _id is an INTEGER PRIMARY KEY
        // it equals the id, so storing it lets later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * check if the entity has a NON-null key. This is just a helper, it won't check if the key exists in the database.
     */
    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this dereferences entity directly, so passing null throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that User objects may be modified in place, which the key write-back
        // and the in-place readEntity rely on.
        return true;
    }

}
