package cn.pelveno.baocar.bean.rongim;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取 Token& UserInfo 的 RETROFIT 的 集成和封装
 */

public interface API {
    /**
     * @param headers 请求头
     * @param userId 用户 ID
     * @param userName 用户昵称
     * @param userPhotoUri 用户头像
     * @return call
     * application/x-www-form-urlencoded
     */
    @FormUrlEncoded
    @POST("user/getToken.json")
    Call<RongYunUserBean> getUserBean(@HeaderMap HashMap<String, String> headers,
                                      @Field("userId") String userId,
                                      @Field("name") String userName,
                                      @Field("portraitUri") String userPhotoUri);

    /**
     * 按用户id从服务器获取用户信息。
     *
     * @param headers Authorization 值
     * @param user_id 服务器定义的用户id
     * @param client  android客户端类型
     * @return 返回 RongServiceBean 的数据
     */
    @GET("user/info")
    Call<RongServiceBean> getUserInfo(@HeaderMap HashMap<String, String> headers,
                                      @Query("user_id") String user_id,
                                      @Query("client") String client);
}
