/*
 * Builds OkHttp and Retrofit clients for the app's server calls, handing out either one lazily
 * created shared instance or a fresh instance per url. Each constructor sets up an interceptor
 * chain and a Retrofit with converters and an RxJava 2 call adapter. createBaseApi() then builds
 * the BaseApiService proxy that every request method reads, so it must be called before any of
 * them. get, post, json and upload subscribe on the io scheduler, deliver on the main thread and
 * pass results through ErrorTransformer, while the other wrappers return the service Observable
 * unchanged. The static mContext, set by each getInstance call, supplies the cache directory.
 */
package cn.pelveno.baocar.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.pelveno.baocar.app.AppApplication;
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
import cn.pelveno.baocar.retrofit.MyConverterFactory;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 单例
 */
public class RetrofitClient {

    /**
     * Default base address used when no url is given; it is read when an instance is constructed,
     * so changing it later only affects instances built afterwards, not a singleton that already
     * exists.
     */
    public static String baseUrl = "http://ip.taobao.com/";

    /**
     * Connect and write timeouts, in seconds; the read timeout is not set here and stays at
     * OkHttp's default.
     */
    private static final int DEFAULT_TIMEOUT = 20;

    /**
     * Shared by get, post, json and upload; it keeps no state, so one instance serves every call.
     */
    private static ErrorTransformer transformer = new ErrorTransformer();

    /**
     * Subscribes and unsubscribes on the io scheduler and delivers emissions on the Android main
     * thread; raw types let it compose onto any Observable.
     */
    public static ObservableTransformer schedulersTransformer =
            new ObservableTransformer() {
                @Override
                public ObservableSource apply(Observable observable) {
                    return observable.subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };

    /**
     * Each instance keeps its own client and retrofit, so create() uses the url and headers that
     * instance was built with.
     */
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private static RetrofitClient sNewInstance;

    /**
     * Null until createBaseApi() runs; get, post, json, upload and every wrapper method
     * dereference it.
     */
    private BaseApiService apiService;

    /**
     * The holder class loads on the first getInstance(Context) call, so the singleton is built
     * then, from whatever mContext that call has just stored; later calls return the same instance
     * and only update mContext.
     */
    private static class SingletonHolder {//内部类，用来维护单例设计模式
        private static RetrofitClient INSTANCE = new RetrofitClient(mContext);
    }

    /**
     * Last non-null context passed to any getInstance; the header-map constructor reads its cache
     * directory, so it must be non-null before the first such instance is built.
     */
    private static Context mContext;

    public static RetrofitClient getInstance(Context context) {
        // A null context keeps the previously stored mContext rather than clearing it.
        if (context != null) {
            mContext = context;
        }
        //调用内置类进行操作
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns a new instance, not the singleton, with its own client and retrofit.
     */
    public static RetrofitClient getInstance(Context context, String url) {
        if (context != null) {
            mContext = context;
        }
        return new RetrofitClient(context, url);
    }

    private Cache cache = null;
    private File httpCacheDirectory;

    /**
     * Builds a new instance whose BaseInterceptor receives headerMaps; a null or empty url falls
     * back to baseUrl.
     */
    public static RetrofitClient getInstance(Context context, String url, Map<String, String> headerMaps) {
        if (context != null) {
            mContext = context;
        }
        return new RetrofitClient(context, url, headerMaps);
    }

    /**
     * Called only by SingletonHolder; goes through the header-map constructor with no headers and
     * the current baseUrl.
     */
    private RetrofitClient(Context context) {
        this(context, baseUrl, null);
    }

    private RetrofitClient(Context context, String url) {
        this(context, url, null);
    }

    private RetrofitClient(Context context, boolean flag) {

        this(context, baseUrl, flag);
    }

    /**
     * Builds a client with logging, common and cookie interceptors but without the header or cache
     * interceptors; url is passed to Retrofit as given, with no fallback to baseUrl, and Retrofit
     * rejects a base url that is null or not a valid http address.
     */
    public RetrofitClient(Context context, String url, boolean is) {
        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor(AppApplication.getAppContext()))
                .addInterceptor(new AddCookiesInterceptor(AppApplication.getAppContext()))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Retrofit asks converter factories in the order added, so MyConverterFactory gets the
        // first chance at each type and Gson handles whatever it declines.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(MyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();

    }

    private RetrofitClient(Context context, String url, Map<String, String> headerMaps) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to baseUrl.
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }

