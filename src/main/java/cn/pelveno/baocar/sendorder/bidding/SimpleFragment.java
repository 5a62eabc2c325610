/*
 * Builds and submits a bidding order from a single free-text form: trip time, trip description,
 * seat count, car age, an optional invoice title, optional passenger contact, and visibility,
 * anonymity and pay options. When the fragment arguments carry an order_num, initView asks
 * OnePriceSendPresenterImpl for that order's detail. retrunOrderHistoryInfo then passes the result
 * to initOrderInfo, which fills the form and sets mOrderInfoApplied so later onResume calls stop
 * resetting the layout from the stored home_type. Checkbox listeners keep the shared int fields
 * is_tailwind, isNeed_anonymous, order_display and pay_type in step with the boxes and undo
 * forbidden combinations. On the issue button, startSendOrder validates the form and builds a
 * parameter map, showNoteOrderInfo sends it only after the user confirms, and retrunSendOrderBean
 * reports the outcome.
 */
package cn.pelveno.baocar.sendorder.bidding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseFragment;
import cn.pelveno.baocar.bean.OnePriceSendOrderBean;
import cn.pelveno.baocar.bean.OrderHistoryInfoBean;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.OnePriceSendPresenterImpl;
import cn.pelveno.baocar.wallet.view.IOneSimpleSendOrder;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.CustomDatePicker;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.WheelView;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.miritor.cheduidingding.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the presenter's view through IOneSimpleSendOrder. The loading, error and network
 * callbacks have empty bodies, so only the two retrun callbacks give the user feedback.
 */
public class SimpleFragment extends BaseFragment implements View.OnClickListener, IOneSimpleSendOrder {

    private static final String TAG = "SimpleFragment";
    @BindView(R.id.tv_cartime)
    public TextView tv_cartime;
    @BindView(R.id.tv_cartime1)
    public TextView tv_cartime1;
    @BindView(R.id.cd_remarks)
    public ClearEditText cd_remarks;
    @BindView(R.id.tv_selectcarage)
    public TextView niceSpinner;
    @BindView(R.id.tv_selectseat)
    public TextView tv_selectseat;
    @BindView(R.id.cb_is_tailwind)
    public CheckBox cb_is_tailwind;
    @BindView(R.id.cb_is_nickname)
    public CheckBox cb_is_nickname;
    @BindView(R.id.cb_is_tailwind2)
    public CheckBox cb_is_tailwind2;
    @BindView(R.id.btn_issue)
    public Button btn_issue;
    @BindView(R.id.cb_need_invoice)
    public CheckBox cb_need_invoice;
    @BindView(R.id.tv_invoice_header)
    public TextView tv_invoice_header;
    @BindView(R.id.tv_passenger_contace2)
    public TextView tv_passenger_contace2;
    @BindView(R.id.tv_change_contact2)
    public TextView tv_change_contact2;
    @BindView(R.id.tv_vinheader_change)
    public TextView tv_vinheader_change;
    @BindView(R.id.cb_pessenger_show)
    public CheckBox cb_pessenger_show;
    @BindView(R.id.ll_con_iswind)
    public LinearLayout ll_con_iswind;
    @BindView(R.id.cb_all_city)
    public CheckBox cb_all_city;

    @BindView(R.id.ll_payway)
    public LinearLayout ll_payway;
    @BindView(R.id.ll_contact1)
    public LinearLayout ll_contact1;
    @BindView(R.id.ll_contact2)
    public LinearLayout ll_contact2;
    @BindView(R.id.ll_cont_home_type)
    public LinearLayout ll_cont_home_type;
    @BindView(R.id.ll_contact3)
    public LinearLayout ll_contact3;
    @BindView(R.id.cb_pay_later)
    public CheckBox cb_pay_later;
    @BindView(R.id.cb_pay_online)
    public CheckBox cb_pay_online;

    @BindView(R.id.cb_one_city)
    public CheckBox cb_one_city;
    @BindView(R.id.ll_price)
    public LinearLayout ll_price;
    @BindView(R.id.et_one_money)
    public EditText et_one_money;

    private CommonAdapter commonAdapter;
    private int mPositon = -1;

