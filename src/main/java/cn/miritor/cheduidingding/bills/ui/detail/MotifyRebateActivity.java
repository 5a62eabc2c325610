/*
 * Edits the customer rebate of one fee record, named by the "fee_id" intent extra. At start it
 * fetches the record's details, shows the date range and current rebate, and keeps the details in
 * mMoneyDetailBean. Saving checks the new amount against that stored copy and posts it along with
 * the record's order id and remark. A successful save posts a RevenueOperatorEvent of type 11 and
 * a BillDetailEvent on EventBus and closes the screen. While the user types, the amount is held to
 * two decimal places.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.bills.bean.BillDetailEvent;
import cn.miritor.cheduidingding.bills.bean.MoneyDetailBean;
import cn.miritor.cheduidingding.bills.bean.RevenueOperatorEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MotifyRebateActivity extends BaseActivity {

    @BindView(R.id.sc_root)
    NestedScrollView scRoot;
    @BindView(R.id.etUseDate)
    TextView etUseDate;
    @BindView(R.id.et_other_expense)
    EditText etOtherExpense;
    @BindView(R.id.btn_save)
    StateButton btnSave;


    /**
     * Taken from the "fee_id" extra and sent as "id" in both the detail request and the save.
     */
    private String fee_id;
    /**
     * Holds the last detail reply. It is null until that reply arrives, and saving does nothing
     * while it or its data is null.
     */
    private MoneyDetailBean mMoneyDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_motifyrebate;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        // The detail load starts here, and saving depends on its reply.
        this.fee_id = getIntent().getStringExtra("fee_id");
        findDetail(fee_id);
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        getTv_title().setText("修改客户返佣");
        // Each tap runs the checks and, if they all pass, sends a save request.
        btnSave.setOnClickListener((o) -> requestData());
        etOtherExpense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
            }
        });
    }

    /**
     * Keeps at most two digits after the dot. Example: "12.345" has the dot at index 2 and 3
     * digits after it (6 - 2 - 1), so delete(5, 6) removes the last digit and leaves "12.34". Text
     * without a dot is left as it is, and one character is deleted per call.
     */
    private void AddMoney(Editable s) {
        String string = s.toString();
        int i = string.indexOf(".");
        if (i >= 0) {
            if ((string.length() - i - 1) > 2) {
                ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                s.delete(i + 3, i + 4);
            }
        }
    }

    /**
     * 保存修改后的客户返佣
     */
    private void requestData() {
        String otherCost = etOtherExpense.getText().toString().trim();
        // Empty input shows a toast and stops before any request is sent.
        if (TextUtils.isEmpty(otherCost)) {
            ToastUtils.showMessageShort("请输入客户返佣金额");
            return;
        }
        if (mMoneyDetailBean == null || mMoneyDetailBean.getData() == null) {
            return;
        }
        // Plain string comparison with the stored rebate, so "100" and "100.00" count as different
        // amounts.
        if (otherCost.equals(mMoneyDetailBean.getData().getRebate())) {
            ToastUtils.showMessageShort("修改的金额与原来相同");
            return;
        }

        // The order id and remark are copied from the loaded details and sent back with the new
        // rebate.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", fee_id);
        params.put("rebate", otherCost);
        params.put("saas_order_id",String.valueOf(mMoneyDetailBean.getData().getSaas_order_id()));
        params.put("remark",mMoneyDetailBean.getData().getRemark());
        // The loading dialog is closed in onNext or in onError, whichever one the request reaches.
        LoadingDialog.showDialogForLoading(this);
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-app.example/").create(ApiService.class)
                .saveUploadModel(params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {
                        return result;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort(result.getMessage());
                        // Any non-200 reply leaves the screen open after showing the server
                        // message.
                        if (result.getStatus_code() == 200) {
                            RevenueOperatorEvent revenueOperatorEvent = new RevenueOperatorEvent();
                            revenueOperatorEvent.setType(11);
                            // Both events are posted before the activity finishes.
                            EventBus.getDefault().post(revenueOperatorEvent);
                            EventBus.getDefault().post(new BillDetailEvent());
                            MotifyRebateActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the dialog and shows a message.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void findDetail(String feeId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", feeId);
        // Uses a new RetrofitClient instance rather than the shared getInstance client that saving
        // uses.
        new RetrofitClient(AppApplication.getAppContext(), "https://api.fleet-app.example/", false).create(Api_XCMS.class)
                .getMoneyDetail(params)
                .map(new Function<MoneyDetailBean, MoneyDetailBean>() {
                    @Override
                    public MoneyDetailBean apply(MoneyDetailBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<MoneyDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MoneyDetailBean moneyDetailBean) {
                        LoadingDialog.cancelDialogForLoading();
                        // The bean is stored whatever the status code, and requestData checks
                        // that it and its data are non-null.
                        mMoneyDetailBean = moneyDetailBean;
                        // The fields are filled only on status 200. Other codes show the server
                        // message.
                        if (moneyDetailBean.getStatus_code() == 200) {
                            updateView(moneyDetailBean.getData());
                        } else {
                            ToastUtils.showMessageShort(moneyDetailBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showMessageShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows "begin-end", or only begin when end is empty. Example: begin "A" and end "B" give
     * "A-B", while an empty end gives "A".
     */
    private void updateView(MoneyDetailBean.DataBean data) {
        String begin_at = data.getBegin_at();
        String end_at = data.getEnd_at();
        if (TextUtils.isEmpty(end_at)) {
            etUseDate.setText(begin_at);
        } else {
            etUseDate.setText(String.format("%s-%s", begin_at, end_at));
        }
        etOtherExpense.setText(data.getRebate());
    }
}
