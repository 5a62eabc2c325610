/*
 * Generic Retrofit endpoints that return raw response bodies as Strings inside RxJava Observables,
 * so callers pass a relative path plus query values or a body instead of declaring one method per
 * endpoint. The GET, POST and PUT variants differ only in whether a query map, a request body, or
 * both are sent.
 */
package cn.pelveno.baocar.retrofit;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface BaseRetrofitService {

    /**
     * encoded = true keeps slashes in the path unescaped, so "a/b" becomes two path segments.
     */
    @GET("{url}")
    Observable<String> executeGet(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> maps);

    @GET("{url}")
    Observable<String> executeGet2(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, Object> maps);

    @GET
    Observable<String> executeGet(@Url String url);

    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> maps);

    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> maps, @Body RequestBody body);

    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    @PUT("{url}")
    Observable<String> executePut(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

}
