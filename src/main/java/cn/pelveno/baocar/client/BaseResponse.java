/*
 * Generic envelope whose data field holds the typed payload.
 */
package cn.pelveno.baocar.client;

/**
 * 通用请求 executeGet/executePost 的返回：{code, msg, data}
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /** 与其他接口一样，200 为成功 */
    public boolean isOk() {
        // Checks only the code, so data may still be null when this returns true.
        return code == 200;
    }
}
