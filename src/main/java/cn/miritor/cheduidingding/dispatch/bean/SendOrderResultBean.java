package cn.miritor.cheduidingding.dispatch.bean;

import cn.pelveno.baocar.bean.BaseResult;

/**
 * Reply of saas/order/save. error_type "busy_time" means a car is already taken in that time; debug carries what the server worked with.
 */
public class SendOrderResultBean extends BaseResult<SendOrderResultBean> {
    private String error_type;
    private Object debug;

    public String getError_type() {
        return error_type;
    }

    public Object getDebug() {
        return debug;
    }
}
