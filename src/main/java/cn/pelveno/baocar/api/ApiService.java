/*
 * Retrofit interface for the app's HTTP calls; each call returns an RxJava Observable of a
 * response bean. Most methods share a path prefix per module and take the final segment as action.
 * Several methods therefore use the same template and differ only in the action value and in the
 * bean the reply is parsed into. GET calls pass parameters through @QueryMap or @Query, and POST
 * calls through @Body. uploadPicture posts a multipart body, and saveUploadModel is the one method
 * with a fixed path and no action.
 */
package cn.pelveno.baocar.api;

import cn.pelveno.baocar.bean.AddBankBean;
import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.bean.CarTypeListBean;
import cn.pelveno.baocar.bean.CityBean;
import cn.pelveno.baocar.bean.FreeRideOrderBean;
import cn.pelveno.baocar.bean.IdentityAutherBean;
import cn.pelveno.baocar.bean.JPushBean;
import cn.pelveno.baocar.bean.JudgDetailBean;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.OneCityBean;
import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderBean;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;
import cn.pelveno.baocar.bean.SearchBankListBean;
import cn.pelveno.baocar.bean.SelfCenterBean;
import cn.pelveno.baocar.bean.UpdateBean;
import cn.pelveno.baocar.bean.WalletListBean;
import cn.pelveno.baocar.bean.WatchCityBean;
import cn.pelveno.baocar.bean.WithdrawRequestBean;
import cn.pelveno.baocar.bean.WithdrawalsRecodeBean;
import cn.pelveno.baocar.bean.rongim.RongIMTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 包车各模块的接口。第一个参数 action 为路径的最后一段，
 * 身份由 AddCookiesInterceptor 从 SP 的 token 加到 Authorization 请求头。
 */
public interface ApiService {

    //登录，验证码，校验旧手机号，绑定手机号，融云 token，极光推送 id
    @POST("auth/{action}")
    Observable<LoginBean> getLoginBean(@Path("action") String action, @Body HashMap<String, String> map);

    /**
     * Same template as getLoginBean: the action picks the endpoint, and LoginCode is the parsed
     * reply.
     */
    @POST("auth/{action}")
    Observable<LoginCode> getLoginCode(@Path("action") String action, @Body HashMap<String, String> map);

    /**
     * Parsed into LoginCode like getLoginCode, but under the user/check prefix.
     */
    @POST("user/check/{action}")
    Observable<LoginCode> checkOldPhone(@Path("action") String action, @Body HashMap<String, String> map);

    /**
     * bindPhoneNum and updateJPushId both post to user/update/{action}; only the action and the
     * reply bean differ.
     */
    @POST("user/update/{action}")
    Observable<BaseResult> bindPhoneNum(@Path("action") String action, @Body HashMap<String, String> map);

    /**
     * A GET with only a path, so it sends no parameters beyond the Authorization header.
     */
    @GET("rongcloud/{action}")
    Observable<RongIMTokenBean> getRongIMToken(@Path("action") String action);

    @POST("user/update/{action}")
    Observable<JPushBean> updateJPushId(@Path("action") String action, @Body HashMap<String, String> map);

    //版本更新
    @GET("system/{action}")
    Observable<UpdateBean> getVersionUpdateBean(@Path("action") String action, @QueryMap HashMap<String, String> map);

    //城市列表，同城，关注的城市
    @GET("auth/{action}")
    Observable<CityBean> getCityList(@Path("action") String action);

    /**
     * Shares auth/{action} with getCityList but is parsed as OneCityBean.
     */
    @GET("auth/{action}")
    Observable<OneCityBean> getSameCity(@Path("action") String action);

    /**
     * Followed and hot cities come back together in one WatchCityBean.
     */
    @GET("car/{action}")
    Observable<WatchCityBean> getWatchCityList(@Path("action") String action);

    //订单：详情，抢单列表，未登录的订单池，发单，历史信息，点评
    @GET("order/{action}")
    Observable<OrderDetailBean> getOrderDetailBean(@Path("action") String action, @QueryMap HashMap<String, String> map);

