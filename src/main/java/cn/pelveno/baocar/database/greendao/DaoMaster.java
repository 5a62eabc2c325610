/*
 * Ties the two table DAOs to one schema version. createAllTables and dropAllTables call each DAO's
 * static table method. The constructor registers both DAO classes so their configs land in
 * daoConfigMap, and newSession hands that map to a DaoSession. OpenHelper builds the tables on
 * first open.
 */
package cn.pelveno.baocar.database.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库的入口：建表、打开数据库、开启 DaoSession。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper drop every table on the next open, so all stored rows are
     * lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** 建立所有表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        // The local CarBeanDao declares no createTable, so this call resolves to the superclass's
        // static method.
        CarBeanDao.createTable(db, ifNotExists);
    }

    /** 删除所有表 */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        CarBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        // Registered under the com.example class because DaoSession looks the config up by that
        // exact class.
        registerDaoClass(com.example.baocar.database.greendao.CarBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 第一次打开数据库时建表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // With ifNotExists false, creating a table that already exists fails.
            createAllTables(db, false);
        }
    }

    /** 开发用：升级时删表重建 */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
