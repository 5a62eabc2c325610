/*
 * Maps CarBean objects to rows of the SQLite table CAR_BEAN through greenDAO, which calls these
 * methods when it saves, loads and refreshes entities. Writes go through bindValues, which fills
 * statement parameters in a fixed column order. Reads go through readKey and the two readEntity
 * methods, which pull the same columns back out of a cursor by position. Column position is the
 * shared contract: the Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal plus one) and the cursor offsets must all agree. The primary key is the primitive carid
 * stored in "_id", and after an insert the new row id is written back into it.
 */
package com.example.baocar.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.pelveno.baocar.bean.CarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A greenDAO DAO whose Long key comes from the carid field.
 */
public class CarBeanDao extends AbstractDao<CarBean, Long> {

    /**
     * The same table name is also written out literally in createTable and dropTable, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "CAR_BEAN";

    /**
     * Properties of entity CarBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, Java field carid of primitive long, flagged as primary key and stored in
         * column "_id". Ordinal 0 is why readKey reads cursor offset+0 and bindValues binds it to
         * parameter 1.
         */
        public final static Property Carid = new Property(0, long.class, "carid", true, "_id");
        /**
         * A plain integer column named ID, separate from the key; the schema does not make it
         * unique, and getKey ignores it.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Content_id = new Property(2, int.class, "content_id", false, "CONTENT_ID");
        public final static Property User_id = new Property(3, int.class, "user_id", false, "USER_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Seat_num = new Property(5, int.class, "seat_num", false, "SEAT_NUM");
        public final static Property Car_type_id = new Property(6, int.class, "car_type_id", false, "CAR_TYPE_ID");
        /**
         * Ordinals are positions: Car_number at ordinal 7 is bound as parameter 8 and read from
         * cursor offset+7. Adding a property in the middle means renumbering every later one and
         * every positional use below.
         */
        public final static Property Car_number = new Property(7, String.class, "car_number", false, "CAR_NUMBER");
        public final static Property Car_head_img = new Property(8, String.class, "car_head_img", false, "CAR_HEAD_IMG");
        public final static Property Car_left_img = new Property(9, String.class, "car_left_img", false, "CAR_LEFT_IMG");
        public final static Property Car_text_img = new Property(10, String.class, "car_text_img", false, "CAR_TEXT_IMG");
        public final static Property Car_interior_img = new Property(11, String.class, "car_interior_img", false, "CAR_INTERIOR_IMG");
        public final static Property Buy_at = new Property(12, String.class, "buy_at", false, "BUY_AT");
        public final static Property Audit_status = new Property(13, int.class, "audit_status", false, "AUDIT_STATUS");
        public final static Property Audit_at = new Property(14, int.class, "audit_at", false, "AUDIT_AT");
        public final static Property Audit_admin_id = new Property(15, int.class, "audit_admin_id", false, "AUDIT_ADMIN_ID");
        public final static Property Created_at = new Property(16, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(17, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        public final static Property Image = new Property(19, String.class, "image", false, "IMAGE");
    }


    public CarBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which is handed on to AbstractDao.
     */
    public CarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists, so it can
        // run at every start; with false it raises an SQL error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive Java fields become INTEGER NOT NULL columns and String fields become nullable
        // TEXT, which matches the null checks in bindValues and readEntity. "_id" is INTEGER
        // PRIMARY KEY, so it is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: carid
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"CONTENT_ID\" INTEGER NOT NULL ," + // 2: content_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: user_id
                "\"NAME\" TEXT," + // 4: name
                "\"SEAT_NUM\" INTEGER NOT NULL ," + // 5: seat_num
                "\"CAR_TYPE_ID\" INTEGER NOT NULL ," + // 6: car_type_id
                "\"CAR_NUMBER\" TEXT," + // 7: car_number
                "\"CAR_HEAD_IMG\" TEXT," + // 8: car_head_img
                "\"CAR_LEFT_IMG\" TEXT," + // 9: car_left_img
                "\"CAR_TEXT_IMG\" TEXT," + // 10: car_text_img
                "\"CAR_INTERIOR_IMG\" TEXT," + // 11: car_interior_img
                "\"BUY_AT\" TEXT," + // 12: buy_at
                "\"AUDIT_STATUS\" INTEGER NOT NULL ," + // 13: audit_status
                "\"AUDIT_AT\" INTEGER NOT NULL ," + // 14: audit_at
                "\"AUDIT_ADMIN_ID\" INTEGER NOT NULL ," + // 15: audit_admin_id
                "\"CREATED_AT\" TEXT," + // 16: created_at
                "\"UPDATED_AT\" TEXT," + // 17: updated_at
                "\"TITLE\" TEXT," + // 18: title
                "\"IMAGE\" TEXT);"); // 19: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarBean entity) {
        // A prepared statement may be reused for many entities. Clearing first resets every
        // parameter to NULL, so a null string skipped below is written as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
        // Parameter indexes are 1-based, one more than the Properties ordinal. carid is bound as
        // well, so the caller's key value goes into "_id".
        stmt.bindLong(1, entity.getCarid());
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getContent_id());
        stmt.bindLong(4, entity.getUser_id());
 
        // Null strings are skipped rather than bound, because bindString rejects null; the cleared
        // binding leaves NULL in the column.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getSeat_num());
        stmt.bindLong(7, entity.getCar_type_id());
 
        String car_number = entity.getCar_number();
        if (car_number != null) {
            stmt.bindString(8, car_number);
        }
 
        String car_head_img = entity.getCar_head_img();
        if (car_head_img != null) {
            stmt.bindString(9, car_head_img);
        }
 
        String car_left_img = entity.getCar_left_img();
        if (car_left_img != null) {
            stmt.bindString(10, car_left_img);
        }
 
        String car_text_img = entity.getCar_text_img();
        if (car_text_img != null) {
            stmt.bindString(11, car_text_img);
        }
 
        String car_interior_img = entity.getCar_interior_img();
        if (car_interior_img != null) {
            stmt.bindString(12, car_interior_img);
        }
 
        String buy_at = entity.getBuy_at();
        if (buy_at != null) {
            stmt.bindString(13, buy_at);
        }
        // The int getters widen to long for bindLong, so these NOT NULL columns always receive a
        // value.
        stmt.bindLong(14, entity.getAudit_status());
        stmt.bindLong(15, entity.getAudit_at());
        stmt.bindLong(16, entity.getAudit_admin_id());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(17, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(18, updated_at);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(20, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCarid());
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getContent_id());
        stmt.bindLong(4, entity.getUser_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getSeat_num());
        stmt.bindLong(7, entity.getCar_type_id());
 
        String car_number = entity.getCar_number();
        if (car_number != null) {
            stmt.bindString(8, car_number);
        }
 
        String car_head_img = entity.getCar_head_img();
        if (car_head_img != null) {
            stmt.bindString(9, car_head_img);
        }
 
        String car_left_img = entity.getCar_left_img();
        if (car_left_img != null) {
            stmt.bindString(10, car_left_img);
        }
 
        String car_text_img = entity.getCar_text_img();
        if (car_text_img != null) {
            stmt.bindString(11, car_text_img);
        }
 
        String car_interior_img = entity.getCar_interior_img();
        if (car_interior_img != null) {
            stmt.bindString(12, car_interior_img);
        }
 
        String buy_at = entity.getBuy_at();
        if (buy_at != null) {
            stmt.bindString(13, buy_at);
        }
        stmt.bindLong(14, entity.getAudit_status());
        stmt.bindLong(15, entity.getAudit_at());
        stmt.bindLong(16, entity.getAudit_admin_id());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(17, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(18, updated_at);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(20, image);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets those columns start
        // anywhere in a wider cursor; with offset 3, the key is read from column 3.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CarBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity by column position. String columns are checked with isNull so that
        // SQL NULL becomes Java null, while integer columns are read directly since the schema
        // makes them NOT NULL. With offset 0, name comes from column 4 and image from column 19.
        CarBean entity = new CarBean(
            cursor.getLong(offset + 0), // carid
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // content_id
            cursor.getInt(offset + 3), // user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getInt(offset + 5), // seat_num
            cursor.getInt(offset + 6), // car_type_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // car_number
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // car_head_img
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // car_left_img
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // car_text_img
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // car_interior_img
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // buy_at
            cursor.getInt(offset + 13), // audit_status
            cursor.getInt(offset + 14), // audit_at
            cursor.getInt(offset + 15), // audit_admin_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // created_at
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updated_at
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // title
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // image
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarBean entity, int offset) {
        // Overwrites every field of an existing instance in the same order as the constructor call
        // above. A refreshed object therefore keeps its identity but takes all current column
        // values.
        entity.setCarid(cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setContent_id(cursor.getInt(offset + 2));
        entity.setUser_id(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeat_num(cursor.getInt(offset + 5));
        entity.setCar_type_id(cursor.getInt(offset + 6));
        entity.setCar_number(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCar_head_img(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCar_left_img(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCar_text_img(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCar_interior_img(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBuy_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAudit_status(cursor.getInt(offset + 13));
        entity.setAudit_at(cursor.getInt(offset + 14));
        entity.setAudit_admin_id(cursor.getInt(offset + 15));
        entity.setCreated_at(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdated_at(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setImage(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarBean entity, long rowId) {
        // Copies the SQLite row id of the newly inserted row into carid, so the object in memory
        // carries the key that was actually stored; the returned value is that id boxed.
        entity.setCarid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarBean entity) {
        // A null entity yields a null key instead of an exception. Otherwise the primitive carid
        // is boxed, so a real entity never has a null key.
        if(entity != null) {
            return entity.getCarid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarBean entity) {
        // Calling this always throws. The key is a primitive long, so there is no "no key" state
        // to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write values back into entities, such as the row id set in
        // updateKeyAfterInsert.
        return true;
    }
    
}
