/*
 * Declares the Retrofit service interface through which the app reaches its backend. Each method
 * describes one HTTP request by its verb annotation, a relative path, and parameters bound as
 * request body, query map, path segment or multipart part. It returns an RxJava Observable of the
 * bean the response is converted into. Paths have no leading slash, so they resolve under the path
 * of the base URL the Retrofit instance is built with. The interface holds no state and no method
 * calls another; a caller gets an implementation from Retrofit.create and subscribes to a returned
 * Observable to run the request.
 */
package cn.miritor.cheduidingding.api;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.bean.FeedbackTypeBean;
import cn.pelveno.baocar.bean.LoginBean;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.ProtrolUrlBean;
import cn.pelveno.baocar.bean.ShareBean;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.bills.bean.BillDetailMoney;
import cn.miritor.cheduidingding.bills.bean.BillListBean;
import cn.miritor.cheduidingding.bills.bean.CustomerBillListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignDetailListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignMoneyListBean;
import cn.miritor.cheduidingding.bills.bean.ForeignResultBean;
import cn.miritor.cheduidingding.bills.bean.HomeAccountBean;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;
import cn.miritor.cheduidingding.bills.bean.OperatorRevenueBean;
import cn.miritor.cheduidingding.bills.bean.OrderCarsBean;
import cn.miritor.cheduidingding.bills.bean.PayoutFormBean;
import cn.miritor.cheduidingding.bills.bean.PayoutFormDetailBean;
import cn.miritor.cheduidingding.bills.bean.ReportFormBean;
import cn.miritor.cheduidingding.bills.bean.RevenueListBean;
import cn.miritor.cheduidingding.bills.bean.TimeBillListBean;
import cn.miritor.cheduidingding.car.bean.BanCarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarChooseBean;
import cn.miritor.cheduidingding.car.bean.CarIdelTimeListBean;
import cn.miritor.cheduidingding.car.bean.CarInfoCDMSBean;
import cn.miritor.cheduidingding.car.bean.CarListCDMSBean;
import cn.miritor.cheduidingding.car.bean.CarOtherGroupBean;
import cn.miritor.cheduidingding.car.bean.DriverCountBean;
import cn.miritor.cheduidingding.customer.bean.CustomerDetailBean;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.bean.InviteOperatorBean;
import cn.miritor.cheduidingding.customer.bean.OperatorListBean;
import cn.miritor.cheduidingding.customer.bean.PersonBean;
import cn.miritor.cheduidingding.customer.bean.SalesmanDetailBean;
import cn.miritor.cheduidingding.customer.bean.SalesmanListBean;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.dispatch.bean.AdBean;
import cn.miritor.cheduidingding.dispatch.bean.CarDaySchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.CarMonthSchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.CarSchedualListBean;
import cn.miritor.cheduidingding.dispatch.bean.HomeSchedualBean;
import cn.miritor.cheduidingding.dispatch.bean.SendOrderResultBean;
import cn.miritor.cheduidingding.dispatch.bean.TaskOrderInfoBean;
import cn.miritor.cheduidingding.dispatch.bean.TimeOutCount;
import cn.miritor.cheduidingding.driver.bean.DriverDeatilBean;
import cn.miritor.cheduidingding.driver.bean.DriverList;
import cn.miritor.cheduidingding.login.bean.CreatePageBean;
import cn.miritor.cheduidingding.login.bean.SelfInfoBean;
import cn.miritor.cheduidingding.login.bean.UpdateBeanCDZS;
import cn.miritor.cheduidingding.monitor.bean.CarGpsTrackingBean;
import cn.miritor.cheduidingding.monitor.bean.CarOverlayBean;
import cn.miritor.cheduidingding.profit.bean.ProfitBean;
import cn.miritor.cheduidingding.takeorder.bean.ReceiverOrderListBean;
import cn.miritor.cheduidingding.voice.bean.ChooseCarBean;
import cn.miritor.cheduidingding.voice.bean.VoiceUploadBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface Api_XCMS {

    //登陆，注册，验证码，获取修改手机号码的验证码，修改手机号码，意见反馈种类，修改密码

    @POST("saas/login")
    Observable<LoginBean> getLoginBean(@Body HashMap<String, String> params);

    /**
     * This fixed-path overload posts to auth/code and parses a LoginCode, while the overload below
     * takes the last segment from the caller and parses only a BaseResult, so passing "code" there
     * reaches this same URL with a narrower result.
     */
    @POST("auth/code")
    Observable<LoginCode> getLoginCode(@Body HashMap<String, String> params);

    /**
     * Retrofit URL-encodes the action that replaces {action}, so a slash in it is sent as %2F
     * rather than starting a new path segment; a null action makes Retrofit throw before any
     * request is sent.
     */
    @POST("auth/{action}")
    /*按 action 获取验证码*/
    Observable<BaseResult> getLoginCode(@Path("action") String action, @Body HashMap<String, String> params);

    /**
     * A phone change goes through user/check here and then user/update below; nothing in the
     * interface links the two calls, so their order is left to the caller.
     */
    @POST("user/check/{action}")
    /*校验旧手机号验证码*/
    Observable<BaseResult> changeOldPhoneCode(@Path("action") String action, @Body HashMap<String, String> params);

    @POST("user/update/{action}")
    /*更换手机号*/
    Observable<BaseResult> confirmOldPhoneCode(@Path("action") String action, @Body HashMap<String, String> params);

    @GET("system/{action}")
    /*请求服务条款协议*/
    Observable<ProtrolUrlBean> getProtrolUrl(@Path("action") String action);

    @POST("saas/register")
    Observable<BaseResult> register(@Body HashMap<String, String> params);

    @GET("feedback/{action}")
    Observable<FeedbackTypeBean> getFeedBackType(@Path("action") String action);

    @POST("user/save/password")
    Observable<BaseResult> motifyPwd(@Body HashMap<String, String> params);

    //获取司机列表，删除，新增，修改司机
    @POST("saas/driver/{action}")
    Observable<BaseResult> addOrModifyDriver(@Path("action") String action, @Body HashMap<String, String> params);

    /**
     * getDriverList, deleteDriver and getDriverDeatil share one GET template: the action string
     * alone picks the server operation, and the declared return type picks the bean the reply is
     * parsed into, so both must be chosen together.
     */
    @GET("saas/driver/{action}")
    Observable<DriverList> getDriverList(@Path("action") String action, @QueryMap HashMap<String, String> params);

    /**
     * Deletion runs over GET with its keys in the query map; Retrofit rejects a null map, key or
     * value with IllegalArgumentException before sending.
     */
    @GET("saas/driver/{action}")
    Observable<BaseResult> deleteDriver(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/driver/{action}")
    Observable<DriverDeatilBean> getDriverDeatil(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/driver/count")
    Observable<DriverCountBean> getDriverCount();

    //获取客户列表，客户详情，删除，新增，修改客户
    @POST("saas/customer/{action}")
    Observable<BaseResult> addOrModifyCustomer(@Path("action") String action, @Body HashMap<String, String> params);

    /**
     * Same shared-template scheme as the driver calls: getCustomerList, getCustomerDeatil and
     * deleteCustomer differ only in return type, and the action segment selects the operation.
     */
    @GET("saas/customer/{action}")
    Observable<CustomerList> getCustomerList(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/customer/{action}")
    Observable<CustomerDetailBean> getCustomerDeatil(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/customer/{action}")
    Observable<BaseResult> deleteCustomer(@Path("action") String action, @QueryMap HashMap<String, String> params);

    /**
     * The action fills the segment right after saas/, so this method can reach any single-segment
     * endpoint under saas and parse its reply as a PersonBean.
     */
    @GET("saas/{action}")
    Observable<PersonBean> getPersonnal(@Path("action") String action);

    //新增，修改业务员，业务员详情，业务员列表，删除业务员
    @POST("saas/salesman/save")
    Observable<BaseResult> addOrMotifySalesman(@Body HashMap<String, Object> params);

    @GET("saas/salesman/detail")
    Observable<SalesmanDetailBean> getSalesmanDetail(@QueryMap HashMap<String, String> params);

    @GET("saas/salesman/list")
    Observable<SalesmanListBean> getSalesmanList(@QueryMap HashMap<String, String> params);

    @GET("saas/salesman/delete")
    Observable<BaseResult> delSalesman(@QueryMap HashMap<String, String> params);

    //完善用户信息：包括创建小程序，提交完善信息，用户个人信息
    @POST("saas/complete")
    Observable<BaseResult> commitUserInfo(@Body HashMap<String, String> params);

    /**
     * Object values let numbers or nested collections, not only strings, be handed to the body
     * converter.
     */
    @POST("saas/save/info")
    Observable<CreatePageBean> createSmallProPager(@Body HashMap<String, Object> params);

    @GET("saas/info")
    Observable<SelfInfoBean> getSelfInfo();

    //获取车辆列表，车辆详情，删除车辆，新增修改车辆
    @GET("saas/car/list")
    Observable<CarListCDMSBean> getCdmsCarList(@QueryMap HashMap<String, String> params);

    @GET("saas/car/info")
    Observable<CarInfoCDMSBean> getCdmsCarInfo(@QueryMap HashMap<String, String> params);

    @GET("saas/car/delete")
    Observable<BaseResult> deleteCarInfo(@QueryMap HashMap<String, String> params);

    /**
     * One path serves both adding and modifying a car, so nothing in the request line tells the
     * two apart.
     */
    @POST("saas/car/save")
    Observable<BaseResult> addOrMotifyCar(@Body HashMap<String, Object> params);

    //自定义栏目
    @GET("saas/field/list")
    Observable<CustomFeildListBean> getCustomFeildList(@QueryMap HashMap<String, String> params);

    //用车，行程单，行程应答，改派，接单
    @GET("saas/car/type")
    Observable<ChooseCarBean> getCarListWaitDeal(@QueryMap HashMap<String, String> params);

    @POST("saas/order/save")
    Observable<SendOrderResultBean> sendOrMotifyOrder(@Body HashMap<String, Object> params);

    @GET("saas/order/list")
    Observable<CarSchedualListBean> carCustomerJourneyList(@QueryMap HashMap<String, String> params);

    @GET("saas/receive/order/reject")
    Observable<BaseResult> refuseReceiverOrder(@QueryMap HashMap<String, String> params);

    @GET("saas/receive/order/delete")
    Observable<BaseResult> deleteTakeOrder(@QueryMap HashMap<String, String> params);

    @GET("saas/receive/list")
    Observable<ReceiverOrderListBean> getReceiverOrderList(@QueryMap HashMap<String, String> params);


    @POST("saas/fee/query")
    Observable<RevenueListBean> getRevenueList(@Body HashMap<String, String> params);

    @POST("saas/fee/audit")
    Observable<OperatorRevenueBean> operatorRevenue(@Body HashMap<String, String> params);

    @GET("saas/order/finish")
    Observable<BaseResult> finishTask(@QueryMap HashMap<String, String> params);

    @GET("saas/order/cancel")
    Observable<BaseResult> delOrder(@QueryMap HashMap<String, String> params);

    /**
     * getCarChooseList and getHomeSchedualList below both GET saas/schedule/list and differ only
     * in the bean the reply is parsed into.
     */
    @GET("saas/schedule/list")
    Observable<CarChooseBean> getCarChooseList(@QueryMap HashMap<String, String> params);

    @GET("saas/order/detail")
    Observable<TaskOrderInfoBean> loadOrderInfo(@QueryMap HashMap<String, String> params);

    @GET("saas/schedule/day")
    Observable<CarDaySchedualBean> loadCarSchedualDetail(@QueryMap HashMap<String, String> params);

    @GET("saas/order/car")
    Observable<OrderCarsBean> findOrderCars(@QueryMap HashMap<String, String> params);

    /**
     * This path lies outside saas, as do the auth, user, system, feedback, driver/fee and upload
     * paths, so these resolve directly under the base URL path.
     */
    @GET("ad/setting")
    Observable<AdBean> loadAdBean(@QueryMap HashMap<String, String> params);

    @GET("system/saas/android/version")
    Observable<UpdateBeanCDZS> updateCDZS(@QueryMap HashMap<String, String> params);

    @GET("saas/schedule/list")
    Observable<HomeSchedualBean> getHomeSchedualList(@QueryMap HashMap<String, String> params);

    @GET("saas/schedule/month")
    Observable<CarMonthSchedualBean> loadCarMonthSchedualDetail(@QueryMap HashMap<String, String> params);

    //司机流水账单，司机流水流水详情，司机流水基本信息，司机流水费用明细，收入报账界面，驾驶员流水收入确认,确认收款
    //客户账单界面,收付款，账单详情
    //添加或者修改账单
    @GET("saas/customer/bill/list/{action}")
    Observable<TimeBillListBean> getTimeBillList(@Path("action") String action, @QueryMap HashMap<String, String> params);

    /**
     * getCustomerBillList and getBillList share saas/customer/bill/{action}, while getTimeBillList
     * and getBillDetailList share saas/customer/bill/list/{action}; in each pair the action and
     * the return type go together.
     */
    @GET("saas/customer/bill/{action}")
    Observable<CustomerBillListBean> getCustomerBillList(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/customer/bill/{action}")
    Observable<BillListBean> getBillList(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/customer/bill/list/{action}")
    Observable<BillDetailListBean> getBillDetailList(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/customer/money/{action}")
    Observable<BillDetailMoney> getBillDetailMoney(@Path("action") String action, @QueryMap HashMap<String, String> params);

    /**
     * modifyBillDetailMoney and confirmBillDetailMoney have the same template, parameter types and
     * result type, so only the action string tells the two requests apart.
     */
    @POST("saas/customer/bill/modify/{action}")
    Observable<BaseResult> modifyBillDetailMoney(@Path("action") String action, @Body HashMap<String, String> params);

    @POST("saas/customer/bill/modify/{action}")
    Observable<BaseResult> confirmBillDetailMoney(@Path("action") String action, @Body HashMap<String, String> params);

    @POST("saas/customer/bill/modify/status/single")
    Observable<BaseResult> payment(@Body HashMap<String, String> params);

    @POST("saas/customer/top")
    Observable<BaseResult> customToTop(@Body HashMap<String, String> params);

    //删除费用，费用明细
    @POST("driver/fee/delete")
    Observable<BaseResult> deleteMoneyDetail(@Body HashMap<String, String> params);

    @POST("saas/fee/detail")
    Observable<MoneyDetailBean> getMoneyDetail(@Body HashMap<String, String> params);

    /**
     * The action selects the report under saas/profit, while getPayoutForm, getPayoutDetail and
     * getReportForm reach fixed paths under the same prefix with their own beans.
     */
    @GET("saas/profit/{action}")
    Observable<ProfitBean> getProfit(@Path("action") String action, @QueryMap HashMap<String, String> params);

    @GET("saas/fleet/yardman/delete")
    Observable<BaseResult> delOperator(@QueryMap HashMap<String, String> params);

    //获取收款，付款报表
    @GET("saas/profit/pay")
    Observable<PayoutFormBean> getPayoutForm(@QueryMap HashMap<String, String> params);

    @GET("saas/profit/payDetail")
    Observable<PayoutFormDetailBean> getPayoutDetail(@QueryMap HashMap<String, String> params);

    @GET("saas/profit/day")
    Observable<ReportFormBean> getReportForm(@QueryMap HashMap<String, String> params);

    /**
     * Shares CarIdelTimeListBean with smartSchedule, which sends a string query over GET instead
     * of this Object-valued body, so code that reads idle-time lists can take either response.
     */
    @POST("saas/schedule/split/car/days")
    Observable<CarIdelTimeListBean> loadIdelCarTimeList(@Body HashMap<String, Object> params);

    /**
     * Adding an operator is a GET that returns an InviteOperatorBean rather than a BaseResult;
     * delOperator and getOperatorList sit under the same saas/fleet/yardman prefix.
     */
    @GET("saas/fleet/yardman/add")
    Observable<InviteOperatorBean> inviteOperatorBean(@QueryMap HashMap<String, String> params);

    @GET("saas/share/{action}")
    Observable<ShareBean> getShareUrl(@Path("action") String action, @QueryMap HashMap<String, String> params);

    //筛选回显全部车辆列表
    @GET("saas/schedule/bus/list")
    Observable<BanCarChooseBean> getBansCarList(@QueryMap HashMap<String, Object> params);

    @GET("saas/gps/tracking")
    Observable<CarGpsTrackingBean> getCarGPSTrack(@QueryMap HashMap<String, String> params);

    @GET("saas/home/count")
    Observable<TimeOutCount> getTimeOutCount(@QueryMap HashMap<String, String> params);

    @GET("saas/backlog/list")
    Observable<WaitDealBean> getWaitDealList(@QueryMap HashMap<String, String> params);

    @GET("saas/backlog/delete")
    Observable<BaseResult> deleteWaitDeal(@QueryMap HashMap<String, String> params);

    @POST("saas/backlog/save")
    /*上传待办业务数据*/
    Observable<BaseResult> uploadWaitDealTransation(@Body HashMap<String, Object> params);

    @GET("saas/fleet/yardman/list")
    Observable<OperatorListBean> getOperatorList(@QueryMap HashMap<String, String> params);

    /**
     * This is the only map with Integer values: Retrofit turns each value into query text through
     * its string converter, toString by default, so 42 is sent as "42".
     */
    @GET("saas/backlog/detail")
    Observable<WaitDealDetailBean> getWaitDealDetail(@QueryMap HashMap<String, Integer> params);

    @GET("saas/smart/schedule")
    Observable<CarIdelTimeListBean> smartSchedule(@QueryMap HashMap<String, String> params);

    @GET("saas/money/index")
    Observable<HomeAccountBean> getHomeAccountMoney();

    @GET("saas/gps/history")
    Observable<CarOverlayBean> getCarOverlay(@QueryMap HashMap<String, String> params);

    /**
     * getOtherGroupCarList below parses into the same CarListCDMSBean as getCdmsCarList, though it
     * reads saas/fleet/car/list instead of saas/car/list.
     */
    @GET("saas/car/fleet/list")
    Observable<CarOtherGroupBean> getCarOtherGroupList(@QueryMap HashMap<String, String> params);

    @GET("saas/fleet/car/list")
    Observable<CarListCDMSBean> getOtherGroupCarList(@QueryMap HashMap<String, String> params);

    @POST("saas/fee/reimburse")
    Observable<BaseResult> operatorReimbursed(@Body HashMap<String, String> params);

    @Multipart
    @POST("upload/voice")
    Observable<VoiceUploadBean> uploadVoice(@Part() MultipartBody.Part body);

    @POST("upload/voice")
    Observable<VoiceUploadBean> uploadVoice(@Body() RequestBody body);

    /**
     * Adds a text part named description before the file part; Retrofit puts the name in that
     * part's form-data header and takes its content type from the RequestBody.
     */
    @Multipart
    @POST("upload/voice")
    Observable<VoiceUploadBean> uploadVoice(@Part("description") RequestBody description, @Part() MultipartBody.Part body);

    /**
     * Takes a prebuilt RequestBody like the second voice overload, so the caller fixes the
     * encoding.
     */
    @POST("upload/image")
    Observable<BillUploadImageBean> uploadPics(@Body() RequestBody body);

    @POST("saas/foreign/balance")
    Observable<ForeignResultBean> getBalanceResultBean(@Body HashMap<String, Object> params);

    @GET("saas/foreign/list")
    Observable<ForeignMoneyListBean> getForeignList(@QueryMap HashMap<String, String> params);

    @GET("saas/foreign/detail")
    Observable<ForeignDetailListBean> getForeignDetailList(@QueryMap HashMap<String, String> params);

    @POST("saas/yardman/{action}")
    Observable<BaseResult> modifyjidiao(@Path("action") String action, @QueryMap HashMap<String, String> params);


}
