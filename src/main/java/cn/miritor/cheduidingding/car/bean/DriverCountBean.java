/*
 * Wraps a single driver count returned under data; count reads 0 when it is never set, since an
 * int field defaults to zero.
 */
package cn.miritor.cheduidingding.car.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * 司机数量（saas/driver/count）
 */
public class DriverCountBean extends BaseResult<DriverCountBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
