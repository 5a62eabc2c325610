/*
 * Adds no behaviour: the constructor only passes the config and session to the superclass, which
 * supplies all queries and columns.
 */
package cn.pelveno.baocar.database.greendao;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 CAR_BEAN 的 DAO。实现在 com.example.baocar.database.greendao.CarBeanDao，
 * 这里是调用方所在包里的同一个类（Properties 等都继承自它）。
 */
public class CarBeanDao extends com.example.baocar.database.greendao.CarBeanDao {

    public CarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
}
