/*
 * Answers questions about the signed-in user for the rest of the app. isLogin only checks whether
 * a "userid" entry is stored through SPUtil. Every profile getter goes through getCurrentUser,
 * which reads that same entry and looks up the matching User row in the greenDAO user table.
 * Getters turn a missing user into a fixed fallback: an empty string for text fields and -1 for
 * numeric ones, so callers never get null from them. After clearUserTable empties the table,
 * getCurrentUser finds no row even if the stored userid remains.
 */
package cn.pelveno.baocar.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.database.greendao.User;
import cn.pelveno.baocar.database.greendao.UserDao;

import java.util.List;

public class LoginManager {
    private static final String TAG=LoginManager.class.getSimpleName();

    /**
     * Single shared instance, created on the first call to getInstance and reused afterwards.
     */
    private static LoginManager loginManager;

    private LoginManager() {
    }

    public boolean isMainThread() {
        // True only on the thread that runs the main looper, since Looper.myLooper() returns that
        // looper only there.
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    /**
     * 懒加载 方式创建 单例模式
     *
     * @return
     */
    public static LoginManager getInstance() {
        // The outer null check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both passed the first check from each creating an instance.
        if (null == loginManager) {
            synchronized (LoginManager.class) {
                if (null == loginManager) {
                    loginManager = new LoginManager();
                }
            }
        }
        return loginManager;
    }

    /**
     * 判断是否登录
     *
     * @param context
     * @return
     */
    public boolean isLogin(Context context) {
        // Login is judged only by a non-empty stored "userid" and the user table is not consulted,
        // so this can be true while getCurrentUser returns null.
        String userId = (String) SPUtil.get(AppApplication.getAppContext(), "userid", "");//得到值
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG, "moblile6是空");
            return false;
        } else {
            LogUtil.e(TAG, "moblile7不是空" + userId);
            return true;

        }
    }

    public String getUserAvatar(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_avatar();
        } else {
            return "";
        }
    }
    public void clearUserTable(){
        // Removes every stored user row; the query and loop that follow only log whatever rows are
        // still listed.
        EntityManager.getInstance().getUserDao().deleteAll();
        List<User> list = EntityManager.getInstance().getUserDao().queryBuilder().list();
        for (User  d : list) {
            LogUtil.e(TAG, "查询一下：" + d.getUser_userid());
        }
    }
    /**
     * 获取用户的id
     *
     * @param context
     * @return
     */
    public int getUserId(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_userid();
        } else {
            // -1 marks no current user, for example when nothing is stored under "userid" or no
            // row matches it.
            return -1;
        }
    }

    /**
     * 获取token
     *
     * @param context
     * @return
     */
    public String getToken(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getToken();
        } else {
            return "";
        }
    }

    /**
     * 获取用户的电话号码
     *
     * @param context
     * @return
     */
    public String getMobile(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_mobile();
        } else {
            return "";
        }
    }

    //得到用户头像
    public String getAvatar(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_avatar();
        } else {
            return "";
        }
    }

    //获取用户的类型
    public int getUserType(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_type();
        } else {
            return -1;
        }
    }

    //获取用户的性别
    public int getSex(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_sex();
        } else {
            return -1;
        }

    }

    //获取用户的省份
    public int getProvinceId(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_province_id();
        } else {
            return -1;
        }

    }

    //获取用户的城市
    public int getCityId(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_city_id();
        } else {
            return -1;
        }

    }

    //获取用户的地区
    public int getAreaId(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_area_id();
        } else {
            return -1;
        }


    }

    //获取Table表中的用户
    public User getCurrentUser(Context context) {

        // Any exception from the preference read or the query is logged and treated the same as
        // having no user.
        try {
            //从本地取出当前登陆的user_userid
            String user_userid = (String) SPUtil.get(context, "userid", "");//得到值
            LogUtil.e(TAG,"所取出的是：userid->"+user_userid);
            // An empty stored id means logged out, so the database is not queried at all.
            if (!TextUtils.isEmpty(user_userid)) {
                //在本地数据库找到这个userid一样的对象
                List<User> list = EntityManager.getInstance().getUserDao().queryBuilder()
                        .where(UserDao.Properties.User_userid.eq(user_userid)).build().list();
                if (null != list && list.size() > 0) {
                    LogUtil.e(TAG, "1moblile不是空+"+list.size());
                    // When several rows share the id, the last one in the query result wins; of
                    // three matches, the third is returned.
                    return list.get(list.size() - 1);
                }
            }
            LogUtil.e(TAG, "2moblile是空");
            return null;
        } catch (Exception e) {
            LogUtil.e(TAG, "3moblile是空"+e.toString());
            return null;
        }
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public String getUserNickName(Context context) {
        User user = getCurrentUser(context);
        if (null != user) {
            return user.getUser_nickname();
        } else {
            return "";
        }
    }
}
