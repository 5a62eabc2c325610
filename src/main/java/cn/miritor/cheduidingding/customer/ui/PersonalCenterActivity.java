/*
 * Fetches personal profile data and shows the company, name and mobile number. initData sets up
 * the toolbar and the password row, shows a loading dialog and calls sendData. sendData sends a
 * Retrofit request whose RxJava result fills the three text views, and the dialog is dismissed in
 * both onNext and onError. The password row opens RegistForgetLoginActivity in non-register mode,
 * and modify opens ConfirmOldPhoneActivity.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.customer.bean.PersonBean;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.login.ui.RegistForgetLoginActivity;
import cn.miritor.cheduidingding.phone.ui.ConfirmOldPhoneActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class PersonalCenterActivity extends BaseActivity<CustomerPresenter> implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_mobile_phone)
    TextView tv_mobile_phone;
    @BindView(R.id.ll_change_pwd)
    LinearLayout ll_change_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        setToolBar(toolbar);
        toolbar_title.setText("个人设置");

        ll_change_pwd.setOnClickListener(this);

        // The dialog is shown before the request starts, and it is closed only by the request's
        // onNext or onError callback.
        LoadingDialog.showDialogForLoading(this);
        sendData();
    }

    private void sendData() {

        RetrofitClient client = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleetapp.example/");
        Api_XCMS xcms = client.create(Api_XCMS.class);

        Observable<PersonBean> observable = xcms.getPersonnal("info").map(new Function<PersonBean, PersonBean>() {
            @Override
            public PersonBean apply(PersonBean personBean) throws Exception {
                return personBean;
            }
        });
        // The views are updated inside onNext, so schedulersTransformer must deliver results on
        // the main thread.
        observable.compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PersonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonBean personBean) {
                        LoadingDialog.cancelDialogForLoading();
                        // Only status code 200 fills the fields; any other code shows a fixed
                        // failure toast instead of the server message.
                        if (personBean.getStatus_code() == 200) {
                            tv_company.setText(personBean.getData().getSaas_company_name());
                            tv_customer_name.setText(personBean.getData().getName());
                            tv_mobile_phone.setText(personBean.getData().getMobile());

                        } else {
                            ToastUtils.showMessageLong("获取用户信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text null, so the log and
                        // the toast never receive null.
                        String message = String.valueOf(e.getMessage());
                        Log.i("asaaa", message);
                        ToastUtils.showMessageLong(message);
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Takes a View argument, which matches the signature needed for an onClick attribute in a
     * layout.
     */
    public void modify(View view) {

        Intent intent = new Intent(this, ConfirmOldPhoneActivity.class);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // Only the password row is handled; clicks from any other view fall through the switch.
        switch (v.getId()) {
            case R.id.ll_change_pwd:
                Intent intent = new Intent(this, RegistForgetLoginActivity.class);
                // isRegister false opens the target screen in its non-register mode.
                intent.putExtra("isRegister", false);
                startActivity(intent);
                break;
        }
    }
}
