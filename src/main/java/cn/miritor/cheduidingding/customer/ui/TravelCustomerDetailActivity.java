/*
 * Loads one customer's details by id and shows them, with a list of the customer's yardmen entries
 * that can each be opened, dialled or have an order switch toggled. initData reads customer_id
 * from the launching Intent and calls sendData. A successful reply is stored in
 * mCustomerDetailBean and drawn by updateView, which also builds a new adapter over the reply's
 * yardmen list and passes its definable fields to the embedded fragment. The edit and add screens
 * are started through ActResultRequest, and when they return ResultCode the whole detail is
 * fetched again. A confirmed delete calls deleteCustomer, which finishes this screen with
 * ResultCode on success.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.customer.bean.CustomerDetailBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildDetailFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.widget.switchButton.SwitchButton;

import com.orhanobut.dialogplus.DialogPlus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * One onClick handles the delete, modify and add buttons, choosing the action by view id.
 */
public class TravelCustomerDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CustomerDeatilActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_customer_company)
    TextView tv_customer_company;
    @BindView(R.id.tv_customer_address)
    TextView tv_customer_address;
    @BindView(R.id.tv_customer_invoice_title)
    TextView tv_customer_invoice_title;
    @BindView(R.id.tv_user_identity)
    TextView tv_user_identity;
    @BindView(R.id.tv_customer_shuihao)
    TextView tv_customer_shuihao;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.btn_modify)
    StateButton btn_modify;
    @BindView(R.id.add_jidiao)
    TextView add_jidiao;
    @BindView(R.id.tv_look_overlay)
    TextView tv_look_overlay;
    /**
     * Set only in sendData when the reply has status 200, so it stays null until the first
     * successful load.
     */
    private CustomerDetailBean mCustomerDetailBean;
    /**
     * Replaced by a new adapter on every updateView call rather than being refilled.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * Taken from the "customer_id" Intent extra, or 0 if the extra is absent, and sent with every
     * request this screen makes.
     */
    private int customer_id;
    /**
     * Copied from the latest detail reply and forwarded to JiDiaoAddActivity; it is null before
     * the first successful load.
     */
    private String customer_company;
    /**
     * Result code that JiDiaoAddActivity and CustomerAddActivity must return for this screen to
     * reload. deleteCustomer returns the same value to this screen's own caller.
     */
    private int ResultCode = 111;
    /**
     * Found in the layout by id in initData, and filled with the customer's definable fields in
     * updateView.
     */
    private CustomFeildDetailFragment feildDetailFragment;
    /**
     * Collects the subscription of each detail fetch so that onDestroy can cancel loads still in
     * flight.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // clear disposes the pending fetches, so their onNext cannot update views after the
        // activity is gone, and leaves the container reusable.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_customer_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        toolbar_title.setText("客户详情");
        customer_id = getIntent().getIntExtra("customer_id", 0);
        // This lookup must happen before sendData, because updateView calls init on the fragment
        // as soon as a reply arrives.
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        btn_delete.setOnClickListener(this);
        btn_modify.setOnClickListener(this);
        add_jidiao.setOnClickListener(this);
        sendData();
    }

    /**
     * Posts the "info" action with customer_id and renders the reply. It runs on first start and
     * again whenever an edit or add screen returns ResultCode.
     */
    private void sendData() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("customer_id", customer_id);
        // The map step passes the bean through unchanged, and compose applies the shared scheduler
        // transformer before subscribing.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-app.example/").create(Api_XCMS.class).getCustomerDeatil("info", (HashMap) requestMap)
                .map(new Function<CustomerDetailBean, CustomerDetailBean>() {
                    @Override
                    public CustomerDetailBean apply(CustomerDetailBean customerDetailBean) throws Exception {
                        return customerDetailBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<CustomerDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);

                    }

                    @Override
                    public void onNext(CustomerDetailBean customerDetailBean) {
                        // Only status 200 counts as success; any other code leaves the previous
                        // data on screen and toasts the server message.
                        if (customerDetailBean.getStatus_code() == 200) {

                            mCustomerDetailBean = customerDetailBean;
                            updateView(mCustomerDetailBean);

                        } else {
                            ToastUtils.showMessageLong(customerDetailBean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the exception text, or its toString when the message is null, so
                        // the toast is never empty.
                        ToastUtils.showMessageLong(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills the text fields, then rebuilds the list and the custom-field fragment from the same
     * reply. It assumes getData() is present.
     */
    private void updateView(CustomerDetailBean bean) {
        tv_customer_address.setText(bean.getData().getAddress());
        tv_customer_company.setText(bean.getData().getCompany());
        customer_company = bean.getData().getCompany();
        tv_customer_invoice_title.setText(bean.getData().getInvoice_title());
        tv_customer_shuihao.setText(bean.getData().getTax_number());
        // A value of 0 picks the first label, and any other value picks the second.
        tv_look_overlay.setText(bean.getData().getEnable_see_history() == 0 ? "不允许" : "允许");
        // Types 1, 2 and 3 each choose a label. Any other value leaves whatever text the view
        // already had from the layout or from an earlier load.
        if (bean.getData().getType() == 1) {
            tv_user_identity.setText("旅行社");
        } else if (bean.getData().getType() == 2) {
            tv_user_identity.setText("外援车队");
        } else if (bean.getData().getType() == 3) {
            tv_user_identity.setText("旅行社,外援车队");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Turns off the list's own nested scrolling and touch focus.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(getCommonAdapter());
        // getCommonAdapter has just reassigned mCommonAdapter, so this notify goes to the adapter
        // now attached to the list.
        mCommonAdapter.notifyDataSetChanged();
        feildDetailFragment.init(bean.getData().getDefinable_fields());

    }

    /**
     * Builds an adapter over the yardmen list of mCustomerDetailBean. It must only be called after
     * a successful load, because it dereferences the bean directly.
     */
    public CommonAdapter getCommonAdapter() {
        mCommonAdapter = new CommonAdapter<CustomerDetailBean.Yardmen>(this, R.layout.item_travelcustomer,
                mCustomerDetailBean.getData().getYardmen()) {
            @Override
            protected void convert(ViewHolder holder, CustomerDetailBean.Yardmen yardmen, int position) {
                // Tapping a row opens JiDiaoAddActivity in edit mode, with newAdd false and the
                // yardman parcel, company and customer id attached. The whole detail is reloaded
                // if that screen returns ResultCode.
                LinearLayout ll_root = holder.getView(R.id.ll_jidiao_root);
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调度详情
                        Intent intent = new Intent(TravelCustomerDetailActivity.this, JiDiaoAddActivity.class);
                        intent.putExtra("newAdd", false);
                        Bundle args = new Bundle();
                        args.putParcelable("yardman", yardmen);
                        intent.putExtras(args);
                        intent.putExtra("customer_company", customer_company);
                        intent.putExtra("customer_id", customer_id);
                        new ActResultRequest(TravelCustomerDetailActivity.this).startForResult(intent, new ActResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode == ResultCode) {
                                    sendData();
                                }
                            }
                        });
                    }
                });
                holder.setText(R.id.tv_jidiao, yardmen.getName());
                SwitchButton sb_custom = holder.getView(R.id.sb_custom);
                // The listener is removed before the state is set. Otherwise a recycled holder's
                // old listener could fire on this programmatic change and send a save request for
                // the wrong yardman.
                sb_custom.setOnCheckedChangeListener(null);
                // Only 1 and -1 map to on and off. Any other value leaves the switch in whatever
                // state the recycled view last had.
                if (yardmen.getEnable_create_order() == 1) {
                    sb_custom.setChecked(true);
                } else if (yardmen.getEnable_create_order() == -1) {
                    sb_custom.setChecked(false);
                }
                View iv_phone = holder.getView(R.id.iv_jidiao_phone);
                iv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打电话
                        Intent intent_phone = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        intent_phone.setData(Uri.parse("tel:" + yardmen.getMobile()));
                        startActivity(intent_phone);
                    }
                });
                // A user toggle sends 1 (on) or -1 (off) with this yardman's id through
                // requestData. The row's local yardman data is not changed.
                sb_custom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            sb_custom.setChecked(true);
                            //修改用车权限
                            requestData(customer_id, 1, yardmen.getId());
                        } else {
                            sb_custom.setChecked(false);
                            //修改用车权限
                            requestData(customer_id, -1, yardmen.getId());
                        }
                    }
                });
                // Repeats the state assignment made above, this time with the listener attached.
                if (yardmen.getEnable_create_order() == 1) {
                    sb_custom.setChecked(true);
                } else if (yardmen.getEnable_create_order() == -1) {
                    sb_custom.setChecked(false);
                }
            }
        };
        return mCommonAdapter;
    }

    /**
     * Posts the "save" action with the customer id, the new enable value and the yardman id. It
     * toasts the server message whatever the status is, and reloads nothing.
     */
    private void requestData(int customer_id, int enable_create_order, int id) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("customer_id", customer_id);
        requestMap.put("enable_create_order", enable_create_order);
        requestMap.put("customer_yardman_id", id);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-app.example/").create(Api_XCMS.class).modifyjidiao("save", (HashMap) requestMap)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    // This subscription is not added to mDisposables, so onDestroy does not cancel
                    // it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageLong(baseResult.getMessage().toString());
                        } else {
                            ToastUtils.showMessageLong(baseResult.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                //删除 弹框提示
                showPopwindow();
                break;
            case R.id.btn_modify:
                //修改客户
                Intent modify = new Intent(this, CustomerAddActivity.class);
                modify.putExtra("type", "modify");
                Bundle args = new Bundle();
                args.putParcelable("customerDetailBean", mCustomerDetailBean);
                modify.putExtras(args);
                new ActResultRequest(this).startForResult(modify, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == ResultCode) {
                            sendData();
                        }
                    }
                });
                break;
            case R.id.add_jidiao:
                //添加调度
                Intent add_jidiao = new Intent(this, JiDiaoAddActivity.class);
                add_jidiao.putExtra("newAdd", true);
                add_jidiao.putExtra("customer_company", customer_company);
                add_jidiao.putExtra("customer_id", customer_id);
                new ActResultRequest(this).startForResult(add_jidiao, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == ResultCode) {
                            sendData();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows a centred confirmation dialog that cannot be cancelled from outside, so the user must
     * press cancel or confirm.
     */
    public void showPopwindow() {
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.popviewconfirm))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        dialog.show();
        // The content views are looked up from the dialog after it has been built and shown.
        TextView content = (TextView) dialog.findViewById(R.id.pop_content);
        TextView content1 = (TextView) dialog.findViewById(R.id.pop_content1);
        content.setText("是否确认删除该客户");
        content1.setText("删除后不可恢复");
        content1.setVisibility(View.VISIBLE);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is only started here. The dialog closes at once, and the
                // outcome is handled later in deleteCustomer's observer.
                deleteCustomer(customer_id);
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the "delete" action for the given id. On status 200 it toasts, returns ResultCode to
     * the caller and closes this screen; on any other status the screen stays open.
     */
    private void deleteCustomer(int customer_id) {

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("customer_id", customer_id);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-app.example/").create(Api_XCMS.class).deleteCustomer("delete", (HashMap) requestMap)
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
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageLong(baseResult.getMessage().toString());
                            Intent intent = new Intent();
                            // Returns the same ResultCode that this screen itself waits for, so a
                            // caller using the same convention can reload its list.
                            setResult(ResultCode, intent);
                            finish();
                        } else {
                            ToastUtils.showMessageLong(baseResult.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageLong(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
