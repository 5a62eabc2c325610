/*
 * Adds a new customer or edits an existing one, depending on the "type" intent extra. initData
 * prefills the form from a CustomerDetailBean in modify mode, or pre-ticks an identity box and
 * loads the custom-field definitions in add mode. onClick validates the inputs in a fixed order
 * and stops at the first failure with a toast. It then builds one parameter map and sends it to a
 * single "save" endpoint. On status 200 it returns result code 111 with a "position" extra, posts
 * an AddCarGroupEvent and closes.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.customer.bean.CustomerDetailBean;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.dispatch.bean.AddCarGroupEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CustomerAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_connect_people)
    EditText et_connect_people;
    @BindView(R.id.et_connect_mobile)
    EditText et_connect_mobile;
    @BindView(R.id.et_invoice_title)
    EditText et_invoice_title;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.btn_save)
    StateButton btn_save;
    @BindView(R.id.et_tax_number)
    EditText et_tax_number;
    @BindView(R.id.cb_travel)
    CheckBox cb_travel;
    @BindView(R.id.cb_foreign)
    CheckBox cb_foreign;

    @BindView(R.id.rb_overlay_yes)
    RadioButton rb_overlay_yes;
    @BindView(R.id.rb_overlay_no)
    RadioButton rb_not_allow;

    /**
     * Child fragment that owns the custom-field inputs; initData fills it and onClick reads its
     * list back when saving.
     */
    private CustomFeildFragment feildFragment;




    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    /**
     * Only the exact string "modify" selects edit mode; null or any other value gives add mode.
     */
    private String type;

    private CustomerDetailBean customerDetailBean;
    /**
     * Stays 0 in add mode, because only the modify branch assigns it, so onClick always sends a
     * customer_id, 0 for a new customer.
     */
    private int customer_id;
    /**
     * Identity code returned to the caller as the "position" extra: 1 for travel only, 2 for
     * foreign only.
     */
    private int current_position;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        // The fragment is declared in the layout, so it is found by id rather than created here.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);

        toolbar_title.setText("添加客户");

        type = getIntent().getStringExtra("type");

        if(type!=null&&type.equals("modify")){
            toolbar_title.setText("修改客户");

            customerDetailBean = getIntent().getParcelableExtra("customerDetailBean");
            // If the bean or its data is missing in modify mode, the form stays empty and only the
            // title changes.
            if(customerDetailBean!=null&&customerDetailBean.getData()!=null){
                et_company_name.setText(customerDetailBean.getData().getCompany());
                et_connect_people.setText(customerDetailBean.getData().getName());
                et_connect_mobile.setText(customerDetailBean.getData().getMobile());
                et_invoice_title.setText(customerDetailBean.getData().getInvoice_title());
                et_address.setText(customerDetailBean.getData().getAddress());
                et_tax_number.setText(customerDetailBean.getData().getTax_number());

                customer_id = customerDetailBean.getData().getCustomer_id();


                // Only the value 1 selects "yes"; every other value, including 0, checks the "no"
                // button.
                if(customerDetailBean.getData().getEnable_see_history()==1){
                    rb_overlay_yes.setChecked(true);
                }else {
                    rb_not_allow.setChecked(true);
                }

                // Type codes combine the two boxes: 1 is travel, 2 is foreign, 3 is both; any
                // other value leaves both unchecked and saving then fails validation.
                if(customerDetailBean.getData().getType()==1){
                    cb_travel.setChecked(true);
                }else if(customerDetailBean.getData().getType()==2){
                    cb_foreign.setChecked(true);
                }else if(customerDetailBean.getData().getType()==3){
                    cb_travel.setChecked(true);
                    cb_foreign.setChecked(true);
                }

                List<CustomFeildListBean.DataBean.ListBean> definable_fields = customerDetailBean.getData().getDefinable_fields();

                // Passing true seeds the fragment with the customer's existing values; an empty or
                // null list leaves the fragment untouched.
                if( definable_fields!=null&&definable_fields.size()>0){
                    if(feildFragment!=null){
                        //当是修改客户时候 size>0 就需要初始化
                        feildFragment.init(definable_fields,true);
                    }
                }
            }
        }else {

            // getIntExtra defaults to 0, so a missing "position" extra pre-ticks the travel box;
            // values other than 0 and 1 tick neither box.
            if(getIntent().getIntExtra("position",0)==0){
                cb_travel.setChecked(true);
            }else if(getIntent().getIntExtra("position",0)==1){
                cb_foreign.setChecked(true);
            }

            // In add mode the field definitions are fetched, with "3" as the request argument,
            // instead of being prefilled.
            feildFragment.requestNet("3");
        }

        btn_save.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_save){
            HashMap<String,Object> map = new HashMap<>();
            // Company, contact and mobile are required and checked in this order; each failure
            // shows a toast and returns before any request is made.
            if(TextUtils.isEmpty(et_company_name.getText().toString().trim())){
                ToastUtils.showMessageLong("单位名称不能为空");
                return;
            }else{
                map.put("company",et_company_name.getText().toString().trim());
            }

            if(TextUtils.isEmpty(et_connect_people.getText().toString().trim())){
                ToastUtils.showMessageLong("联系人不能为空");
                return;
            }else {
                map.put("name",et_connect_people.getText().toString().trim());
            }

            if(TextUtils.isEmpty(et_connect_mobile.getText().toString().trim())){
                ToastUtils.showMessageLong("联系电话不能为空");
                return;
            }
            // Accepts exactly 11 digits starting with 1: "12345678901" passes, while "1234567890"
            // (10 digits) or one with spaces or a plus sign fails.
            String regex = "^1\\d{10}$";
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(et_connect_mobile.getText().toString().trim());
            if(!matcher.matches()){
                ToastUtils.showMessageLong("手机号格式不正确");
                return;
            }
            map.put("mobile",et_connect_mobile.getText().toString().trim());


            if(!cb_foreign.isChecked() && !cb_travel.isChecked()){
                ToastUtils.showMessageLong("请选择客户身份");
                return;
            }else {
                // Both boxes give type 3 and leave current_position as it was, so the returned
                // position is 1 or 2 from an earlier save in this screen, or otherwise 0.
                if(cb_foreign.isChecked() && cb_travel.isChecked()){
                    map.put("type",3);
                }else {

                    if(cb_foreign.isChecked()){
                        map.put("type",2);
                        current_position = 2;
                    }else {
                        map.put("type",1);
                        current_position = 1;
                    }
                }
            }

            // Invoice title, tax number and address are optional and are left out of the map
            // entirely when blank, not sent as empty strings.
            if(!TextUtils.isEmpty(et_invoice_title.getText().toString().trim())){
                map.put("invoice_title",et_invoice_title.getText().toString().trim());
            }

            if(!TextUtils.isEmpty(et_tax_number.getText().toString().trim())){
                map.put("tax_number",et_tax_number.getText().toString().trim());
            }

            if(!TextUtils.isEmpty(et_address.getText().toString().trim())){
                map.put("address",et_address.getText().toString().trim());
            }

            // Sent as the strings "1" or "0", while the prefill above reads the value back as an
            // int.
            if(rb_overlay_yes.isChecked()){
                map.put("enable_see_history","1");
            }else {
                map.put("enable_see_history","0");
            }

            // The first required custom field with an empty value aborts the save with its name in
            // the toast; otherwise the whole list goes into the map as-is.
            if(feildFragment!=null && feildFragment.getCustomDefinedList()!=null && feildFragment.getCustomDefinedList().size()>0){
                List list = feildFragment.getCustomDefinedList();
                for(int i=0;i<list.size();i++){
                    if(((CustomFeildListBean.DataBean.ListBean) list.get(i)).getIs_required()==1 &&  TextUtils.isEmpty(((CustomFeildListBean.DataBean.ListBean) list.get(i)).getValue())){
                        ToastUtils.showMessageShort("请填写自定义字段:"+((CustomFeildListBean.DataBean.ListBean) list.get(i)).getName());
                        return;
                    }
                }
                map.put("definable_fields",list);
            }

           map.put("customer_id",customer_id);

            Api_XCMS api_xcms = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-dispatch.example/")
                    .create(Api_XCMS.class);
            // The map step returns its input unchanged; schedulersTransformer sets the threads
            // used for the request and the callbacks.
            api_xcms.addOrModifyCustomer("save",(HashMap) map).map(new Function<BaseResult, BaseResult>() {
                @Override
                public BaseResult apply(BaseResult stringBaseResult) throws Exception {
                    return stringBaseResult;
                }
            }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResult baseResult) {
                    // Only status 200 counts as success; any other status shows the server message
                    // and keeps the form open for another try.
                    if(baseResult.getStatus_code()==200){
                        ToastUtils.showMessageLong(baseResult.getMessage().toString());
                        Intent intent = new Intent();
                        intent.putExtra("position",current_position);
                        // 111 is the code that CustomerDeatilActivity's result callback checks
                        // before reloading.
                        setResult(111,intent);
                        EventBus.getDefault().post(new AddCarGroupEvent());

                        finish();
                    }else {
                        ToastUtils.showMessageLong(baseResult.getMessage().toString());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Falls back to toString() when the throwable has no message, so the toast
                    // never shows "null".
                    ToastUtils.showMessageLong(e.getMessage() != null ? e.getMessage() : e.toString());
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }
}
