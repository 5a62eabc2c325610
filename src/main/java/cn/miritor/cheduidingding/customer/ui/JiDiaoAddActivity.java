/*
 * Adds or edits a contact record for a customer. The intent's newAdd flag picks the mode,
 * customer_id and customer_company identify the customer, and in edit mode a parcelled Yardmen
 * fills in the name, the mobile and the order switch. Pressing save runs sendData, which validates
 * the fields, builds a parameter map and submits it through modifyjidiao with the "save" action.
 * On status 200 the screen returns result code 111 to its caller and finishes. Otherwise it shows
 * the server message and stays open.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.widget.switchButton.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JiDiaoAddActivity extends BaseActivity{
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.sb_custom)
    SwitchButton sb_custom;
    @BindView(R.id.et_connect_people)
    EditText et_connect_people;
    @BindView(R.id.et_connect_mobile)
    EditText et_connect_mobile;
    @BindView(R.id.btn_save)
    StateButton btn_save;
    /**
     * True when adding. False selects edit mode, in which sendData reads the id of yardmen.
     */
    private boolean isNewAdd;
    private int customer_id;
    private String customer_company;
    private CustomerDetailBean.Yardmen yardmen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jidiao;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        isNewAdd = getIntent().getBooleanExtra("newAdd", false);
        // Defaults to 0 when the caller passes no customer_id.
        customer_id = getIntent().getIntExtra("customer_id", 0);
        //设置货主公司名称
        customer_company = getIntent().getStringExtra("customer_company");
        if(isNewAdd ){
            //设置标题显示:添加计调
            toolbar_title.setText("添加计调");
        }else {
            toolbar_title.setText("修改计调");
            //计调详情,用户信息绑定
            yardmen = getIntent().getParcelableExtra("yardman");
            if(yardmen != null){
                et_connect_people.setText(yardmen.getName());
                et_connect_mobile.setText(yardmen.getMobile());
                //是否允许货主代为下单
                if ((yardmen.getEnable_create_order() ==1) ){
                    sb_custom.setChecked(true);
                }else if (yardmen.getEnable_create_order() == -1){
                    sb_custom.setChecked(false);
                }
            }
        }
        tv_company_name.setText(customer_company);
        // The state that counts is read later by sendData through isChecked.
        sb_custom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sb_custom.setChecked(true);
                }else {
                    sb_custom.setChecked(false);
                }
            }
        });

        //保存
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
    }

    private void sendData() {
        HashMap<String,Object> params = new HashMap<>();
        // customer_yardman_id is sent only when editing, and this relies on yardmen having been
        // read from the intent's "yardman" extra.
        if(!isNewAdd){
            params.put("customer_yardman_id",yardmen.getId());
        }
        params.put("customer_id",customer_id);
        // Validation stops at the first failing check and shows a toast; nothing is sent until the
        // name, the mobile and its format all pass.
        if(TextUtils.isEmpty(et_connect_people.getText().toString().trim())){
            ToastUtils.showMessageLong("计调姓名不能为空");
            return;
        }
        params.put("name",et_connect_people.getText().toString().trim());
        if(TextUtils.isEmpty(et_connect_mobile.getText().toString().trim())){
            ToastUtils.showMessageLong("联系方式不能为空");
            return;
        }
        // Accepts exactly 11 digits starting with 1. "13812345678" passes; "2381234567" (ten
        // digits, leading 2) and "138123456789" (twelve digits) fail. The input is trimmed first,
        // so surrounding spaces are allowed.
        Pattern p = Pattern.compile("^1\\d{10}$");// 1开头的数字
        Matcher m = p.matcher(et_connect_mobile.getText().toString().trim());
        if(!m.matches()){
            ToastUtils.showMessageLong("手机号格式不正确");
            return;
        }
        params.put("mobile",et_connect_mobile.getText().toString().trim());
        // The switch maps to 1 when on and -1 when off, the same codes initData reads back.
        if(sb_custom.isChecked()){
            params.put("enable_create_order",1);
        }else {
            params.put("enable_create_order",-1);
        }
        RetrofitClient retrofitClient = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-app.example/");
        Api_XCMS api_xcms = retrofitClient.create(Api_XCMS.class);
        api_xcms.modifyjidiao("save",(HashMap) params).map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(BaseResult baseResult) throws Exception {
                return baseResult;
            }
        }).compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<BaseResult>(){
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(BaseResult model) {
                if(model.getStatus_code() == 200){
                    ToastUtils.showMessageLong(model.getMessage().toString());
                    Intent intent = new Intent();
                    // Result code 111 with an empty intent tells the caller that the save
                    // succeeded.
                    setResult(111,intent);
                    finish();
                }else {
                    ToastUtils.showMessageLong(model.getMessage().toString());
                }
            }
            @Override
            public void onError(Throwable e) {
                // Falls back to toString when the throwable has no message, so the toast never
                // gets null text.
                ToastUtils.showMessageLong(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
