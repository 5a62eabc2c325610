/*
 * Retrofit endpoint contract for the app's server calls. Each method maps to a path built from a
 * fixed prefix and an action segment filled from its @Path argument. GET calls send their map as
 * URL query parameters, while most POST calls send their map as the request body through the
 * client's converter. The declared return type chooses the bean the response is parsed into, so
 * several methods share a path pattern and differ only in result type, as the order status calls
 * do with BaseResult, PayBean and WechatPayBean. Every call returns an RxJava 2 Observable, so
 * nothing is sent until it is subscribed.
 */
package cn.pelveno.baocar.client;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.BinddingInfo;
import cn.pelveno.baocar.bean.CarDetailBean;
import cn.pelveno.baocar.bean.CommentDetailBean;
import cn.pelveno.baocar.bean.DriverBidDetailBean;
import cn.pelveno.baocar.bean.DriverListBean;
import cn.pelveno.baocar.bean.FeedbackTypeBean;
import cn.pelveno.baocar.bean.FreeRideDeatailBean;
import cn.pelveno.baocar.bean.ImageBean;
import cn.pelveno.baocar.bean.Industryusertype;
import cn.pelveno.baocar.bean.JPushBean;
import cn.pelveno.baocar.bean.LinkServerBean;
import cn.pelveno.baocar.bean.OfferRecodeBean;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.PayBean;
import cn.pelveno.baocar.bean.PayMoney;
import cn.pelveno.baocar.bean.ProtrolUrlBean;
import cn.pelveno.baocar.bean.SendOrderBean;
import cn.pelveno.baocar.bean.ShareBean;
import cn.pelveno.baocar.bean.UserProfile;
import cn.pelveno.baocar.bean.WechatBean;
import cn.pelveno.baocar.bean.WechatLoginBean;
import cn.pelveno.baocar.bean.WechatPayBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * T only shapes the results of the generic executeGet and executePost, as BaseResponse<T>.
 * Base_URL is an interface field and so implicitly public static final. A few calls differ from
 * the rest: loginWechatBean posts but sends its map as query parameters; getDriverDetailBean uses
 * a fixed path with an id query; json and upLoadFile return the raw ResponseBody; json sends its
 * RequestBody as given; and the upLoadFile part name carries embedded quotes, so the
 * Content-Disposition header names the part image with filename image.jpg.
 */
public interface BaseApiService<T> {

    //基础url
    String Base_URL = "http://ip.taobao.com/";


    /**
     * 通用的GET访问
     *
     * @param action
     * @param map
     * @return
     */
    @GET("{action}")
    Observable<BaseResponse<T>> executeGet(@Path("action") String action,
                                           @QueryMap Map<String, String> map);

    /**
     * 获取openid
     *
     * @param action
     * @param map
     * @return
     */
    @GET("{action}")
    Observable<WechatBean> executeGetOpenId(@Path("action") String action,
                                            @QueryMap Map<String, String> map);
    /**
     * 通用的POST访问
     *
     * @param action
     * @param map
     * @return
     */
    @POST("{action}")
    Observable<BaseResponse<T>> executePost(@Path("action") String action,
                                            @Body Map<String, String> map);


    /**
     * 用户信息更新的通用POST访问
     *
     * @param action
     * @param map
     * @return
     */
    @POST("user/update/{action}")
    Observable<BaseResult> executePost1(@Path("action") String action,
                                        @Body Map<String, String> map);



    /**
     * 获取连接服务器信息
     *
     * @param action
     * @return
     */
    @GET("system/{action}")
    Observable<LinkServerBean> getLinkServerInfo(@Path("action") String action);

    /**
     * 获取反馈分类信息
     *
     * @param action
     * @return
     */
    @GET("feedback/{action}")
    Observable<FeedbackTypeBean> getFeedBackType(@Path("action") String action);

    /**
     * 获取职业列表
     *
     * @param action
     * @return
     */
    @GET("user/biz/{action}")
    Observable<Industryusertype> getIndustryusertype(@Path("action") String action);

