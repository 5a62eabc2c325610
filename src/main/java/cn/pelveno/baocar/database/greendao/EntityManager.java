/*
 * An eagerly created, process-wide singleton. init stores the application context and drops any
 * open session, and getDaoSession opens the database lazily under the instance lock. init must run
 * before the first DAO getter, or the helper is built with a null context.
 */
package cn.pelveno.baocar.database.greendao;

import android.content.Context;

/**
 * 数据库 DAO 的统一入口。init 只记下 Context，数据库在第一次取 DAO 时打开。
 */
public class EntityManager {

    private static final String DB_NAME = "baocar.db";

    private static EntityManager instance = new EntityManager();

    private Context context;
    private DaoSession daoSession;

    private EntityManager() {
    }

    public static EntityManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context outlives activities, so a static singleton holding it keeps no
        // screen alive.
        this.context = context.getApplicationContext();
        // Clearing the session makes the next getter reopen the database; the old session is
        // dropped, not closed.
        daoSession = null;
    }

    private synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public UserDao getUserDao() {
        return getDaoSession().getUserDao();
    }

    public CarBeanDao getCarBeanDao() {
        return getDaoSession().getCarBeanDao();
    }
}
