package cn.miritor.cheduidingding.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在 Http 请求发出前和收到响应后进行统一处理的回调
 */
public interface GlobeHttpHandler {
    /**
     * 本方法是设计是为了接收服务器返回的数据, 在处理返回数据之前
     * 提前拿到数据中的 {@link Response}, 如果有特殊需求可以在这里操作
     * 例如根据 {@link Response#code()} 判断当前的 Token 是否已经失效
     * 如已经失效则重新获取新 Token 并重新执行请求等
     *
     * @param chain
     * @param response
     * @return 这里可以先客户端一步拿到每一次 Http 请求的结果, 可以解析成每一个 Http 请求的结果, 在这里根据需求是否
     * 代理了服务器的数据, 若不需要则返回 {@code null}
     */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    /**
     * 这里可以在请求服务器之前预先加 Token 等等一系列操作并返回一个新的 {@link Request} 给 {@code chain#proceed()},
     * 但因为 Request 的 body 只能存一次, 如果 body 被消费后 (例如通过 {@link Request#body()} 拿到 body 后再读取值),
     * 则需要根据已读取出来的 body, 重新构建一个新的 RequestBody 并给原 {@link Request}
     * <p>
     * 该方法的返回的 {@link Request} 必须包含原 {@code chain.request()} 的所有数据
     *
     * @param chain
     * @param request
     * @return 这里可以自由对 request 再加工, 也可以做一些网络请求前的检查, 若不需要则返回 {@code null}
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    GlobeHttpHandler EMPTY = new GlobeHttpHandler() {
        @Override
        public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
            return null;
        }

        @Override
        public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
            return null;
        }
    };
}