        // Cache files live in an app_cache folder inside the cache directory of the static
        // mContext, not of the context argument.
        if (httpCacheDirectory == null)
            httpCacheDirectory = new File(mContext.getCacheDir(), "app_cache");

        try {
            if (cache == null) {
                // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB limit.
                cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
            }
        } catch (Exception e) {
            // A failure here is only logged; cache stays null and the client below is still built.
            Log.e("OKHttp", "Could not create http cache", e);
        }

        // Application interceptors run in the order added, so BaseInterceptor and
        // CommonInterceptor act before the cache and cookie ones. The logging network interceptor
        // sees the request as sent, including headers the others added. Its BASIC level logs only
        // the request and response lines.
        okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new BaseInterceptor(headerMaps))
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new CaheInterceptor(context))
                .addInterceptor(new ReceivedCookiesInterceptor(AppApplication.getAppContext()))
                .addInterceptor(new AddCookiesInterceptor(AppApplication.getAppContext()))
                .addNetworkInterceptor(new CaheInterceptor(context))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Same converter order and call adapter as the other constructor, bound to this instance's
        // client and to the resolved url.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(MyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();


    }
    /**
     * Sends a GET through executeGet; because the error map comes after observeOn, the
     * BaseResponse is unwrapped on the main thread before the observer sees the data or the
     * handled error.
     */
    public void get(String url, Map params, Observer<?> observer) {
        apiService.executeGet(url, params)
                .compose(schedulersTransformer)
                .compose(transformer)
                .subscribe(observer);
    }

    /**
     * Same chain as get, sent through executePost1 with string-valued parameters.
     */
    public void post(String url, Map<String,String> params, Observer<?> observer) {
        apiService.executePost1(url, params)
                .compose(schedulersTransformer)
                .compose(transformer)
                .subscribe(observer);
    }
    /**
     * Same chain, with a caller-built RequestBody sent as the body.
     */
    public void json(String url, RequestBody jsonStr, Observer<ResponseBody> observer) {
        apiService.json(url, jsonStr)
                .compose(schedulersTransformer)
                .compose(transformer)
                .subscribe(observer);
    }

    /**
     * Same chain for uploads through upLoadFile; the caller builds the RequestBody.
     */
    public void upload(String url, RequestBody params, Observer<ResponseBody> observer) {
        apiService.upLoadFile(url, params)
                .compose(schedulersTransformer)
                .compose(transformer)
                .subscribe(observer);
    }

    /**
     * Stores the proxy and returns this so a request can follow directly, as in
     * getInstance(context).createBaseApi().get(url, params, observer).
     */
    public RetrofitClient createBaseApi() {
        this.apiService = create(BaseApiService.class);

        return this;
    }

    /**
     * A null class fails fast with RuntimeException; otherwise Retrofit builds a proxy of the
     * interface bound to this instance's base url, client and converters.
     */
    public <T> T create(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    /**
     * Unwraps each BaseResponse with HandleFuc, then routes any error, whether from the network or
     * thrown by HandleFuc, through HttpResponseFunc.
     */
    private static class ErrorTransformer<T> implements ObservableTransformer {

        @Override
        public ObservableSource apply(Observable observable) {
            return observable.
                    map(new HandleFuc<T>())
                    .onErrorResumeNext(new HttpResponseFunc<T>());
        }
    }

    public static class HandleFuc<T> implements io.reactivex.functions.Function<BaseResponse<T>, T> {
        @Override
        public T apply(BaseResponse<T> response) throws Exception {
            // A response that is not OK becomes an error whose message is the code followed by the
            // message: code 500 with msg "fail" gives "500fail", and with a null msg just "500".
            // An OK response emits only its data.
            if (!response.isOk()) {
                throw new RuntimeException(response.getCode() + (response.getMsg() != null ? response.getMsg() : ""));
            }
            return response.getData();
        }

    }

    /**
     * Replaces the incoming error with a new error Observable carrying whatever
     * ExceptionHandle.handleException returns, so subscribers receive that instead of the raw
     * throwable.
     */
    public static class HttpResponseFunc<T> implements io.reactivex.functions.Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable t) throws Exception {
            return Observable.error(ExceptionHandle.handleException(t));
        }
    }

    /**
     * 修改信息
     */
    public Observable<UserProfile> modifyUser(String url, Map params) {
        // Returns the service Observable as it is: unlike get and post it has no scheduler or
        // error transform, so the caller picks the threads and handles failures. The wrappers
        // below work the same way.
        return apiService.modifyUser(url, params);
    }

    /**
     * 修改个人资料认证的跟新事情
     */
    public Observable<UserProfile> modifyWorkUser(String url, Map params) {
        // Forwards to the service's identutyAuthentication method, not to modifyUser.
        return apiService.identutyAuthentication(url, params);
    }


    public Observable<WechatBean> getOpenId(String url, Map params) {
        return apiService.executeGetOpenId(url, params);
    }


    public Observable<WechatLoginBean> wechatLogin(String url, Map params) {
        return apiService.loginWechatBean(url, params);
    }

    /***
     * 添加车辆信息
     */
    public Observable<BaseResult> addCar(String url, Map params) {
        return apiService.addCar(url, params);
    }

    /***
     * 删除车辆信息
     */
    public Observable<BaseResult> deleteCar(String url, Map params) {
        return apiService.deleteCar(url, params);
    }

    /***
     * 获取行业以及角色信息类型
     */
    public Observable<Industryusertype> getIndustryusertype(String url) {
        return apiService.getIndustryusertype(url);
    }

    /***
     * 选择行业身份
     */
    public Observable<BaseResult> chooseIndustryusertype(String url, Map params) {
        return apiService.chooseIndustryusertype(url, params);
    }

    /***
     * 上传文件到服务器
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<ImageBean> uploadImage(String url, MultipartBody.Part params) {
        // Sends one multipart part, built by the caller, to url.
        return apiService.postImage(url, params);
    }

    /***
     * 进行复杂体保存
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<ImageBean> saveOnPriceComplex(String url, String params) {
        return apiService.saveComplexOnPriceOrder(url, params);
    }

    /**
     * 展示返回查询
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<OnePriceSendOrderBean> saveOnPriceComplex1(String url, SendOrderBean params) {
        // Takes a SendOrderBean instead of a map; its encoding depends on the service method and
        // the converters set up above.
        return apiService.saveComplexOnPriceOrder1(url, params);
    }

    /***
     * 进入到支付页面
     *
     * @param params
     * @return
     */
    public Observable<PayBean> modifyOrderType(String url, Map params) {
        return apiService.modifyOrderType(url, params);
    }


    /***
     * 支付宝看见支付
     *
     * @param params
     * @return
     */
    public Observable<PayBean> rewardOrderAipay(String url, Map params) {
        return apiService.rewardOrderAipay(url, params);
    }


    /**
     * 余额看见支付
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<BaseResult> rewardBalancePay(String url, Map params) {
        return apiService.rewardBalancePay(url, params);
    }

    /***
     * 微信支付
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<WechatPayBean> modifyOrderType1(String url, Map params) {
        // Shares the modifyOrderType prefix but yields a WechatPayBean rather than a PayBean.
        return apiService.modifyOrderType1(url, params);
    }


    public Observable<WechatPayBean> rewardOrderWechat(String url, Map params) {
        return apiService.rewardOrderWechat(url, params);
    }

    /***
     * 修改订单
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<BaseResult> modifyOrder(String url, Map params) {
        return apiService.modifyOrder(url, params);
    }

    /***
     * 修改报价
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<BaseResult> modifyOfferPrice(String url, Map params) {
        return apiService.modifyOfferPrice(url, params);
    }

    /***
     * 获取服务专线
     *
     * @param url
     * @return
     */
    public Observable<LinkServerBean> getLinkServerInfo(String url) {
        return apiService.getLinkServerInfo(url);
    }

    /***
     * 获取反馈分类
     *
     * @param url
     * @return
     */
    public Observable<FeedbackTypeBean> getFeedBackType(String url) {
        return apiService.getFeedBackType(url);
    }


    /***
     * 提交反馈细节
     *
     * @param url
     * @return
     */
    public Observable<BaseResult> submitFeedBack(String url, HashMap<String, String> params) {
        return apiService.submitFeedBack(url, params);
    }


    /**
     * 获取点评详情
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<CommentDetailBean> getCommentDetail(String url, HashMap<String, String> params) {
        return apiService.getCommentDetail(url, params);
    }

    /**
     * 获取协议体
     *
     * @param url
     * @return
     */
    public Observable<ProtrolUrlBean> getProtrolUrl(String url) {
        return apiService.getProtrolUrl(url);
    }

    /***
     * 加载RongCloud的token
     *
     * @return
     */
    public Observable<RongIMTokenBean> loadRongIMBean(String url) {
        return apiService.getRongIMToken(url);
    }

    public Observable<JPushBean> loadJpushIdBean(String url, HashMap<String, String> params) {
        return apiService.updateJPushId(url, params);
    }

    /**
     * 获取司机列表
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<DriverListBean> getDriverList(String url, Map params) {
        return apiService.getDriverListBean(url, params);
    }

    /**
     * 获取司机详情
     *
     * @param id
     * @return
     */
    public Observable<DriverBidDetailBean> getDriverDetail(String id) {
        // The service method receives only the id; no url is passed here.
        return apiService.getDriverDetailBean(id);
    }

    /**
     * 获取司机报价记录
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<OfferRecodeBean> getDriverOfferRecode(String url, Map params) {
        return apiService.getDriverOfferRecode(url, params);
    }


    /**
     * 查询支付金额
     * @param url
     * @param params
     * @return
     */
    public Observable<PayMoney> queryPayMoney(String url, Map params) {
        return apiService.queryPayMoney(url, params);
    }

    /**
     * 点评
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<BaseResult> comment(String url, Map params) {
        return apiService.comment(url, params);
    }

    /***
     * 添加关注城市
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<BaseResult> addFocusCitys(String url, Map params) {
        return apiService.addFocusCitys(url, params);
    }

    public Observable<OneCityBean> getSameCity(String url, Map params) {
        return apiService.getSameCity(url, params);
    }

    public Observable<CarDetailBean> getCarDeatil(String url, Map param) {
        return apiService.getCarDetail(url, param);
    }


    /**
     * 获取分享的数据
     *
     * @param url
     * @return
     */
    public Observable<ShareBean> getWechatShare(String url) {
        return apiService.getWechatShare(url);

    }

    /**
     * 获取订单绑定信息
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<BinddingInfo> getOrderBinding(String url, Map params) {
        return apiService.getBindingInfo(url, params);
    }

    /***
     * 保存拼车的订单
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<BaseResult> saveFreeRideOrder(String url, Map params) {
        return apiService.saveFreeRideOrder(url, params);
    }

    /***
     * 获取拼车详情
     *
     * @param url
     * @param params
     * @return
     */
    public Observable<FreeRideDeatailBean> getFreeRideOrder(String url, Map params) {
        return apiService.getFreeRiderOrderDetail(url, params);

    }
}
