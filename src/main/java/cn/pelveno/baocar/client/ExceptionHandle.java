/*
 * Maps a failure to a ResponeThrowable whose message is fixed text for HTTP, JSON parse,
 * connection and timeout errors, and otherwise the failure's own message. The original throwable
 * is always kept as the cause.
 */
package cn.pelveno.baocar.client;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的异常换成给用户看的说明
 */
public class ExceptionHandle {

    public static ResponeThrowable handleException(Throwable e) {
        String message;
        // The checks run in this order and the first match wins.
        if (e instanceof HttpException) {
            message = "网络错误";
        } else if (e instanceof JsonParseException) {
            message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时";
        } else {
            // 服务器返回的失败（HandleFuc 抛出的 code + msg）原样保留
            message = e.getMessage();
        }
        return new ResponeThrowable(message, e);
    }

    public static class ResponeThrowable extends Exception {
        public ResponeThrowable(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