    /**
     * getGrabOrderList and getGrabOrderListNotLogin have identical templates and signatures; only
     * the action tells the two endpoints apart.
     */
    @GET("order/{action}")
    Observable<OrderBean> getGrabOrderList(@Path("action") String action, @QueryMap HashMap<String, String> map);

    @GET("order/{action}")
    Observable<OrderBean> getGrabOrderListNotLogin(@Path("action") String action, @QueryMap HashMap<String, String> map);

    /**
     * A POST whose map is sent as the request body, unlike the GET order calls, which put their
     * maps in the query string.
     */
    @POST("order/{action}")
    Observable<OnePriceSendOrderBean> loadOnePriceSendOrder(@Path("action") String action, @Body HashMap<String, String> map);

    @GET("order/{action}")
    Observable<OrderHistoryInfoBean> loadOneSimpleHistoryInfo(@Path("action") String action, @QueryMap HashMap<String, String> map);

    @GET("order/{action}")
    Observable<JudgDetailBean> getJudgeDetailBean(@Path("action") String action, @QueryMap HashMap<String, String> map);

    //顺风车：列表，取消
    @GET("order/{action}")
    Observable<FreeRideOrderBean> loadFreeRideList(@Path("action") String action, @QueryMap HashMap<String, String> map);

    /**
     * Free-ride orders are listed through order/{action} but cancelled through tailwind/{action}.
     */
    @POST("tailwind/{action}")
    Observable<BaseResult> cancelFreeRideOrder(@Path("action") String action, @Body HashMap<String, String> map);

    //车辆：车型，我的车辆
    @GET("car/{action}")
    Observable<CarTypeListBean> getCarTypeList(@Path("action") String action);

    /**
     * Each map entry becomes a query parameter; an empty map adds none.
     */
    @GET("car/{action}")
    Observable<CarListBean> getCarListBean(@Path("action") String action, @QueryMap HashMap<String, String> map);

    //个人中心，身份认证信息
    @GET("user/{action}")
    Observable<SelfCenterBean> getSelfCenterInfo(@Path("action") String action);

    /**
     * Both user/{action} GETs take no parameters, and the action decides which data comes back.
     */
    @GET("user/{action}")
    Observable<IdentityAutherBean> loadIdentityBean(@Path("action") String action);

    //银行卡：我的卡，银行列表，添加，删除
    @GET("bank/{action}")
    Observable<BankCardListBean> getBankCard(@Path("action") String action);

    @GET("bank/{action}")
    Observable<SearchBankListBean> getBankList(@Path("action") String action);

    @POST("bank/{action}")
    Observable<AddBankBean> addBank(@Path("action") String action, @Body HashMap<String, String> map);

    /**
     * The card id goes in the query string: deleteBankCard(action, 12) requests
     * bank/<action>?id=12 as a GET.
     */
    @GET("bank/{action}")
    Observable<BaseResult> deleteBankCard(@Path("action") String action, @Query("id") int id);

    //钱包：明细，提现，提现记录
    @GET("wallet/{action}")
    Observable<WalletListBean> getWallectListBean(@Path("action") String action, @QueryMap HashMap<String, String> map);

    @POST("withdraw/{action}")
    Observable<WithdrawRequestBean> sendWithDrawRequest(@Path("action") String action, @Body HashMap<String, String> map);

    /**
     * The page number is sent as a string query parameter, for example page=2.
     */
    @GET("withdraw/{action}")
    Observable<WithdrawalsRecodeBean> getWithdrawRecodeListBean(@Path("action") String action, @Query("page") String page);

    //图片上传（表单字段 imgfile...），返回 字段名 -> 图片地址
    @POST("upload/{action}")
    Observable<BillUploadImageBean> uploadPicture(@Path("action") String action, @Body MultipartBody body);

    //保存费用（报账）
    @POST("saas/fee/save")
    Observable<BaseResult> saveUploadModel(@Body HashMap map);
}
