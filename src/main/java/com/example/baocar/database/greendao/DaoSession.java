/*
 * A greenDAO session over the given Database that registers no DAOs itself, passing the database
 * to AbstractDaoSession.
 */
package com.example.baocar.database.greendao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * CarBeanDao 所属的会话。应用里实际用的是它的子类
 * cn.pelveno.baocar.database.greendao.DaoSession。
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db) {
        super(db);
    }
}
