/*
 * Retrofit interface that GETs any full URL and streams the body as an RxJava Observable.
 */
package cn.pelveno.baocar.donwload;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadService {  

        @GET
        @Streaming//有这个注解时，会避免把整个响应加载到内存中。
        Observable<ResponseBody> download(@Url String url);
}
