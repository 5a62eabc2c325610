/*
 * Lazily created singleton with a private constructor and no state of its own; getInstance returns
 * the single shared instance, creating it under a class lock on first use.
 */
package cn.pelveno.baocar.utils;

public class RongIMUtils {
    private static final String TAG = RongIMUtils.class.getSimpleName();
    private static RongIMUtils rongIMUtils;

    private RongIMUtils() {
    }

    /**
     * 懒加载 方式创建 单例模式
     *
     * @return
     */
    public static RongIMUtils getInstance() {
        if (null == rongIMUtils) {
            synchronized (RongIMUtils.class) {
                if (null == rongIMUtils) {
                    rongIMUtils = new RongIMUtils();
                }
            }
        }
        return rongIMUtils;
    }

}