    /**
     * 获取协议网址
     *
     * @param action
     * @return
     */
    @GET("system/{action}")
    Observable<ProtrolUrlBean> getProtrolUrl(@Path("action") String action);

    /**
     * 获取融云Token值
     *
     * @param action
     * @return
     */
    @GET("rongcloud/{action}")
    Observable<RongIMTokenBean> getRongIMToken(@Path("action") String action);

    /**
     * 获取同城信息
     *
     * @param action
     * @param map
     * @return
     */
    @GET("auth/{action}")
    Observable<OneCityBean> getSameCity(@Path("action") String action,
                                        @QueryMap Map<String, String> map);

    /**
     * 获取绑定信息
     *
     * @param action
     * @param map
     * @return
     */
    @GET("order/{action}")
    Observable<BinddingInfo> getBindingInfo(@Path("action") String action,
                                            @QueryMap Map<String, String> map);

    /**
     * 获取顺风车订单详情
     *
     * @param action
     * @param map
     * @return
     */
    @GET("tailwind/{action}")
    Observable<FreeRideDeatailBean> getFreeRiderOrderDetail(@Path("action") String action,
                                                            @QueryMap Map<String, String> map);


    /**
     * 获取获取微信分享
     *
     * @param action
     * @return
     */
    @GET("wechat/youmeng_share/{action}")
    Observable<ShareBean> getWechatShare(@Path("action") String action);

    /**
     * 登陆成功后极光推送ID上传到服务器
     *
     * @param action
     * @param map
     * @return
     */
    @POST("user/update/{action}")
    Observable<JPushBean> updateJPushId(@Path("action") String action, @Body HashMap<String, String> map);

    /**
     * 提交反馈信息
     *
     * @param action
     * @param map
     * @return
     */
    @POST("feedback/{action}")
    Observable<BaseResult> submitFeedBack(@Path("action") String action,
                                          @Body HashMap<String, String> map);
    /**
     * 用户身份的认证
     *
     * @param action
     * @param map
     * @return
     */
    @POST("user/update/{action}")
    Observable<BaseResult> chooseIndustryusertype(@Path("action") String action,
                                                  @Body Map<String, String> map);



    /**
     * 车友圈发车
     *
     * @param action
     * @param map
     * @return
     */
    @POST("car/{action}")
    Observable<BaseResult> addCar(@Path("action") String action,
                                  @Body Map<String, String> map);

    /**
     * 删除车
     *
     * @param action
     * @param map
     * @return
     */
    @GET("car/{action}")
    Observable<BaseResult> deleteCar(@Path("action") String action,
                                     @QueryMap Map<String, String> map);
    /**
     * 获取车的详情
     *
     * @param action
     * @param map
     * @return
     */
    @GET("car/{action}")
    Observable<CarDetailBean> getCarDetail(@Path("action") String action,
                                           @QueryMap Map<String, String> map);
    /**
     * 获取车主的报价列表
     *
     * @param action
     * @param map
     * @return
     */
    @GET("quote/{action}")
    Observable<DriverListBean> getDriverListBean(@Path("action") String action,
                                                 @QueryMap Map<String, String> map);

    /**
     * 获取车主的报价详情
     *
     * @param id
     * @return
     */
    @GET("quote/driver/info")
    Observable<DriverBidDetailBean> getDriverDetailBean(@Query("id") String id);

    /**
     * 获取评论的详情
     *
     * @param action
     * @param map
     * @return
     */
    @GET("order/{action}")
    Observable<CommentDetailBean> getCommentDetail(@Path("action") String action,
                                                   @QueryMap Map<String, String> map);

    /**
     * 获取车主报价的流程
     *
     * @param action
     * @param map
     * @return
     */
    @GET("quote/{action}")
    Observable<OfferRecodeBean> getDriverOfferRecode(@Path("action") String action,
                                                     @QueryMap Map<String, String> map);


    /**
     * 用户信息的修改
     *
     * @param url
     * @param map
     * @return
     */
    @POST("user/update/{url}")
    Observable<UserProfile> modifyUser(@Path("url") String url,
                                       @Body Map<String, String> map);

