/*
 * Runs the expense form for one bill, either new or edited, and sends it to the server through
 * UploadBillPresenterImpl. The intent flag isCarPayout picks the layout. A vehicle expense gets
 * eleven fee fields, which add into a debounced running total. Any other expense gets one
 * description, one amount and one date. Editing, marked by a fee_id other than -1, loads the
 * stored record, fills the views in updateView and sends the same id back on save. Orders, cars
 * and plate numbers chosen on other screens arrive as EventBus events and are kept in fields that
 * requestData reads when building the form map. Photos are uploaded right after they are picked,
 * and only the returned URLs are kept and later sent as one comma-joined string.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.BillUploadImageBean;
import cn.pelveno.baocar.bean.CarBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.bean.BillDetailEvent;
import cn.miritor.cheduidingding.bills.bean.CarSelectEvent;
import cn.miritor.cheduidingding.bills.bean.ConnectedOrderEvent;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;
import cn.miritor.cheduidingding.bills.bean.RevenueOperatorEvent;
import cn.miritor.cheduidingding.bills.bean.UploadChooseCarBean;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarCDMSActivity2;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.feedback.ImagesDetailActivity;
import cn.miritor.cheduidingding.photo.PhotoSelectActivity;
import cn.miritor.cheduidingding.photo.adapter.GrideViewAdapter;
import cn.miritor.cheduidingding.photo.helper.AppFileHelper;
import cn.miritor.cheduidingding.photo.helper.PhotoHelper;
import cn.miritor.cheduidingding.photo.presenter.impl.UploadBillPresenterImpl;
import cn.miritor.cheduidingding.photo.view.UploadBillView;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.example.photo.bean.ImageInfo;
import com.example.photo.widget.SelectPhotoMenuPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支出上传
 */
public class BillUploadActivity extends BaseActivity implements UploadBillView, View.OnClickListener {

