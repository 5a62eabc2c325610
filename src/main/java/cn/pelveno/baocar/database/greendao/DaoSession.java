/*
 * Builds the two DAOs from the configs that DaoMaster registered. Each config is cloned and given
 * its own identity scope of the requested type, then the DAO is created and registered for its
 * entity class. Cloning leaves the master's configs untouched, so each new session starts with an
 * empty scope.
 */
package cn.pelveno.baocar.database.greendao;

import cn.pelveno.baocar.bean.CarBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 管理 User 和 CarBean 两张表的 DAO
 */
public class DaoSession extends com.example.baocar.database.greendao.DaoSession {

    private final UserDao userDao;
    private final CarBeanDao carBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null if UserDao was never registered, and clone() then throws
        // NullPointerException.
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // 表的配置登记在 com.example 的 CarBeanDao 下（DaoConfig 从它的 Properties 读列）
        DaoConfig carBeanDaoConfig = daoConfigMap.get(com.example.baocar.database.greendao.CarBeanDao.class).clone();
        carBeanDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);
        carBeanDao = new CarBeanDao(carBeanDaoConfig, this);

        registerDao(User.class, userDao);
        registerDao(CarBean.class, carBeanDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public CarBeanDao getCarBeanDao() {
        return carBeanDao;
    }
}