    /**
     * 登录微信号
     *
     * @param action
     * @param map
     * @return
     */
    @POST("wechat/open/login/{action}")
    Observable<WechatLoginBean> loginWechatBean(@Path("action") String action,
                                                @QueryMap Map<String, String> map);


    /**
     * 身份认证
     *
     * @param action
     * @param map
     * @return
     */
    @POST("user/update/{url}")
    Observable<BaseResult> identutyAuthentication(@Path("url") String action,
                                                  @Body Map<String, String> map);

    /**
     * 上传文件
     *
     * @param action
     * @return
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path("url") String action,
                                        @Part("image\"; filename=\"image.jpg") RequestBody file
    );


    /**
     * 发送顺风车订单
     *
     * @param action
     * @param map
     * @return
     */
    @POST("tailwind/{action}")
    Observable<BinddingInfo> saveFreeRideOrder(@Path("action") String action,
                                               @Body Map<String, String> map);

    /**
     * 提交一口价订单
     *
     * @param action
     * @param json
     * @return
     */
    @POST("order/{action}")
    Observable<BaseResult> saveComplexOnPriceOrder(@Path("action") String action,
                                                   @Body String json);

    /**
     * 通用的JSON POST访问
     *
     * @param action
     * @param json
     * @return
     */
    @POST("{url}")
    Observable<ResponseBody> json(@Path("url") String action,
                                  @Body RequestBody json);

    /**
     * 修改订单的状态
     *
     * @param action
     * @return
     */
    @POST("order/status/{action}")
    Observable<BaseResult> modifyOrder(@Path("action") String action,
                                       @Body Map<String, String> map);

    /**
     * 提交车主订单信息
     *
     * @param action
     * @return
     */
    @POST("order/{action}")
    Observable<OnePriceSendOrderBean> saveComplexOnPriceOrder1(@Path("action") String action,
                                                               @Body SendOrderBean map);

    /**
     * 修改车主的报价
     *
     * @param action
     * @return
     */
    @POST("order/status/{action}")
    Observable<BaseResult> modifyOfferPrice(@Path("action") String action,
                                            @Body Map<String, String> map);

    /**
     * 获取同城查询金额
     *
     * @param action
     * @return
     */
    @POST("order/get/{action}")
    Observable<PayMoney> queryPayMoney(@Path("action") String action,
                                       @Body Map<String, String> map);


    /**
     * 支付宝的支付信息
     *
     * @param action
     * @return
     */
    @POST("order/status/{action}")
    Observable<PayBean> modifyOrderType(@Path("action") String action,
                                        @Body Map<String, String> map);


    /**
     * 微信的支付信息
     *
     * @param action
     * @return
     */

    @POST("order/status/{action}")
    Observable<WechatPayBean> modifyOrderType1(@Path("action") String action,
                                               @Body Map<String, String> map);

    /**
     * 打赏的余额支付
     *
     * @param action
     * @return
     */

    @POST("order/{action}")
    Observable<BaseResult> rewardBalancePay(@Path("action") String action,
                                            @Body Map<String, String> map);

    /**
     * 打赏的支付宝支付信息
     *
     * @param action
     * @return
     */

    @POST("order/{action}")
    Observable<PayBean> rewardOrderAipay(@Path("action") String action,
                                         @Body Map<String, String> map);

    /**
     * 打赏的微信支付信息
     *
     * @param action
     * @return
     */

    @POST("order/{action}")
    Observable<WechatPayBean> rewardOrderWechat(@Path("action") String action,
                                                @Body Map<String, String> map);


    /**
     * 添加关注的对象
     *
     * @param action
     * @return
     */

    @POST("car/{action}")
    Observable<BaseResult> addFocusCitys(@Path("action") String action,
                                         @Body Map<String, String> map);

    /**
     * 提交订单评论
     *
     * @param action
     * @return
     */

    @POST("order/comment/{action}")
    Observable<BaseResult> comment(@Path("action") String action,
                                   @Body Map<String, String> map);

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/{action}")
    Observable<ImageBean> postImage(@Path("action") String action, @Part MultipartBody.Part file);
}
