package cn.miritor.cheduidingding.dispatch.bean;

/**
 * Reply of saas/order/save. error_type "busy_time" means a car is already taken in that time; debug carries what the server worked with.
 */
public class SendOrderResultBean {
    private int status_code;
    private String message;
    private String error_type;
    private Object debug;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public String getError_type() {
        return error_type;
    }

    public Object getDebug() {
        return debug;
    }
}