    /**
     * Holds the pay checkbox that is currently checked, so that checking the other one can uncheck
     * it and the two boxes act like a radio group.
     */
    private CheckBox currentCheckbox;

    private CustomDatePicker customDatePicker;
    private String[] seatArr = {"5-7座", "7-9座", "10-15座", "16-29座", "30-39座", "40-63座"};
    private int mPrePositon;
    protected OnePriceSendPresenterImpl onePriceSendPresenter;
    private String mOrderNum;

    private int home_type = 0;//1:同城圈 其他:全网
    /**
     * The shown code only ever sets this to true, in initOrderInfo. After that, onResume leaves
     * the loaded layout and order_display alone.
     */
    private boolean mOrderInfoApplied = false;

    public SimpleFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Until initOrderInfo has applied a loaded order, it resets
        // home_type, order_display and the section visibility from the stored preference.
        cb_one_city.setText("同城发单[" + (String) SPUtil.get(AppApplication.getAppContext(), "city", "") + "]");
        if (mOrderInfoApplied) {
            return;
        }
        // A stored 1 shows the contact, home-type and pay-way sections, hides the tailwind row and
        // starts order_display at 3. Any other value, including the default 0, shows the tailwind
        // row and starts order_display at 1.
        home_type = (int) SPUtil.get(AppApplication.getContext(), "home_type", 0);
        LogUtil.e(TAG, "首页类型" + home_type + (home_type == 1 ? "同城圈" : "全网"));
        if ( home_type == 1) {
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            order_display = 3;
            ll_con_iswind.setVisibility(View.GONE);
        } else {
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
            ll_payway.setVisibility(View.GONE);
            ll_con_iswind.setVisibility(View.VISIBLE);
            order_display = 1;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The price row starts hidden. initOrderInfo shows it only when the loaded order_type is
        // 1.
        ll_price.setVisibility(View.GONE);
        // Boxes registered here also reach onClick, which runs after the box has toggled. Only the
        // invoice and passenger boxes act there; the others fall to default and rely on their
        // change listeners below.
        tv_cartime1.setOnClickListener(this);
        cb_is_tailwind.setOnClickListener(this);
        cb_need_invoice.setOnClickListener(this);
        cb_is_nickname.setOnClickListener(this);
        cb_all_city.setOnClickListener(this);
        cb_pessenger_show.setOnClickListener(this);
        btn_issue.setOnClickListener(this);
        tv_vinheader_change.setOnClickListener(this);
        tv_change_contact2.setOnClickListener(this);

        // Uses whatever home_type holds when initView runs. With the field default of 0 this hides
        // both sections, and onResume sets them again from the preference.
        if (home_type == 1) {
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
        } else {
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
        }
        String[] items = getResources().getStringArray(R.array.custom_years);
        List<String> dataset = new LinkedList<>(Arrays.asList(items));
        niceSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearPopWindow();

            }
        });
        tv_selectseat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSeatPopWindow();
            }
        });
        // Stores 2 when checked and 1 when not. This value is sent only on the home_type 1 path,
        // because the other path of startSendOrder reads cb_is_tailwind2 instead.
        cb_is_tailwind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_tailwind = 2;

                } else {
                    is_tailwind = 1;

                }
            }
        });
        cb_is_nickname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Anonymity and all-city publishing exclude each other. Checking this box while
                // cb_all_city is checked is undone with a toast, and that setChecked(false)
                // re-enters this listener on the unchecked branch, which leaves isNeed_anonymous
                // at 2.
                if (isChecked) {
                    //全网发布时不能匿名
                    if (cb_all_city.isChecked()) {
                        ToastUtils.showMessageLong("全网发布不能匿名");
                        cb_is_nickname.setChecked(false);
                        return;
                    }
                    isNeed_anonymous = 1;
                } else {
                    isNeed_anonymous = 2;
                }
            }
        });
        cb_all_city.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All-city is refused while pay-later or anonymity is checked. The rollback
                // setChecked(false) re-enters this listener and sets order_display to 3, and a
                // successful check sets it to 2. startSendOrder later recomputes order_display
                // from the box anyway.
                if (isChecked) {
                    //全网发布 不能挂账
                    if (cb_pay_later.isChecked()) {
                        ToastUtils.showMessageLong("已经挂账不能全网发布");
                        cb_all_city.setChecked(false);
                        return;
                    }
                    if (cb_is_nickname.isChecked()) {
                        ToastUtils.showMessageLong("已经匿名不能全网发布");
                        cb_all_city.setChecked(false);
                        return;
                    }
                    order_display = 2;
                } else {
                    order_display = 3;
                }
            }
        });
        cb_pay_later.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // All-city excludes pay-later. The rollback re-enters this listener with
                    // false, which it ignores, so pay_type keeps its previous value.
                    if (cb_all_city.isChecked()) {
                        ToastUtils.showMessageLong("全网发布不能挂账");
                        cb_pay_later.setChecked(false);
                        return;
                    }
                    // Unchecking the previous box fires that box's listener with false, which does
                    // nothing. Unchecking a pay box directly also leaves pay_type at its last
                    // value.
                    if (currentCheckbox != null) {
                        currentCheckbox.setChecked(false);
                    }
                    currentCheckbox = cb_pay_later;
                    // The box is already checked at this point, so this call does not fire the
                    // listener again.
                    currentCheckbox.setChecked(true);
                    pay_type = 2;
                }
            }
        });
        cb_pay_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (currentCheckbox != null) {
                        currentCheckbox.setChecked(false);
                    }
                    currentCheckbox = cb_pay_online;
                    currentCheckbox.setChecked(true);
                    pay_type = 1;
                }
            }
        });
        // The presenter must exist before the detail request below, because its reply arrives
        // through this fragment's retrunOrderHistoryInfo.
        onePriceSendPresenter = new OnePriceSendPresenterImpl(this);
        Bundle bundle = getArguments();
        // Without arguments, the form starts empty and mOrderNum stays null. An empty order_num
        // only shows a toast. A non-empty number is kept for the update request and used to fetch
        // the order detail.
        if (bundle != null) {
            String order_num = bundle.getString("order_num");
            if (TextUtils.isEmpty(order_num)) {
                ToastUtils.showMessageShort("订单编号是空!");
            } else {
                mOrderNum = order_num;
                HashMap<String, String> params = new HashMap<>();
                params.put("order_num", order_num);
                onePriceSendPresenter.loadSimpleHistoryInfo("detail", params);
            }
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_simple;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    public void retrunOrderHistoryInfo(OrderHistoryInfoBean orderHistoryInfoBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(orderHistoryInfoBean));
        // Status 200 with data fills the form. Status 200 without data only shows the server
        // message and keeps the screen open. Any other status shows the message and closes the
        // host activity.
        if (orderHistoryInfoBean.getStatus_code() == 200) {
            OrderHistoryInfoBean.DataBean data = orderHistoryInfoBean.getData();
            if (data != null) {
                //填充数据
                initOrderInfo(data);
            } else {
                ToastUtils.showMessageShort(orderHistoryInfoBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(orderHistoryInfoBean.getMessage());
            getActivity().finish();
        }
    }

    /**
     * Copies a loaded order into the form and the fields. The home_type it sets decides the send
     * path: order_display 1 sets home_type 2, so startSendOrder takes its fixed branch, while 2
     * and 3 set home_type 1 and keep the on-screen choices. All-city is set before pay and
     * anonymity, so for a loaded all-city order with pay_type 2 or is_anonymous 1, the listeners
     * of those boxes uncheck them again and show a toast.
     */
    private void initOrderInfo(OrderHistoryInfoBean.DataBean data) {
        mOrderInfoApplied = true;
        int order_display1 = data.getOrder_display();
        if (order_display1 == 1) {
            ll_cont_home_type.setVisibility(View.GONE);
            ll_contact3.setVisibility(View.GONE);
            ll_payway.setVisibility(View.GONE);
            ll_con_iswind.setVisibility(View.VISIBLE);
            order_display = 1;
            home_type = 2;
        } else if (order_display1 == 2) {
            //全网
            home_type = 1;
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            order_display = 2;
            ll_con_iswind.setVisibility(View.GONE);
            cb_all_city.setChecked(true);

        } else if (order_display1 == 3) {
            home_type = 1;
            ll_contact3.setVisibility(View.VISIBLE);
            ll_cont_home_type.setVisibility(View.VISIBLE);
            ll_payway.setVisibility(View.VISIBLE);
            order_display = 3;
            ll_con_iswind.setVisibility(View.GONE);
            cb_all_city.setChecked(false);

        }

        // order_type 1 shows the price row and 2 hides it. Any other value leaves the row as
        // initView left it, which is hidden.
        int order_type1 = data.getOrder_type();
        if (order_type1 == 1) {
            ll_price.setVisibility(View.VISIBLE);
        } else if (order_type1 == 2) {
            ll_price.setVisibility(View.GONE);
        }

        tv_cartime1.setText(data.getTravle_at());
        cd_remarks.setText(data.getSimple_content());

        // car_seats arrives as a string. A value of "7" is shown as "7座" and sets car_seat to 7,
        // which also passes the seat check in startSendOrder.
        String car_seats = data.getCar_seats();
        tv_selectseat.setText(car_seats + "座");
        car_seat = Integer.parseInt(car_seats);
        // 0 is shown as no age limit and any other n as n followed by the year suffix, matching
        // what showYearPopWindow stores.
        int car_age = data.getCar_age();
        this.car_age = car_age;
        if (car_age == 0) {
            niceSpinner.setText("不限年限");
        } else {
            niceSpinner.setText(car_age + "年");
        }

        // Checking a pay box here fires its listener, which sets pay_type and currentCheckbox.
        // Values other than 1 and 2 leave both boxes and pay_type unchanged.
        int pay_type1 = data.getPay_type();
        if (pay_type1 == 1) {
            cb_pay_later.setChecked(false);
            cb_pay_online.setChecked(true);
        } else if (pay_type1 == 2) {
            cb_pay_later.setChecked(true);
            cb_pay_online.setChecked(false);
        }

        // A value of 1 restores the title into both the label and mInvoiceTitle, so the invoice
        // dialog opens prefilled. The label gets the raw title here, while confirming the dialog
        // adds a prefix to it.
        int need_invoice = data.getNeed_invoice();
        if (need_invoice == 1) {
            //需要发票
            cb_need_invoice.setChecked(true);
            String invoice_title = data.getInvoice_title();
            tv_invoice_header.setText(invoice_title);
            ll_contact1.setVisibility(View.VISIBLE);
            mInvoiceTitle = invoice_title;

        } else {
            cb_need_invoice.setChecked(false);
            ll_contact1.setVisibility(View.GONE);
        }
        // A non-empty contact name turns the passenger section on and stores the name and mobile,
        // both for prefilling the dialog and for startSendOrder. The mobile is not validated here.
        String biz_contact_name = data.getBiz_contact_name();
        String biz_contact_mobile = data.getBiz_contact_mobile();
        if (TextUtils.isEmpty(biz_contact_name)) {
            cb_pessenger_show.setChecked(false);
            ll_contact2.setVisibility(View.GONE);
        } else {
            cb_pessenger_show.setChecked(true);
            ll_contact2.setVisibility(View.VISIBLE);
            mPassengerName = biz_contact_name;
            mPassengerMobile = biz_contact_mobile;
            String contactStr = "姓名:" + biz_contact_name + " 手机号:" + biz_contact_mobile;
            tv_passenger_contace2.setText(contactStr);
        }

        int is_anonymous = data.getIs_anonymous();
        if (is_anonymous == 1) {
            // This fires the nickname listener, which sets isNeed_anonymous to 1 unless all-city
            // is already checked.
            cb_is_nickname.setChecked(true);
        } else {
            cb_is_nickname.setChecked(false);
        }

        // is_tailwind 2 is shown on the box for the layout: cb_is_tailwind2 for order_display 1
        // and cb_is_tailwind for 2 and 3. Display 3 also checks cb_one_city.
        int is_tailwind1 = data.getIs_tailwind();
        if (is_tailwind1 == 2) {
            if (order_display1 == 1) {
                cb_is_tailwind2.setChecked(true);
            } else if (order_display1 == 2) {
                cb_is_tailwind.setChecked(true);
            } else if (order_display1 == 3) {
                cb_one_city.setChecked(true);
                cb_is_tailwind.setChecked(true);
            }
        }
    }

    //选择座位数
    private void showSeatPopWindow() {

        // Offers the custom_seats array in a wheel that starts at the first item. Nothing changes
        // on cancel; the choice is read only inside the positive button.
        String[] items1 = getResources().getStringArray(R.array.custom_seats);
        final List<String> dataset1 = new LinkedList<>(Arrays.asList(items1));
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
        final WheelView wv = inflate.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(dataset1);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }

        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflate);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tv_selectseat.setText(wv.getSeletedItem());
                int seletedIndex = wv.getSeletedIndex();
                LogUtil.e(TAG, "选择的index是：" + seletedIndex);
                // The text before the first 座 must be a plain integer. For an item "7座", the
                // substring is "7" and car_seat becomes 7.
                car_seat = Integer.parseInt(dataset1.get(seletedIndex).substring(0, dataset1.get(seletedIndex).indexOf("座")));
                LogUtil.e(TAG, "选择的index对应的座位数是：" + car_seat);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    //选择车龄
    private void showYearPopWindow() {
        // Works like the seat picker but fills car_age from the custom_years array.
        String[] items = getResources().getStringArray(R.array.custom_years);
        final List<String> dataset = new LinkedList<>(Arrays.asList(items));
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
        final WheelView wv = inflate.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(dataset);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }

        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflate);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                niceSpinner.setText(wv.getSeletedItem());
                int seletedIndex = wv.getSeletedIndex();
                LogUtil.e(TAG, "选择的index是：" + seletedIndex);
                // Index 0 counts as no limit and stores 0. Every other item must start with an
                // integer followed by 年; for example, "5年" stores 5.
                if (seletedIndex == 0) {
                    car_age = 0;
                } else {
                    car_age = Integer.parseInt(dataset.get(seletedIndex).substring(0, dataset.get(seletedIndex).indexOf("年")));
                }
                LogUtil.e(TAG, "选择的index对应的车龄是：" + car_age);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();

    }

    @Override
    public void onClick(View v) {
        // tv_change_contact2 and tv_vinheader_change reuse the checkbox handlers. They reopen the
        // dialog only while the matching box is checked; otherwise they hide the section.
        switch (v.getId()) {
            case R.id.tv_cartime1:
                selectDate();
                break;
            case R.id.cb_need_invoice:
                //是否需要发票
                isNeedInvoice();
                break;
            case R.id.cb_pessenger_show:
                //是否需要乘客联系方式 弹框输入姓名和手机号码
                isPessengerContact();
                break;
            case R.id.tv_change_contact2:
                isPessengerContact();
                break;
            case R.id.tv_vinheader_change:
                isNeedInvoice();
                break;
            case R.id.btn_issue:
                //发布订单
                startSendOrder();
                break;
            default:
                break;
        }

    }

    private String mPassengerName;
    private String mPassengerMobile;

    //是否需要乘客联系方式 弹框输入姓名和手机号码
    private void isPessengerContact() {
        // The dialog cannot be dismissed by back or an outside touch. It closes only through
        // cancel, which unchecks the box, or through a confirm that passes validation.
        if (cb_pessenger_show.isChecked()) {
            View contentView = View.inflate(getContext(), R.layout.popview_addpeople, null);
            CustomDialog bottomDialog = new CustomDialog(getContext(), contentView, Gravity.CENTER);
            bottomDialog.getBottomDialog().setCancelable(false);
            final EditText etName = contentView.findViewById(R.id.et_lianxiren);
            final EditText etMobile = contentView.findViewById(R.id.et_mobile);
            TextView tv_select = contentView.findViewById(R.id.tv_select);
            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(mPassengerName)) {
                etName.setText(mPassengerName);
            }
            if (!TextUtils.isEmpty(mPassengerMobile)) {
                etMobile.setText(mPassengerMobile);
            }

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismissDialog();
                    ll_contact2.setVisibility(View.GONE);
                    cb_pessenger_show.setChecked(false);
                }
            });
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and mobile are stored before validation, so rejected input is still
                    // prefilled the next time the dialog opens.
                    String name = etName.getText().toString().trim();
                    mPassengerName = name;
                    String mobile = etMobile.getText().toString().trim();
                    mPassengerMobile = mobile;
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showMessageShort("请输入联系人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showMessageShort("请输入联系人号码");
                        return;
                    }
                    // The checks run in order and stop at the first failure: non-empty name,
                    // non-empty mobile, name of at most 31 characters, then a mobile of exactly 11
                    // characters that starts with 1. A 10-character mobile, or one starting with
                    // 2, is rejected.
                    if (name.length() > 31) {
                        ToastUtils.showMessageShort("姓名过长！");
                        return;
                    }
                    if (mobile.length() != 11 || !mobile.startsWith("1")) {
                        ToastUtils.showMessageShort("联系方式不正确");
                        return;
                    }
                    String contactStr = "姓名:" + name + " 手机号:" + mobile;
                    ll_contact2.setVisibility(View.VISIBLE);
                    tv_passenger_contace2.setText(contactStr);
                    bottomDialog.dismissDialog();
                }
            });

            bottomDialog.show();
        } else {
            //不需要乘客联系方式
            ll_contact2.setVisibility(View.GONE);
            cb_pessenger_show.setChecked(false);
        }
    }

    private String mInvoiceTitle;

    /**
     * Mirrors isPessengerContact for the invoice title. The dialog is not cancelable, cancel
     * unchecks the box, and the entered title is stored before validation.
     */
    private void isNeedInvoice() {
        if (cb_need_invoice.isChecked()) {
            View contentView = View.inflate(getContext(), R.layout.popview_addinvoice, null);
            CustomDialog bottomDialog = new CustomDialog(getContext(), contentView, Gravity.CENTER);
            bottomDialog.getBottomDialog().setCancelable(false);
            final EditText et_invoice = contentView.findViewById(R.id.et_invoice);
            TextView tv_select = contentView.findViewById(R.id.tv_sure);
            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

            if (!TextUtils.isEmpty(mInvoiceTitle)) {
                et_invoice.setText(mInvoiceTitle);
            }

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismissDialog();
                    ll_contact1.setVisibility(View.GONE);
                    cb_need_invoice.setChecked(false);
                }
            });
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String invoice_temp = et_invoice.getText().toString().trim();
                    mInvoiceTitle = invoice_temp;
                    if (TextUtils.isEmpty(invoice_temp)) {
                        ToastUtils.showMessageShort("请输入发票抬头");
                        return;
                    }
                    // The title must be non-blank after trimming and at most 31 characters. A
                    // 32-character title keeps the dialog open with a toast.
                    if (invoice_temp.length() > 31) {
                        ToastUtils.showMessageShort("发票抬头过长！");
                        return;
                    }
                    ll_contact1.setVisibility(View.VISIBLE);
                    tv_invoice_header.setText("发票抬头:" + invoice_temp);
                    bottomDialog.dismissDialog();
                }
            });
            bottomDialog.show();
        } else {
            //不需要发票
            cb_need_invoice.setChecked(false);
            ll_contact1.setVisibility(View.GONE);
        }
    }

    /**
     * The picker is built once and reused, so its lower bound is the CommonUtils.getDateByFormat()
     * value from the first call, while each show starts at the current time. The chosen string
     * goes straight into tv_cartime1 and is sent as travle_at.
     */
    private void selectDate() {
        if (customDatePicker == null) {
            customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) { // 回调接口，获得选中的时间
                    LogUtil.e(TAG, time);
                    tv_cartime1.setText(time);
                }
            }, CommonUtils.getDateByFormat(), "2110-01-01 00:00");
            // 显示时和年月日
            customDatePicker.showSpecificTime(true);
            customDatePicker.setIsLoop(true); // 允许循环滚动
        }
        customDatePicker.show(CommonUtils.getCurrentTime()); // 显示
    }

    /**
     * Written by startSendOrder from the passenger section just before the request is built.
     */
    private String biz_contact_mobile;
    private String biz_contact_name;
    private String biz_contact;

    /**
     * 1 when an invoice is requested and 0 otherwise; set in startSendOrder.
     */
    private int isNeedInvioce;
    private String invoice_title;
    /**
     * Sent unchanged as order_method; car_num below is also sent unchanged.
     */
    private int order_method = 1;
    private int car_num = 1;//默认固定值 1
    /**
     * 0 means no seat count has been chosen or loaded, and it blocks sending.
     */
    private int car_seat;
    /**
     * 0 stands for no age limit, matching index 0 of the year wheel.
     */
    private int car_age = 0;
    private int isNeedinvoice_title;
    /**
     * 2 when the tailwind box in use is checked, 1 otherwise.
     */
    private int is_tailwind = 1;
    /**
     * 1 means anonymous and 2 means not. The nickname listener sets it, and the non-home_type-1
     * branch of startSendOrder forces it to 2.
     */
    private int isNeed_anonymous = 2;


    /**
     * 1 for the layout used when home_type is not 1, 2 for all-city and 3 for same-city.
     * startSendOrder recomputes it from the boxes before sending.
     */
    private int order_display = 1;
    /**
     * 1 comes from cb_pay_online and 2 from cb_pay_later. Only the home_type 1 path requires one
     * of them to be checked.
     */
    private int pay_type = 1;

    /**
     * Validates in order and stops with a toast at the first failure: travel time present,
     * description non-blank and at most 500 characters after trimming, then seat count chosen. The
     * fields are then refreshed from the boxes and copied as strings into params, which go to
     * showNoteOrderInfo for confirmation rather than straight to the presenter.
     */
    private void startSendOrder() {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(tv_cartime1.getText().toString())) {
            ToastUtils.showMessageShort("请输入时间");
            return;
        }
        if (TextUtils.isEmpty(cd_remarks.getText().toString().trim())) {
            ToastUtils.showMessageShort("请输入行程等信息");
            return;
        }
        if (cd_remarks.getText().toString().trim().length() > 500) {
            ToastUtils.showMessageShort("您输入的行程信息过长");
            return;
        }
        if (car_seat == 0) {
            ToastUtils.showMessageShort("请选择座位数");
            return;
        }
        LogUtil.e(TAG, "车的座位是：" + car_seat);
        LogUtil.e(TAG, "车龄是：" + car_age);
        // Contact name and mobile are added only when the box is checked, while biz_contact
        // carries 1 or 0 either way.
        if (cb_pessenger_show.isChecked()) {
            //需要乘客联系方式
            biz_contact = "1";
            biz_contact_name = mPassengerName;
            biz_contact_mobile = mPassengerMobile;
            params.put("biz_contact_name", biz_contact_name);
            params.put("biz_contact_mobile", biz_contact_mobile);
        } else {
            biz_contact = "0";
            biz_contact_name = "";
            biz_contact_mobile = "";
        }
        // This branch ignores the on-screen pay, anonymity and all-city boxes and sends
        // order_display 1, not anonymous and pay_type 1. Only home_type 1 requires a chosen pay
        // method.
        if (home_type != 1) {
            order_display = 1;
            isNeed_anonymous = 2;
            pay_type = 1;
            if (cb_is_tailwind2.isChecked()) {
                is_tailwind = 2;
            } else {
                is_tailwind = 1;
            }
        } else {
            if (cb_all_city.isChecked()) {
                order_display = 2;
            } else {
                order_display = 3;
            }
            if (cb_pay_later.isChecked() || cb_pay_online.isChecked()) {

            } else {
                ToastUtils.showMessageShort("请选择支付方式!");
                return;
            }
        }


        // invoice_title is added only when an invoice is requested, taken from the last dialog
        // entry.
        if (cb_need_invoice.isChecked()) {
            //需要发票
            isNeedInvioce = 1;
            invoice_title = mInvoiceTitle;
            params.put("invoice_title", invoice_title);
        } else {
            isNeedInvioce = 0;
        }
        // mOrderNum is null when no order number was passed in, and HashMap stores that null value
        // under order_num.
        params.put("order_num", mOrderNum);
        params.put("order_method", String.valueOf(order_method));
        params.put("is_tailwind", String.valueOf(is_tailwind));
        params.put("travle_at", tv_cartime1.getText().toString());
        params.put("simple_content", cd_remarks.getText().toString().trim());
        params.put("car_num", String.valueOf(car_num));
        params.put("car_seats", String.valueOf(car_seat));
        params.put("car_age", String.valueOf(car_age));
        // order_type is always 2 here, which is the value that keeps the price row hidden when the
        // order is loaded back.
        params.put("order_type", String.valueOf(2));
        params.put("need_invoice", String.valueOf(isNeedInvioce));
        params.put("biz_contact", biz_contact);

        params.put("order_display", String.valueOf(order_display));
        params.put("is_anonymous", String.valueOf(isNeed_anonymous));
        params.put("pay_type", String.valueOf(pay_type));

        for (final String key : params.keySet()) {
            final String value = params.get(key);
            LogUtil.e(TAG, "KEY:" + key + "|Value:" + value);
        }
        String invoice = "";
        if (isNeedInvioce == 1) {
            //需要发票
            invoice = "需要发票";
        } else {
            invoice = "不需要发票";
        }
        // The summary uses a fixed type label and a price of 0元, since the request carries no
        // price parameter.
        showNoteOrderInfo(params, "竞价", "0元", tv_cartime1.getText().toString(), car_seat + "座", invoice);

    }

    /**
     * Shows a cancelable summary with the price row hidden. The presenter request is made only
     * from the confirm button; cancel or back leaves the form as it was, so the user can try
     * again.
     */
    protected void showNoteOrderInfo(final HashMap<String, String> params,
                                   String info_type, String info_price, String info_time, String info_seat,
                                   String info_invoice) {
        View contentView = View.inflate(getContext(), R.layout.popview_orderinfo, null);
        CustomDialog bottomDialog = new CustomDialog(getContext(), contentView, Gravity.CENTER);
        bottomDialog.getBottomDialog().setCancelable(true);
        LinearLayout ll_con_price = contentView.findViewById(R.id.ll_con_price);
        ll_con_price.setVisibility(View.GONE);
        final TextView tv_info_type = contentView.findViewById(R.id.tv_info_type);
        final TextView tv_info_price = contentView.findViewById(R.id.tv_info_price);
        final TextView tv_info_time = contentView.findViewById(R.id.tv_info_time);
        final TextView tv_info_seat = contentView.findViewById(R.id.tv_info_seat);
        final TextView tv_info_invoice = contentView.findViewById(R.id.tv_info_invoice);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_select = contentView.findViewById(R.id.tv_select);
        tv_info_type.setText(info_type);
        tv_info_price.setText(info_price);
        tv_info_time.setText(info_time);
        tv_info_seat.setText(info_seat);
        tv_info_invoice.setText(info_invoice);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismissDialog();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismissDialog();
                // params is captured from startSendOrder and sent as built; later edits to the
                // form do not change it.
                onePriceSendPresenter.sendOrderBiddingSimple(params);
            }
        });
        bottomDialog.show();
    }


    @Override
    public void retrunSendOrderBean(OnePriceSendOrderBean onePriceSendOrderBean) {
        // Status 200 shows a publish message when data is present and a modification message when
        // it is null, then opens the main activity with 3. Other statuses show the server message
        // and keep the form. Any exception in the try block, including from navigation, ends in a
        // generic failure toast.
        LogUtil.e(TAG, GsonUtil.GsonString(onePriceSendOrderBean));
        try {
            if (onePriceSendOrderBean.getStatus_code() == 200) {
                if (onePriceSendOrderBean.getData() != null) {
                    ToastUtils.showMessageShort("订单发布成功!");
                } else {
                    ToastUtils.showMessageShort("订单修改成功");
                }
                UIHelperIntent.gotoMainActivity(getContext(), 3);
            } else {
                ToastUtils.showMessageShort(onePriceSendOrderBean.getMessage());
            }
        } catch (Exception e) {
            ToastUtils.showMessageShort("发单失败!");
        }
    }
}
