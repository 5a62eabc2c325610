/*
 * Shows one customer, identified by the "customer_id" extra, and offers edit and delete. The
 * details are fetched again on every onResume through sendData. updateView fills the labels and
 * the custom-field fragment, and the last good response is kept for the edit screen. Edit opens
 * CustomerAddActivity with that response and reloads when it returns code 111. Delete asks for
 * confirmation in a dialog, calls the "delete" endpoint, and on success closes this screen with
 * code 111.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.customer.bean.CustomerDetailBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildDetailFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CustomerDeatilActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_connect_name)
    TextView tv_connect_name;
    @BindView(R.id.tv_customer_phone)
    TextView tv_customer_phone;
    @BindView(R.id.tv_customer_address)
    TextView tv_customer_address;
    @BindView(R.id.tv_customer_company)
    TextView tv_customer_company;
    @BindView(R.id.tv_customer_invoice_title)
    TextView tv_customer_invoice_title;
    @BindView(R.id.tv_customer_shuihao)
    TextView tv_customer_shuihao;
    @BindView(R.id.tv_user_identity)
    TextView tv_user_identity;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.btn_modify)
    StateButton btn_modify;


    private CustomFeildDetailFragment feildDetailFragment;
    /**
     * Read once from the intent with a default of 0 and used by both the detail request and the
     * delete request.
     */
    private int customer_id;
    /**
     * Collects the detail requests' subscriptions so onDestroy can drop them; the delete request
     * is not added here.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        toolbar_title.setText("客户详情");
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);

        // The id is only read here; the first load happens in onResume, which runs after this
        // setup.
        customer_id = getIntent().getIntExtra("customer_id",0);

        btn_delete.setOnClickListener(this);
        btn_modify.setOnClickListener(this);
    }


    private void sendData() {
        // The request carries only the customer id.
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("customer_id",customer_id);
        Api_XCMS api_xcms_ = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.fleet-dispatch.example/").create(Api_XCMS.class);
        api_xcms_.getCustomerDeatil("info",(HashMap) map).map(new Function<CustomerDetailBean, CustomerDetailBean>() {
            @Override
            public CustomerDetailBean apply(CustomerDetailBean customerDetailBean) throws Exception {
                return customerDetailBean;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<CustomerDetailBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposables.add(disposable);
            }

            @Override
            public void onNext(CustomerDetailBean customerDeatilBean) {

                // Only status 200 updates the screen and the cached bean; any other status leaves
                // both as they were and shows the server message.
                if(customerDeatilBean.getStatus_code()==200){

                    mCustomerDetailBean = customerDeatilBean;

                    updateView(customerDeatilBean);

                }else {
                    ToastUtils.showMessageLong(customerDeatilBean.getMessage().toString());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showMessageLong(String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the load on every resume refreshes the screen both on first start and after
        // returning from another screen.
        sendData();
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    private void updateView(CustomerDetailBean customerDeatilBean) {
        tv_connect_name.setText(customerDeatilBean.getData().getName());
        tv_customer_address.setText(customerDeatilBean.getData().getAddress());
        tv_customer_phone.setText(customerDeatilBean.getData().getMobile());
        tv_customer_company.setText(customerDeatilBean.getData().getCompany());
        tv_customer_invoice_title.setText(customerDeatilBean.getData().getInvoice_title());
        tv_customer_shuihao.setText(customerDeatilBean.getData().getTax_number());
        // Types 1, 2 and 3 map to the labels for customer, outside fleet and both; any other value
        // leaves the label's previous text.
        if(customerDeatilBean.getData().getType()==1){
            tv_user_identity.setText("客户");
        }else if(customerDeatilBean.getData().getType()==2){
            tv_user_identity.setText("外援车队");
        }else if(customerDeatilBean.getData().getType()==3){
            tv_user_identity.setText("客户,外援车队");
        }

        feildDetailFragment.init(customerDeatilBean.getData().getDefinable_fields());


    }



    /**
     * Null until the first successful load, so tapping edit before then passes null, and the edit
     * screen then opens in modify mode with empty fields.
     */
    private CustomerDetailBean mCustomerDetailBean;

    /**
     * Must equal the 111 that CustomerAddActivity sets on a successful save; the same code is also
     * set when this screen closes after a delete.
     */
    private int ResultCode = 111;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_delete:{

                showPopwindow();
            }
            break;
            case R.id.btn_modify:{

                Intent intent = new Intent(this,CustomerAddActivity.class);
                intent.putExtra("type","modify");
                Bundle bundle = new Bundle();
                bundle.putParcelable("customerDetailBean",mCustomerDetailBean);
                intent.putExtras(bundle);

                // When the edit screen returns 111 the details reload here, and they load again
                // when onResume runs.
                new ActResultRequest(this).startForResult(intent, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if(resultCode==ResultCode){
                            sendData();
                        }
                    }
                });
            }
            break;
        }
    }

    private static final String TAG = "CustomerDeatilActivity";
    /**
     * The dialog cannot be dismissed by back or outside taps because cancelable is false; only the
     * cancel and confirm buttons close it.
     */
    public void showPopwindow() {
        ViewHolder viewHolder = new ViewHolder(R.layout.popviewconfirm);

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(viewHolder)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        // The inner views are looked up after show(), and the second line of text is made visible
        // for this confirmation.
        dialog.show();

        TextView tv = (TextView)dialog.findViewById(R.id.pop_content);
        TextView tv2 = (TextView)dialog.findViewById(R.id.pop_content1);
        tv.setText("是否确认删除该客户");
        tv2.setText("删除后不可恢复");
        tv2.setVisibility(View.VISIBLE);

        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView)dialog.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The request starts and the dialog closes at once, without waiting for the
               // response; the result arrives only as a toast, plus closing the screen on success.
               deleteCustomer(customer_id);
               
                dialog.dismiss();
            }
        });

    }

    private void deleteCustomer(int customer_id) {

        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("customer_id",customer_id);
        Api_XCMS api_xcms_ = RetrofitClient.getInstance(AppApplication.getAppContext(),"http://api.fleet-dispatch.example/").create(Api_XCMS.class);
        api_xcms_.deleteCustomer("delete",(HashMap) map).map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(BaseResult baseResult) throws Exception {
                return baseResult;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResult result) {

                // On status 200 the screen closes with code 111 and an empty intent; on any other
                // status it stays open showing the server message.
                if(result.getStatus_code()==200){

                    ToastUtils.showMessageLong(result.getMessage().toString());

                    Intent intent  = new Intent();
                    setResult(ResultCode,intent);
                    finish();
                }else {
                    ToastUtils.showMessageLong(result.getMessage().toString());
                }


            }

            @Override
            public void onError(Throwable throwable) {
                // String.valueOf turns a missing message into the text "null" instead of throwing.
                ToastUtils.showMessageLong(String.valueOf(throwable.getMessage()));

            }

            @Override
            public void onComplete() {

            }
        });


    }
}
