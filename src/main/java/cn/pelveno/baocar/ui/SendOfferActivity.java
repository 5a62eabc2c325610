/*
 * Collects a price quote for one order and sends it to the server. initPresenter reads the order
 * number, type, status and user id from the intent. It then calls selectData, which fetches any
 * earlier bid for the order and refills the form with its non-zero values. For some order type and
 * status pairs it also asks CarPresenterImpl for the user's car list, and returnCarList then opens
 * ChooseCarTypeDialog. On submit, sendData adds the car stored locally under Content_id 0 and the
 * form values to a "modify" request. On success it opens a detail screen chosen by order type,
 * posts two RefreshBean events and closes.
 */
package cn.pelveno.baocar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.BinddingInfo;
import cn.pelveno.baocar.bean.CarBean;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.car.presenter.impl.CarPresenterImpl;
import cn.pelveno.baocar.car.view.CarView;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.database.greendao.CarBeanDao;
import cn.pelveno.baocar.database.greendao.EntityManager;
import cn.pelveno.baocar.eventbus.eventbean.RefreshBean;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.ChooseCarTypeDialog;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 我要报价的页面
 */
public class SendOfferActivity extends BaseActivity implements View.OnClickListener, CarView {
    @BindView(R.id.btn_offer)
    Button btn_offer;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_price_km)
    EditText et_price_km;
    @BindView(R.id.et_meals)
    EditText et_meals;
    @BindView(R.id.ll_sendorder)
    LinearLayout ll_sendorder;
    @BindView(R.id.et_hotel)
    EditText et_hotel;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.et_over_hour)
    EditText et_over_hour;
    @BindView(R.id.tv_area)
    TextView tv_area;
    private static final String TAG = "SendOfferActivity";
    /**
     * Request key for both the bid lookup and the quote submission, and also forwarded to the car
     * dialog and the detail screen; set in initPresenter and replaced in onNewIntent.
     */
    private String order_number;
    /**
     * Falls back to 2011 when the extra is absent; it decides whether the car list is requested at
     * start and which detail screen opens after a successful submit.
     */
    private int order_type;
    private CarPresenterImpl mCarPresenterImpl;
    /**
     * Read from the intent and passed on unchanged to the car dialog and the detail screens.
     */
    private String userid;
    private String name;
    ChooseCarTypeDialog chooseCarTypeDialog;
    /**
     * Defaults to 0 when the extra is absent; it is used only in the start-up car-list condition.
     */
    private int order_status;
    /**
     * Holds only the bid-lookup subscription, so onDestroy can stop its callbacks; the submit
     * request's subscription is not kept.
     */
    private Disposable mBindingDisposable;

    @Override
    protected void leftImgClick() {
        SendOfferActivity.this.finish();
    }


    /**
     * On a re-delivered intent only the order number and type are refreshed before showView runs;
     * userid, order_status and the form contents keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        order_number = intent.getStringExtra("order_number");
        order_type = intent.getIntExtra("order_type", 2011);
        showView();
    }

    /**
     * Looks up the locally stored car whose Content_id is 0 (greenDAO's unique() gives null when
     * there is none) and shows its title, then focuses the price field and toggles the soft
     * keyboard.
     */
    private void showView() {
        CarBean carBean = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (carBean != null) {
            tv_area.setText(carBean.getTitle());
        }
        //弹出键盘
        et_money.setSelection(et_money.getText().length());
        et_money.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it opens the keyboard only if the
        // keyboard is hidden at this point.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void initPresenter() {
        LogUtil.e("ssssssss", order_status + "-------------" + order_type);
        order_number = getIntent().getStringExtra("order_number");
        order_type = getIntent().getIntExtra("order_type", 2011);
        order_number = getIntent().getStringExtra("order_number");
        order_status = getIntent().getIntExtra("order_status", 0);
        userid = getIntent().getStringExtra("userid");
        // Runs only after order_number has been read, because that value is the "order_num" key of
        // the bid lookup.
        selectData();
        //选择车辆
        if (order_type == 2011 || (order_type == 2111 & order_status == 1) || order_status == 8) {
            mCarPresenterImpl = new CarPresenterImpl();
            mCarPresenterImpl.attachView(this);
            mCarPresenterImpl.requestCarList("myList", order_number);
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return ll_sendorder;
    }

    /**
     * Sets the title, sizes the comment hint and wires the three clickable views; tv_area starts
     * empty and is filled only by showView.
     */
    @Override
    public void initView() {
        getTv_title().setText("报价");
        SpannableString s = new SpannableString("请输入其他补充信息");
        // The absolute 14dp span fixes the hint's size regardless of the EditText's own text size;
        // the true flag makes the unit dip rather than pixels.
        s.setSpan(new AbsoluteSizeSpan(14, true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        comment.setHint(new SpannableString(s));
        btn_offer.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_area.setText("");
    }


    /**
     * Loads any bid already made for this order and refills the form from it. Each amount is
     * copied only when it is not the string "0", so zero amounts leave the field blank with its
     * hint showing.
     */
    private void selectData() {
        // 查询该订单已有的报价信息并回填
        HashMap<String, Object> binddingParams = new HashMap<>();
        binddingParams.put("order_num", order_number);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .getOrderBinding("bidding", binddingParams)
                .map(new Function<BinddingInfo, BinddingInfo>() {
                    @Override
                    public BinddingInfo apply(BinddingInfo binddingInfo) throws Exception {
                        return binddingInfo;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BinddingInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBindingDisposable = d;
                    }

                    @Override
                    public void onNext(BinddingInfo result) {
                        // Closes the shared loading dialog on any server reply, whether or not the
                        // status is 200.
                        LoadingDialog.cancelDialogForLoading();
                        if (result.getStatus_code() == 200) {
                            // A 200 reply without a bid leaves the form as it is. The money,
                            // over_km, over_hour and meals checks call equals on the value itself,
                            // so those four values must be non-null strings.
                            if (result.getData().getBidding() != null) {
                                //若金额不为0，则设置金额
                                if (!result.getData().getBidding().getMoney().equals("0"))
                                    et_money.setText(result.getData().getBidding().getMoney());
                                //若里程不为0，则设置里程
                                if (!result.getData().getBidding().getOver_km().equals("0"))
                                    et_price_km.setText(result.getData().getBidding().getOver_km());
                                //若超时不为0，则设置超时金额
                                if (!result.getData().getBidding().getOver_hour().equals("0"))
                                    et_over_hour.setText(result.getData().getBidding().getOver_hour());
                                //若膳食费用不为0，则设置膳食费用
                                if (!result.getData().getBidding().getMeals().equals("0"))
                                    et_meals.setText(result.getData().getBidding().getMeals());
                                // The constant-first comparison lets a null hotel value pass
                                // without an exception; setText then receives that null.
                                if (!"0".equals(result.getData().getBidding().getHotel()))
                                    et_hotel.setText(result.getData().getBidding().getHotel());
                                // A bid count of 1 or more means a quote already exists, so both
                                // buttons switch to the price-change captions; a count of 0 keeps
                                // the layout's captions.
                                if (result.getData().getBidding().getBidding_times() >= 1) {
                                    btn_left.setText("取消改价");
                                    btn_offer.setText("确认改价");
                                }
                            }
                        } else {
                            Log.i("asaaa", result.getMessage().toString());
                            ToastUtils.showMessageLong(result.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a missing exception message into the text "null"
                        // instead of failing.
                        Log.i("asaaa", String.valueOf(e.getMessage()));
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * btn_left closes the page without sending anything. Each tap on tv_area creates and attaches
     * a new presenter and requests the car list again, and the result arrives in returnCarList.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_area:
                mCarPresenterImpl = new CarPresenterImpl();
                mCarPresenterImpl.attachView(this);
                mCarPresenterImpl.requestCarList("myList", order_number);
                break;
            case R.id.btn_offer:
                sendData();
                break;
        }
    }


    /**
     * Builds the quote from the form and submits it. When no stored car exists, driver_id and
     * driver_car_id are left out of the request entirely. The status sent is always 8.
     */
    private void sendData() {
        HashMap<String, Object> params = new HashMap<>();
        CarBean carBean = EntityManager.getInstance().getCarBeanDao().queryBuilder().where(CarBeanDao.Properties.Content_id.eq(0)).unique();
        if (carBean != null) {
            params.put("driver_id", carBean.getUser_id());
            params.put("driver_car_id", carBean.getCarid());
        }
        params.put("order_num", order_number);
        params.put("status", 8);
        // The total price is the only required field: a blank or whitespace-only entry shows a
        // short toast and returns before any request is made.
        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            ToastUtils.showMessageShort("请输入订单总价");
            return;
        } else {
            params.put("money", et_money.getText().toString().trim());
        }

        // Blank optional fields are left out of the map, so the server receives only the keys the
        // user actually filled in; trimmed values are what get sent.
        if (!TextUtils.isEmpty(et_price_km.getText().toString().trim())) {
            params.put("over_km", et_price_km.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_price_km.getText().toString().trim())) {
            params.put("over_km", et_price_km.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(et_over_hour.getText().toString().trim())) {
            params.put("over_hour", et_over_hour.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
            params.put("meals", et_meals.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_hotel.getText().toString().trim())) {
            params.put("hotel", et_hotel.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(comment.getText().toString().trim())) {
            params.put("comment", comment.getText().toString().trim());
        }

        // The subscription is not stored, so onDestroy does not cancel this request.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-orders.example/").createBaseApi()
                .modifyOfferPrice("modify", params)
                .map(new Function<BaseResult, BaseResult>() {

                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // On 200 the next screen is chosen by order type: 2011 opens the simple
                        // detail screen and 2111 the complex one. Any other type navigates nowhere
                        // but still posts the refresh events and finishes.
                        if (result.getStatus_code() == 200) {
                            ToastUtils.showMessageLong(result.getMessage().toString());
                            LogUtil.e(result.getMessage().toString());
                            if (order_type == 2011) {
                                UIHelperIntent.gotoOfferSimpleHomeDatalis(SendOfferActivity.this, userid, "", order_number, 111, 0);
                            } else if (order_type == 2111) {
                                UIHelperIntent.gotoOfferComplexHomeDetails(SendOfferActivity.this, userid, "", order_number, 111, 0);
                            }
                            //重新加载数据
                            EventBus.getDefault().post(new RefreshBean(0));
                            EventBus.getDefault().post(new RefreshBean(1));
                            SendOfferActivity.this.finish();
                        } else {
                            // On a non-200 reply the page stays open with its input intact, so the
                            // user can correct the quote and send it again.
                            ToastUtils.showMessageLong(result.getMessage());
                            LogUtil.e(result.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Presenter callback for requestCarList. The status code is checked first. A non-empty list
     * opens ChooseCarTypeDialog with the order fields and the list data, an empty list shows a
     * toast, and a null list does nothing.
     */
    @Override
    public void returnCarList(CarListBean carListBean) {
        //请求成功,关闭loading页
        if (carListBean.getStatus_code() == 200) {
            if (carListBean != null && carListBean.getData().getList() != null) {
                if (carListBean.getData().getList().size() > 0) {
                    LogUtil.e(TAG, GsonUtil.GsonString(carListBean));
                    LoadingDialog.cancelDialogForLoading();
                    Bundle bundle = new Bundle();
                    bundle.putString("order_number", order_number);
                    bundle.putInt("order_type", order_type);
                    bundle.putString("userid", userid);
                    bundle.putString("name", name);
                    // The list data goes into the Bundle as a Serializable, so the dialog receives
                    // it through its arguments.
                    bundle.putSerializable("data", carListBean.getData());
                    chooseCarTypeDialog = new ChooseCarTypeDialog();
                    chooseCarTypeDialog.setArguments(bundle);
                    chooseCarTypeDialog.show(getSupportFragmentManager(), TAG);
                } else {
                    ToastUtils.showMessageShort("您还没有符合该订单的车辆");
                }

            }
        } else {
            // The int status code is joined directly to the message, so 500 with "error" shows as
            // "500error".
            ToastUtils.showMessageShort(carListBean.getStatus_code() + carListBean.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        // Disposes the pending bid lookup before the activity is torn down, so its callbacks no
        // longer write to the views or the dialog.
        if (mBindingDisposable != null && !mBindingDisposable.isDisposed()) {
            mBindingDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sendorder;
    }
}
