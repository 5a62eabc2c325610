/*
 * Carries the status fields shared by the reply beans that extend it; T is not used inside the
 * class, and each subclass declares its own private data field with a getter.
 */
package cn.pelveno.baocar.bean;

import java.io.Serializable;

/**
 * 服务器返回的公共部分：{status_code, message, status}。
 * 子类以 BaseResult<自身> 继承，并自行声明 data。
 */
public class BaseResult<T> implements Serializable {

    private int status_code;
    private String message;
    private String status;

    public int getStatus_code() {
        return status_code;
    }

    /**
     * status_code is the only field here with a setter; message and status can be changed only
     * inside this class or reflectively.
     */
    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