    private static final String TAG = "BillUploadActivity";
    /**
     * Looked up in initPresenter. In new mode it loads its field definitions itself, in edit mode
     * updateView fills it, and requestData checks its required entries before sending its list.
     */
    private CustomFeildFragment feildFragment;
    @BindView(R.id.et_mileage)
    EditText et_mileage;
    @BindView(R.id.et_parking_price)
    EditText et_parking_price;
    @BindView(R.id.et_totalpass_money)
    EditText et_totalpass_money;
    @BindView(R.id.et_fuel_bills)
    EditText et_fuel_bills;
    @BindView(R.id.et_meals)
    EditText et_meals;
    @BindView(R.id.et_hotel_expense)
    EditText et_hotel_expense;
    @BindView(R.id.et_water_expense)
    EditText et_water_expense;
    @BindView(R.id.et_maintenance_expense)
    EditText et_maintenance_expense;
    @BindView(R.id.et_fix_expense)
    EditText et_fix_expense;
    @BindView(R.id.et_washing_money)
    EditText et_washing_money;
    @BindView(R.id.et_driver_salary)
    EditText et_driver_salary;
    @BindView(R.id.et_other_expense)
    EditText et_other_expense;
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;
    @BindView(R.id.btn_save)
    StateButton btn_save;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    /**
     * Read from the launching intent in initView; each defaults to 0 when the extra is absent.
     * saas_car_id is the car id sent for a linked order when no CarSelectEvent has replaced it.
     */
    private int saas_order_id;
    private String begin_at;
    private String end_at;
    private int saas_order_car_id;
    private int saas_car_id;
    /**
     * Receives this activity as its view, so its results come back through returnUploadBillResult
     * and returnRevenueDetail.
     */
    private UploadBillPresenterImpl uploadBillPresenter;
    /**
     * Sum of the ten fee fields, rebuilt from zero by AddToTalMoney. Mileage is not part of it.
     */
    private float totalmoney;
    /**
     * Set only while requestData joins imageList, and sent as the "images" value.
     */
    private String img_Url;
    /**
     * -1 means a new expense. Any other value is the id of the record being edited; it is loaded
     * on start and sent back as "id".
     */
    private int fee_id;
    /**
     * URLs returned by the upload call. The same list instance backs grideViewAdapter, so changes
     * here show after notifyDataSetChanged.
     */
    private List<String> imageList = new ArrayList<>();
    private GrideViewAdapter grideViewAdapter;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.tv_driver_car)
    TextView tv_driver_car;
    @BindView(R.id.car_not_active)
    ImageView car_not_active;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_con_link)
    LinearLayout ll_con_link;
    @BindView(R.id.ll_title) //已经关联的订单类型为操作
    LinearLayout ll_title;
    @BindView(R.id.ll_new_add) //没有关联的订单类型时为支出
    LinearLayout ll_new_add;
    @BindView(R.id.et_carNumber) //车牌号
    EditText et_carNumber;
    @BindView(R.id.tv_use_date) //用车日期
    TextView tv_use_date;
    /**
     * True shows the vehicle fee layout and sends the individual fee keys. False shows the
     * single-amount layout and sends the amount as other_money.
     */
    private boolean isCarPayout;
    /**
     * Set only by returnRevenueDetail in edit mode. While it is null, the order-car screen and the
     * edit save use the event fields instead.
     */
    private MoneyDetailBean.DataBean mDetailBean;
    //能导入更多费用的布局
    @BindView(R.id.ll_con_more)
    LinearLayout llConMore;
    //只能导入停车费用
    @BindView(R.id.ll_con_park)
    LinearLayout llConPark;
    @BindView(R.id.iv_connect_order)
    ImageView ivConnectOrder;
    @BindView(R.id.tv_choose_order)
    TextView tvChooseOrder;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.ll_related_order)
    LinearLayout ll_related_order;
    @BindView(R.id.ll_right_order)
    LinearLayout ll_right_order;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.et_payout_content)
    EditText etPayoutContent;
    @BindView(R.id.et_payout_money)
    EditText etPayoutMoney;
    @BindView(R.id.ll_otherpayout)
    LinearLayout llOtherpayout;
    @BindView(R.id.sc_root)
    NestedScrollView sc_root;
    /**
     * The what value of the debounce message; handleMessage recomputes the total only for this
     * value.
     */
    private static final int EDIT_OK = 11111;
    /**
     * Holds the date in yyyy-MM-dd form for the server, set by the date picker or by updateView.
     * The display text of the date views uses a different format.
     */
    private String mDate;  //记录用车日期
    /**
     * The last car picked for a linked order. Its car_id takes priority over saas_car_id from the
     * intent and over the car id in the loaded record.
     */
    private CarSelectEvent mCarSelectEvent;
    /**
     * The order picked on ConnectedOrderActivity. A new expense with the linked-order layout
     * cannot be saved without it.
     */
    private ConnectedOrderEvent mConnectedOrderEvent;
    /**
     * Main-thread handler that runs the 800 ms debounced total update. onDestroy clears it so no
     * update reaches views after the screen is gone.
     */
    private Handler mHandler;
    /**
     * Result list from the picture picker. It is cleared before each picker launch, so no earlier
     * selection is carried into the new one.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    private String carName;
    /**
     * Created once on first use and then reused.
     */
    private SelectPhotoMenuPopup mSelectPhotoMenuPopup;
    private UploadChooseCarBean mChooseCarBean;

    @Override
    protected void leftImgClick() {
        // The title bar back button closes the screen without saving.
        finish();
    }

    @Override
    public void initPresenter() {

        // Must be resolved before the branches below, because the new-expense branch calls
        // requestNet on it right away.
        feildFragment = (CustomFeildFragment)
                getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        uploadBillPresenter = new UploadBillPresenterImpl(this);
        uploadBillPresenter.attachView(this);
        // Read here as well as in initView, so this method does not depend on which of the two the
        // base class runs first.
        fee_id = getIntent().getIntExtra("fee_id", -1);
        if (-1 != fee_id) {
            // Either order of the two init calls ends with this title: initView sets the "new"
            // title first and then switches to this one under the same fee_id check.
            getTv_title().setText("修改支出");
            //修改
            HashMap hashMap = new HashMap<>();
            // The record is fetched by id. The response comes back in returnRevenueDetail, which
            // fills every view.
            hashMap.put("id", String.valueOf(fee_id));
            uploadBillPresenter.getRevenueDetail(hashMap);
        } else {
            // Only a new expense loads empty field definitions here. In edit mode the fragment is
            // filled from the loaded record instead.
            feildFragment.requestNet("8");
        }

    }

    @Override
    protected View getLoadingTargetView() {
        // Gives the base class the scroll root when it asks for its loading target view.
        return sc_root;
    }

    @Override
    public void initView() {
        getTv_title().setText("新增支出");
        isShowMSGCount(false);
        // Registered before any screen that posts events can be opened from here. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        saas_order_id = getIntent().getIntExtra("saas_order_id", 0);
        saas_order_car_id = getIntent().getIntExtra("saas_order_car_id", 0);
        saas_car_id = getIntent().getIntExtra("saas_car_id", 0);
        // Defaults to false, so an intent without this extra opens the general expense layout.
        isCarPayout = getIntent().getBooleanExtra("isCarPayout", false);
        fee_id = getIntent().getIntExtra("fee_id", -1);
        if (-1 != fee_id) {
            getTv_title().setText("修改支出");
        }
        // Vehicle expense: only the linked-order header is hidden, so the plate and date block
        // stays visible until an order event switches the layout.
        if (isCarPayout) {  //车辆的的支出。这几个写死的
            ll_title.setVisibility(View.GONE);
        } else { //其他的支出,这几个写死的

            // General expense: every vehicle block is hidden and only the content, amount and date
            // block is shown.
            ll_new_add.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);
            llConMore.setVisibility(View.GONE);
            llConPark.setVisibility(View.GONE);
            llOtherpayout.setVisibility(View.VISIBLE);
        }

        tv_use_date.setOnClickListener(this);
        tvChooseOrder.setOnClickListener(this);
        ivConnectOrder.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        ll_related_order.setOnClickListener(this);
        tvSelectDate.setOnClickListener(this);
        // Shown as sent by the caller. It can be replaced later by a CarSelectEvent.
        carName = getIntent().getStringExtra("carName");
        tv_driver_car.setText(carName);
        begin_at = getIntent().getStringExtra("begin_at");
        end_at = getIntent().getStringExtra("end_at");
        // With begin_at "A" and no end_at, the text is "A". With end_at "B", the text becomes
        // "A——B".
        if (TextUtils.isEmpty(end_at)) {
            tv_date.setText(begin_at);
        } else {
            tv_date.setText(begin_at + "——" + end_at);
        }
        btn_save.setOnClickListener(this);
        // Must run after the views are bound, because it attaches watchers to each fee EditText
        // and creates mHandler.
        initTextChangeListener();
        /**初始化九宫格相关*/
        initPreviewImageView();

        // Opens the car chooser with type 3 through a plain startActivity, not for a result.
        car_not_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillUploadActivity.this, ChooseCarCDMSActivity2.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });


    }


    /**
     * 检测所有输入的费用,然后返回总费用
     */
    private void initTextChangeListener() {
        //设置 handler  对于短时间(小于1s)的快速输入,避免更新过渡
        mHandler = new Handler() {
            // Runs on the main thread, so AddToTalMoney can touch the views directly.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only EDIT_OK messages trigger a recompute. The message is sent by mRunnable once
                // typing has paused.
                if (EDIT_OK == msg.what) {
                    AddToTalMoney();
                    Log.d(TAG, "handleMessage() returned:输入完成 ");
                }
            }
        };
        // Mileage only gets the two-decimal limit. It posts no debounce, because it is not part of
        // the total.
        et_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // "12.345" has the dot at index 2 and a length of 6, so 6 - 2 - 1 = 3 digits after
                // it. The check deletes index 5, leaving "12.34".
                String temp = s.toString();   //限制小数位数
                int num_dian = temp.indexOf(".");
                if (num_dian >= 0) {
                    if (temp.length() - num_dian - 1 > 2) {
                        ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                        // Editing s here fires this watcher again, so a longer tail is trimmed one
                        // character per pass until two decimals remain.
                        s.delete(num_dian + 3, num_dian + 4);
                    }
                }
            }
        });
        //添加runnable 对全部费用输入框监听 然后800毫秒之后获取所有的数值
        et_parking_price.addTextChangedListener(new TextWatcher() {
            // Cancelling the pending runnable on every keystroke means a burst of typing leads to
            // a single recompute.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //每次输入先 移除
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Trim the decimals first, so the recompute 800 ms later reads the corrected text.
            @Override
            public void afterTextChanged(Editable s) {
                //控制小数点 2位。
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });

        // Same pattern as the parking field: cancel before the change, trim the decimals and post
        // again after it. The ten fee watchers differ only in which EditText they watch.
        et_totalpass_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });

        // Each of these watchers shares the one mRunnable, so a change in any fee field restarts
        // the same 800 ms wait.
        et_fuel_bills.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });

        et_meals.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });

        et_hotel_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });


        et_water_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });

        et_maintenance_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_fix_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_washing_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_driver_salary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        // Last of the watchers that feed the total. The remark and general expense fields have
        // none, so they never change tv_total_money.
        et_other_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                //加入队列
                mHandler.postDelayed(mRunnable, 800);
            }
        });
    }

    /**
     * 线程控制，添加更新
     */
    private Runnable mRunnable = new Runnable() {
        // Only sends EDIT_OK; the work itself is done in handleMessage on the same handler.
        @Override
        public void run() {
            // An instance field initialiser, so the runnable exists before initView attaches the
            // watchers that post it.
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };


    /**
     * 小数位数控制
     */
    private void AddMoney(Editable s) {

        // Same rule as the mileage watcher: at most two digits after the first dot. The delete
        // removes only one character per call.
        String temp = s.toString();   //限制小数位数
        int num_dian = temp.indexOf(".");
        if (num_dian >= 0) {
            if (temp.length() - num_dian - 1 > 2) {
                ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                // num_dian + 3 is the position of the third decimal digit. For "7.123" it is index
                // 4, so the "3" is removed.
                s.delete(num_dian + 3, num_dian + 4);
            }
        }
    }


    /**
     * 计算所有费用的总和
     */
    private void AddToTalMoney() {
        // Rebuilt from zero each time, so a cleared field lowers the total rather than leaving its
        // old amount.
        totalmoney = 0;
        if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
            totalmoney += parseFee(et_parking_price.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
            totalmoney += parseFee(et_totalpass_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
            totalmoney += parseFee(et_fuel_bills.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
            totalmoney += parseFee(et_meals.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
            totalmoney += parseFee(et_hotel_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
            totalmoney += parseFee(et_water_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
            totalmoney += parseFee(et_maintenance_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
            totalmoney += parseFee(et_fix_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_washing_money.getText().toString().trim())) {
            totalmoney += parseFee(et_washing_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_driver_salary.getText().toString().trim())) {
            totalmoney += parseFee(et_driver_salary.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
            totalmoney += parseFee(et_other_expense.getText().toString().trim());
        }
        // Float concatenation gives one decimal at minimum: 12.5 and 30 give "42.5元", and all
        // fields empty give "0.0元".
        tv_total_money.setText(totalmoney + "元");
    }

    /**
     * Text that is not a number counts as 0. "." and "abc" both return 0, while "12." parses to
     * 12.0.
     */
    private float parseFee(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void initPreviewImageView() {

        // The adapter holds imageList itself, so any change to the list needs notifyDataSetChanged
        // to show.
        grideViewAdapter = new GrideViewAdapter(this, imageList);//得到数据适配器
        // Five thumbnails per row.
        gridLayoutManager = new GridLayoutManager(this, 5);//设置每行有几列：
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(grideViewAdapter);

        //相关监听
        grideViewAdapter.setOnImageClickListener(new GrideViewAdapter.OnImageClickListener() {
            @Override
            public void onAddPhoto() {
                startSelectPic();
            }

            @Override
            public void onShowDetail(String url) {
                showIMAGE(url);
            }

        });
        // Removes the URL by its grid position. Only the local list changes; nothing is deleted on
        // the server.
        grideViewAdapter.setOnDeleteClickListener(new GrideViewAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                imageList.remove(position);
                //刷新列表
                grideViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 查看大图
     */
    private void showIMAGE(String url) {
        // Opens the large-image screen with the URL and a start position in a Bundle under the
        // keys that screen reads.
        Intent intent = new Intent(BillUploadActivity.this, ImagesDetailActivity.class);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        int[] location = new int[2];
        int height = location[1] + statusBarHeight;

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_IMAGE_URL_TAG", url);
        bundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
        bundle.putInt("INTENT_IMAGE_Y_TAG", height);
        intent.putExtras(bundle);
        startActivity(intent);
        // Zero animation resources turn off the default activity transition.
        overridePendingTransition(0, 0);
    }


    private void startSelectPic() {
        // Cleared so selectionMedia below starts the picker with nothing preselected.
        mMediaList.clear();
        // maxSelectNum is 10 minus the images already uploaded: with 3 in the grid, 7 more can be
        // picked. Compression is on, which is why uploadPicture reads getCompressPath. Request
        // code 1000 must match onActivityResult.
        PictureSelector.create(BillUploadActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)// 主题样式
                .maxSelectNum(10 - imageList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)// 多选
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(mMediaList)// 是否传入已选图片
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 图片裁剪质量,默认90 int
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(1000);
    }

    /**
     * Camera and album options. The album path starts PhotoSelectActivity with the adapter's
     * remaining count and the same request code 1000 as the gallery picker.
     */
    private void showSelectPhotoPopup() {
        if (mSelectPhotoMenuPopup == null) {
            mSelectPhotoMenuPopup = new SelectPhotoMenuPopup(this);
            mSelectPhotoMenuPopup.setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {
                @Override
                public void onShootClick() {
                    PhotoHelper.fromCamera(BillUploadActivity.this, false);
                }

                @Override
                public void onAlbumClick() {
                    ToastUtils.showMessageLong("手机相册选择");
                    Intent intent = new Intent(BillUploadActivity.this, PhotoSelectActivity.class);
                    intent.putExtra("maxSelectCount", grideViewAdapter.getRestCount());
                    BillUploadActivity.this.startActivityForResult(intent, 1000);
                }
            });
        }

        mSelectPhotoMenuPopup.showPopupWindow();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so nothing is uploaded.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The picked media replace mMediaList and are uploaded at once; only the returned URLs
            // are kept.
            mMediaList = PictureSelector.obtainMultipleResult(data);
            uploadPicture(mMediaList);
        }
    }

    private void uploadPicture(List<LocalMedia> mMediaList) {
        // FORM type gives a multipart/form-data body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Shown before the request. Every onNext and onError path below cancels it.
        LoadingDialog.showDialogForLoading(BillUploadActivity.this);
        if (mMediaList != null) {
            int i = 0;  //表单字段序号
            //往builder里添加照片.
            for (LocalMedia localMedia : mMediaList) {
                // The compressed copy is uploaded, not the original.
                String path = localMedia.getCompressPath();
                File file = new File(path);
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Parts are named imgfile0, imgfile1 and so on in pick order.
                builder.addFormDataPart("imgfile" + i, file.getName(), photoRequestBody);
                i++;
            }
        }
        // Builds a Retrofit service for the given base URL on each call.
        ApiService api = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-app.example/").create(ApiService.class);
        // The map step returns its input unchanged. The response is handled in onNext.
        api.uploadPicture("image", builder.build())
                .map(new Function<BillUploadImageBean, BillUploadImageBean>() {
                    @Override
                    public BillUploadImageBean apply(BillUploadImageBean billUploadImageBean) throws Exception {
                        return billUploadImageBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BillUploadImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BillUploadImageBean billUploadImageBean) {
                        // Only status 200 adds images. Any other status shows a failure toast and
                        // leaves the grid as it was.
                        if (billUploadImageBean.getStatus_code() == 200) {
                            Map<String, String> data = billUploadImageBean.getData();
                            for (String key : data.keySet()) {
                                LogUtil.e("img_url-----", data.get(key));
                                // Each returned URL is added at the end of the list, after the
                                // images already in the grid.
                                imageList.add(imageList.size(), data.get(key));
                            }
                            grideViewAdapter.notifyDataSetChanged();
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                        // Runs on both paths, so the dialog also closes when the status is not
                        // 200.
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, e.toString());
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppFileHelper.initStroagePath(this);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves the save button, order links, customer row and both date views.
        switch (v.getId()) {
            case R.id.btn_save:
                requestData();
                break;
            // This case has no break, so a tap on the icon runs the tv_choose_order case and opens
            // the same order screen.
            case R.id.iv_connect_order: //跳转到关联订单界面


            case R.id.tv_choose_order://跳转到关联订单界面
                startActivity(ConnectedOrderActivity.class);
                break;
            case R.id.ll_customer://跳转到订单车辆界面
                // Acts only while the linked-order header is shown. The loaded record's order id
                // is preferred over a freshly picked order.
                if (ll_title.getVisibility() == View.VISIBLE) {
                    if (mDetailBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", String.valueOf(mDetailBean.getSaas_order_id()));
                        startActivity(OrderCarsActivity.class, bundle);
                    } else if (mConnectedOrderEvent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", mConnectedOrderEvent.getOrder_id());
                        startActivity(OrderCarsActivity.class, bundle);
                    } else {
                        ToastUtils.showMessageShort("请先关联订单");
                    }
                }
                break;
            case R.id.ll_related_order:
                // Edit mode blocks re-linking, so the order of an existing record is never changed
                // here.
                if (fee_id != -1) {
                    ToastUtils.showMessageShort("不可修改关联订单");
                    return;
                }
                startActivity(ConnectedOrderActivity.class);
                break;


            // Both date views go through selectorDate, which writes the same mDate, so the last
            // pick is the one sent.
            case R.id.tv_select_date: //新增支出的日期选择。
                selectorDate(tvSelectDate);
                break;
            case R.id.tv_use_date:
                // The keyboard is hidden first, so the wheel picker is not covered.
                AppKeyBoardMgr.hideInputMethod(BillUploadActivity.this);
                selectorDate(tv_use_date);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the form map in three stages. First comes identity: order and car, plate and date, or
     * the record id. Then the fee fields for the current mode, and finally custom fields and
     * images. Any failed check shows a toast and returns before the presenter is called, so
     * nothing is sent.
     */
    private void requestData() {
        HashMap hashMap = new HashMap<>();
        // New expense. The branch depends on whether an order event has switched to the
        // linked-order header.
        if (fee_id == -1) {
            // The linked-order header appears only after a ConnectedOrderEvent or a loaded record
            // with an order number, so a null event here means neither has happened.
            if (ll_title.getVisibility() == View.VISIBLE) {
                if (mConnectedOrderEvent == null) {
                    ToastUtils.showMessageShort("数据出错!");
                    return;
                }
                hashMap.put("saas_order_id", mConnectedOrderEvent.getOrder_id()); //关联的订单id
                if (!TextUtils.isEmpty(tv_driver_car.getText().toString().trim())) {
                    // The car label must not be empty, because the sent id comes from the picked
                    // event or, failing that, from the intent's saas_car_id.
                    hashMap.put("saas_car_id", mCarSelectEvent != null ? mCarSelectEvent.car_id : String.valueOf(saas_car_id)); //这里车辆id 会变化
                } else {
                    ToastUtils.showMessageShort("请选择车辆");
                    return;
                }
            } else {
                // Vehicle expense without an order needs both a plate and a date. A general
                // expense checks its date later, in the fee stage.
                if (isCarPayout) {
                    if (TextUtils.isEmpty(et_carNumber.getText())) {
                        ToastUtils.showMessageLong("请输入车牌号");
                        return;
                    }
                    hashMap.put("car_number", String.valueOf(et_carNumber.getText().toString().trim()));
                    if (TextUtils.isEmpty(mDate)) {
                        ToastUtils.showMessageLong("请选择日期");
                        return;
                    } else {
                        hashMap.put("begin_at", mDate);
                    }
                }
            }
        } else {
            // Edit mode: the id alone identifies the record, and the checks depend on the layout
            // updateView chose.
            hashMap.put("id", String.valueOf(fee_id));
            if (isCarPayout) {
                if (ll_title.getVisibility() == View.VISIBLE) {
                    // Takes the order id from the loaded record. A car picked during this edit
                    // wins over the stored car id, and if neither exists no saas_car_id is sent.
                    hashMap.put("saas_order_id", String.valueOf(mDetailBean.getSaas_order_id()));
                    if (mCarSelectEvent != null) {
                        hashMap.put("saas_car_id", mCarSelectEvent.car_id);
                    } else if (!TextUtils.isEmpty(mDetailBean.getSaas_car_id())) {
                        hashMap.put("saas_car_id", mDetailBean.getSaas_car_id());
                    }
                } else {
                    if (TextUtils.isEmpty(et_carNumber.getText())) {
                        ToastUtils.showMessageLong("请输入车牌号");
                        return;
                    }
                    hashMap.put("car_number", String.valueOf(et_carNumber.getText().toString().trim()));
                    if (TextUtils.isEmpty(mDate)) {
                        ToastUtils.showMessageLong("请选择日期");
                        return;
                    } else {
                        hashMap.put("begin_at", mDate);
                    }
                }

            }

        }
        // Fee keys are added only for non-empty fields, so a blank field is left out instead of
        // being sent as zero.
        if (isCarPayout) {

            if (!TextUtils.isEmpty(et_mileage.getText().toString().trim())) {
                hashMap.put("current_km", et_mileage.getText().toString().trim());  //里程数
            }
            if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
                hashMap.put("park_money", et_parking_price.getText().toString().trim());   //停车费用
            }
            if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
                hashMap.put("toll_money", et_totalpass_money.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
                hashMap.put("oil_money", et_fuel_bills.getText().toString().trim());   //加油费用（选填）
            }
            if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
                hashMap.put("meal_money", et_meals.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
                hashMap.put("hotel_money", et_hotel_expense.getText().toString().trim());  //住宿费用（选填）
            }
            if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
                hashMap.put("water_money", et_water_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
                hashMap.put("maintain_money", et_maintenance_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
                hashMap.put("repair_money", et_fix_expense.getText().toString().trim());   //修理费用（选填）
            }
            if (!TextUtils.isEmpty(et_washing_money.getText().toString().trim())) {
                hashMap.put("washing_money", et_washing_money.getText().toString().trim());  //洗车费用（选填）
            }
            if (!TextUtils.isEmpty(et_driver_salary.getText().toString().trim())) {
                hashMap.put("driver_salary", et_driver_salary.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
                hashMap.put("other_money", et_other_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_beizhu.getText().toString().trim())) {
                hashMap.put("remark", et_beizhu.getText().toString().trim());   //备注
            }
            // totalmoney is recalculated here, so the value sent matches the fee fields above.
            AddToTalMoney();
            // The float is sent as text, e.g. "42.5"; with no fees filled in, "0.0" is sent.
            hashMap.put("total_money", String.valueOf(totalmoney));
        } else {

            //下边是保存的参数
            if (TextUtils.isEmpty(mDate)) {
                ToastUtils.showMessageLong("请选择日期");
                return;
            }
            // A general expense always needs a date, new or edited, since mDate is also filled
            // from the loaded record.
            hashMap.put("begin_at", mDate);

            // For a general expense the description travels as "remark". An empty one shows the
            // field's own hint as the error.
            String content = etPayoutContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                hashMap.put("remark", content);
            } else {
                ToastUtils.showMessageShort(etPayoutContent.getHint().toString());
                return;
            }

            String money = etPayoutMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(money)) {
                // The amount is parsed as a number and must be greater than 0.
                if (parseFee(money) > 0) {
                    // Sent as the user typed it, not as the parsed float. "0.00" parses to 0 and
                    // "abc" parses to 0, so both are rejected.
                    hashMap.put("other_money", money);
                } else {
                    ToastUtils.showMessageShort("支出费用需要大于0");
                    return;
                }

            } else {
                ToastUtils.showMessageShort(etPayoutMoney.getHint().toString());
                return;

            }
        }

        //自定义字段
        if (feildFragment != null) {
            // Skipped when the fragment has no fields, so no definable_fields key is sent.
            if (feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
                List<CustomFeildListBean.DataBean.ListBean> customDefinedList = feildFragment.getCustomDefinedList();
                for (int i = 0; i < customDefinedList.size(); i++) {
                    // The first required field with an empty value stops the save and names that
                    // field.
                    if (customDefinedList.get(i).getIs_required() == 1 && TextUtils.isEmpty(customDefinedList.get(i).getValue())) {
                        ToastUtils.showMessageShort("请填写自定义字段:" + customDefinedList.get(i).getName());
                        return;
                    }
                }
                // The list object itself is put into the map, not a string form of it.
                hashMap.put("definable_fields", customDefinedList);
            }
        }
        if (imageList.size() > 0) {
            // Joins the URLs with commas: ["a", "b"] gives "a,b".
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                stringBuffer.append(imageList.get(i));
                stringBuffer.append(",");
                // Recomputed on every pass, so after the loop it holds every URL without the
                // trailing comma.
                img_Url = stringBuffer.substring(0, stringBuffer.length() - 1);  //去掉最后一个逗号（,）
                Log.i("updatePhotoUrl", img_Url);
            }
            // Sent only when at least one image was uploaded. With none, img_Url may still hold an
            // older value, but it is not put into the map.
            hashMap.put("images", img_Url);
        }

        LogUtil.e(TAG, "hashMap" + GsonUtil.GsonString(hashMap));//先整理 表单填写
        // The reply arrives in returnUploadBillResult.
        uploadBillPresenter.saveUploadBill(hashMap);
    }

    /**
     * Called with the save result. Only status 200 closes the screen; any other status shows the
     * server message and keeps the form for another try.
     */
    @Override
    public void returnUploadBillResult(BaseResult baseResult) {
        LogUtil.e(TAG, GsonUtil.GsonString(baseResult));
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageShort(baseResult.getMessage());
            // Result code 111 tells a screen that started this one for a result that a save
            // happened.
            setResult(111, new Intent());//执行结果
            //提交支出之后发送通知
            RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
            // Two events are posted so subscribers such as list and detail screens can refresh;
            // type 11 marks this as an expense submit.
            revenueOperatorEvent.setType(11);
            EventBus.getDefault().post(revenueOperatorEvent);
            EventBus.getDefault().post(new BillDetailEvent());
            finish();
        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    /**
     * Edit-mode load result. Any status other than 200 leaves the form as initView set it up.
     */
    @Override
    public void returnRevenueDetail(MoneyDetailBean moneyDetailBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(moneyDetailBean));
        if (moneyDetailBean.getStatus_code() == 200) {
            mDetailBean = moneyDetailBean.getData();
            updateView(mDetailBean);
        }
    }

    /**
     * Switches the layout to match the stored record, then fills the fields. It must run on the
     * main thread, because it writes to views directly.
     */
    private void updateView(MoneyDetailBean.DataBean data) {
        String order_num = data.getOrder_num();
        // An order number means the record is linked to an order, so the linked header replaces
        // the plate and date block.
        if (!TextUtils.isEmpty(order_num)) {
            ll_related_order.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.VISIBLE);
            ll_new_add.setVisibility(View.GONE);
            tv_order.setText(order_num);
            tv_driver_car.setText(data.getCar_number());
            tv_date.setText(data.getBegin_at());
        } else {  //这里开始走新加支出的传送过来的值。如果是没有关联则支出数据填充到这里。其他支出直接不变化

            // An unlinked vehicle expense shows the plate and date block. A general expense keeps
            // the layout set in initView.
            if (isCarPayout) {
                ll_con_link.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_new_add.setVisibility(View.VISIBLE);
                et_carNumber.setText(data.getCar_number());
                tv_use_date.setText(data.getBegin_at());
            }
        }
        // Copied so a save without picking a date again still sends the stored date.
        mDate = data.getBegin_at();
        // Setting the fee texts fires their watchers, so the total shows about 800 ms after
        // loading.
        if (isCarPayout) {
            et_parking_price.setText(data.getPark_money());
            et_totalpass_money.setText(data.getToll_money());
            et_fuel_bills.setText(data.getOil_money());
            et_meals.setText(data.getMeal_money());
            et_hotel_expense.setText(data.getHotel_money());
            et_water_expense.setText(data.getWater_money());
            et_maintenance_expense.setText(data.getMaintain_money());
            et_fix_expense.setText(data.getRepair_money());
            et_washing_money.setText(data.getWashing_money());
            et_driver_salary.setText(data.getDriver_salary());
            et_other_expense.setText(data.getOther_money());
            et_beizhu.setText(data.getRemark());
        } else {

            etPayoutContent.setText(data.getRemark());
            etPayoutMoney.setText(data.getOther_money());
            tvSelectDate.setText(mDate);

        }

        // Stored URLs are handed to the adapter so the grid shows them.
        List<String> images = data.getImages();
        if (images != null && images.size() > 0) {
            grideViewAdapter.addData(images);
        }
        // Read-only flag aside, the stored field values are handed to the fragment, so requestData
        // validates and sends them again.
        List<CustomFeildListBean.DataBean.ListBean> definable_fields = data.getDefinable_fields();
        if (definable_fields != null && definable_fields.size() > 0) {
            if (feildFragment != null)
                feildFragment.init(definable_fields, true);
        }
    }

    /**
     * 选择用车日期或者租车日期
     *
     * @param dateView 显示所选日期的控件
     */
    private void selectorDate(View dateView) {

        /*设置日期启动时间 */
        Calendar selectedDate = Calendar.getInstance();

        /*设置日期的起止时间*/
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based; the value read here is passed back to set unchanged, so
        // no adjustment is needed.
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);

        selectedDate.set(year, month, day);
        // The wheel allows dates from the same day one year earlier up to today, with today
        // preselected.
        startDate.set(year - 1, month, day);
        endDate.set(year, month, day);

        // The chosen date is kept in two formats: yyyy-MM-dd in mDate for the request, and a
        // year-month-day Chinese form on the view that opened the picker.
        TimePickerBuilder kPickerBulider = new TimePickerBuilder(BillUploadActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A new formatter is made on each pick; it is not shared between threads.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mDate = format.format(date);//发送到服务器的时间
                format = new SimpleDateFormat("yyyy年MM月dd日");
                String dateStr = format.format(date);//界面显示的时间
                ((TextView) dateView).setText(dateStr);
            }
        });

        //时间选择器初始数据设置
        kPickerBulider.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)
                .setSubCalSize(16) //确定取消按钮大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//设置分割线的颜色
                .setTextColorCenter(0xff555555)//设置选中项的颜色
                .setLineSpacingMultiplier(2.2f)  //设置行间距
                .setTextColorOut(0xff888888)//设置没有被选中的项的颜色
                .setBgColor(0xffffffff)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false);//是否显示为对话框样式

        // The builder only holds settings; the picker is created and shown here on every call.
        kPickerBulider.build().show();
    }

    /**
     * Pending debounce runnables and EDIT_OK messages are removed, so AddToTalMoney never runs
     * after the views are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Balances the register in initView, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uploadbill;
    }

    /**
     * Fills the plate field from a posted car. It does not change the layout or any ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarBean carBean) {
        et_carNumber.setText(carBean.getCar_number());
    }

    /**
     * 选择车辆事件接收
     *
     * @param chooseCarBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadChooseCarBean chooseCarBean) {
        // Kept, and its plate is shown in the field that requestData reads as car_number.
        mChooseCarBean = chooseCarBean;
        et_carNumber.setText(chooseCarBean.getCar_number());
    }

    /**
     * 选择订单
     *
     * @param connectedOrderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectedOrderEvent connectedOrderEvent) {
        // Picking an order switches a vehicle expense to the linked layout, which makes
        // requestData send the order and car ids instead of a plate and date.
        ll_title.setVisibility(View.VISIBLE);
        ll_new_add.setVisibility(View.GONE);
        ll_related_order.setVisibility(View.VISIBLE);
        tv_order.setText(connectedOrderEvent.getOrder_num());
        tv_date.setText(connectedOrderEvent.getGo_time());
        // Stored last. requestData reads its order id, and the customer row passes it to
        // OrderCarsActivity.
        mConnectedOrderEvent = connectedOrderEvent;
    }

    /**
     * 选择车辆信息
     *
     * @param carSelectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarSelectEvent carSelectEvent) {
        // Updates the car label that requestData checks for emptiness, and stores the event whose
        // car_id is then sent.
        tv_driver_car.setText(carSelectEvent.car_number);
        mCarSelectEvent = carSelectEvent;
    }

}
