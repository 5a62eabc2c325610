/*
 * Lets the user pick one of their bank cards, request an SMS code for the account's phone, and
 * submit a withdrawal amount. initPresenter creates the presenter and asks it for the card list.
 * Results come back through the WithdrawView callbacks, which fill the card list, show toasts, or
 * open the withdrawal record screen. The chosen card is kept as an index into mDatas, and that
 * index is reset whenever a new list arrives. A card event from EventBus reloads the list, and
 * onDestroy unregisters from the bus and drops pending countdown ticks.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.BankAccountAdapter;
import cn.pelveno.baocar.adapter.BankCardsAdapter;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.LoginCode;
import cn.pelveno.baocar.bean.WithdrawRequestBean;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.RegularExpressions;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.WithdrawPresenterImpl;
import cn.pelveno.baocar.wallet.view.WithdrawView;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalsActivity extends BaseActivity implements WithdrawView, View.OnClickListener {
    private static final String TAG = WithdrawalsActivity.class.getSimpleName();
    @BindView(R.id.root_withdraw)
    NestedScrollView root_withdraw;
    @BindView(R.id.bt_GetCode)
    Button bt_GetCode;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_addmorebackcard)
    Button bt_addmorebackcard;
    @BindView(R.id.tv_recode)
    TextView tv_recode;
    @BindView(R.id.btn_withdrawal)
    StateButton btn_withdrawal;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_4)
    LinearLayout cl_4;
    @BindView(R.id.et_withdrawalsNumber)
    EditText et_withdrawalsNumber;
    private BankAccountAdapter bankAccountAdapter;
    /**
     * Cards from the most recent list response, or null until the first one arrives. The adapter
     * shares these beans, and the click listener flips their check flags in place.
     */
    private List<BankCardListBean.DataBean> mDatas;
    private WithdrawPresenterImpl mWithdrawPresenterImpl;
    /**
     * Index of the selected card in mDatas, or -1 when none is chosen. It is reset to -1 on each
     * list response, so an old index never points into a new list.
     */
    private int mPositon = -1;
    /**
     * Index of the previously selected card, used to clear its check flag when another card is
     * picked.
     */
    private int mPrePositon;
    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void initPresenter() {
        // This registration pairs with the unregister in onDestroy; without it onMessageEvent
        // would never be called.
        EventBus.getDefault().register(this);
        mWithdrawPresenterImpl = new WithdrawPresenterImpl(this);
        mWithdrawPresenterImpl.requestBankCardList("myCards");
        // The loading state covers root_withdraw (see getLoadingTargetView) and is cleared in
        // returnBankCardListBean once a non-null list arrives.
        toggleShowLoading(true, "请求中...");
    }

    @Override
    protected View getLoadingTargetView() {
        return root_withdraw;
    }

    @Override
    public void initView() {
        getTv_title().setText("提现");

        tv_recode.setOnClickListener(this);
        btn_withdrawal.setOnClickListener(this);
        bt_addmorebackcard.setOnClickListener(this);
        bt_GetCode.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_GetCode:
                getCode();
                break;
            case R.id.tv_recode:
                UIHelperIntent.gotoWithdrawlsRecodeActivity(this);
                break;
            case R.id.btn_withdrawal:
                withDraw();
                break;
            case R.id.bt_addmorebackcard:
                startActivity(new Intent(this, ManagerBankActivity.class));
                break;
        }
    }

    /**
     * Seconds left before a new code can be requested; it counts down from 60 and is set back to
     * 60 when it reaches zero.
     */
    private int countSeconds = 60;
    /**
     * 倒计时处理
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 1 is one tick: the count drops and another message is queued 1000 ms
            // later. From 60 the label shows 59, 58 and so on down to 0, and the next tick makes
            // the button clickable again with a retry label.
            if (msg.what == 1) {
                if (countSeconds > 0) {
                    countSeconds--;
                    bt_GetCode.setText("(" + countSeconds + ")后获取验证码");
                    mCountHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    bt_GetCode.setClickable(true);
                    countSeconds = 60;
                    bt_GetCode.setText("请重新获取验证码");
                }
            }
        }
    };


    /**
     * Checks the logged-in account's mobile number, starts the countdown, asks the presenter to
     * send a withdrawal code, and disables the button until the countdown ends. An empty or
     * malformed number stops with a toast before any request or countdown starts.
     */
    public void getCode() {
        String mobile = LoginManager.getInstance().getMobile(this);
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showMessageShort("没有手机号,无法获取验证码!");
            return;
        }

        if (!RegularExpressions.checkPhoneNumber(mobile)) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }

        // The first tick runs at once, so the label changes right away instead of after one
        // second.
        mCountHandler.sendEmptyMessage(1);

        mWithdrawPresenterImpl.requestWithDrawCode("code", "withdraw", mobile);

        bt_GetCode.setClickable(false);
    }

    /**
     * Checks card, amount and code in that order; if all are present it shows a loading dialog and
     * submits, and returnWithdrawRequest closes the dialog. With a non-empty list and no selection
     * it stops at the first card check. With a null or empty list bank_card_id stays empty, so the
     * second card check stops it.
     */
    private void withDraw() {
        String bank_card_id = "";
        if (mDatas != null && mDatas.size() > 0) {
            if (mPositon == -1) {
                ToastUtils.showMessageShort("请选择银行卡|");
                return;
            }
            // The server gets the id of the bean at the selected index, not the index itself.
            bank_card_id = String.valueOf(mDatas.get(mPositon).getId());
        }

        String amount = et_withdrawalsNumber.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(bank_card_id)) {
            ToastUtils.showMessageShort("请选择银行卡");
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showMessageShort("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showMessageShort("请输入验证码");
            return;
        }
        LoadingDialog.showDialogForLoading(this, "请求中...", false);
        mWithdrawPresenterImpl.requestWithDraw("apply", bank_card_id, amount, code);

    }

    @Override
    public void returnBankCardListBean(BankCardListBean bankCardListBean) {
        LogUtil.e(TAG,"1");
        LogUtil.e(TAG,new Gson().toJson(bankCardListBean));
        LoadingDialog.cancelDialogForLoading();
        if (bankCardListBean != null) {
            LogUtil.e(TAG,"2");
            toggleShowLoading(false, null);
            mDatas = bankCardListBean.getData();
            mPositon = -1;
            if (mDatas != null && mDatas.size() > 0) {
                LogUtil.e(TAG,"3");
                final BankCardsAdapter bankCardsAdapter = new BankCardsAdapter(this, mDatas);
                bankCardsAdapter.setOnItemClickListener(new BankCardsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // Keeps at most one card checked. For example, with card 0 selected,
                        // tapping card 2 sets mPrePositon to 0 and mPositon to 2, then clears card
                        // 0 and checks card 2. Tapping the selected card again only checks it
                        // again.
                        if (mPositon == -1) {
                            mPositon = pos;
                            mPrePositon = pos;
                        } else {
                            if (mPositon == pos) {
                                mPositon = pos;
                                mPrePositon = pos;
                            } else {
                                mPrePositon = mPositon;
                                mPositon = pos;
                                mDatas.get(mPrePositon).setCheck(false);
                            }
                        }
                        mDatas.get(pos).setCheck(true);
                        LogUtil.e(TAG, "pos" + String.valueOf(pos));
                        LogUtil.e(TAG, "pos_pre" + String.valueOf(mPrePositon));
                        // A full refresh redraws both the newly checked item and the cleared one.
                        bankCardsAdapter.notifyDataSetChanged();
                    }
                });
                recyclerView.setAdapter(bankCardsAdapter);
            } else {
                recyclerView.setAdapter(null);
            }
        }

    }

    @Override
    public void returnWithdrawCode(LoginCode loginCode) {
        if (loginCode.getStatus_code() == 200) {

            ToastUtils.showMessageShort(loginCode.getMessage());
        } else {

            ToastUtils.showMessageShort(loginCode.getMessage());
        }

    }

    @Override
    public void returnWithdrawRequest(WithdrawRequestBean withdrawRequestBean) {
        String s = GsonUtil.GsonString(withdrawRequestBean);
        LoadingDialog.cancelDialogForLoading();
        LogUtil.e(TAG, s);


        if (withdrawRequestBean != null) {
            if (withdrawRequestBean.getStatus_code() == 200) {
                ToastUtils.showMessageShort(withdrawRequestBean.getMessage());
                UIHelperIntent.gotoWithdrawlsRecodeActivity(this);
            } else if (withdrawRequestBean.getStatus_code() == 400) {
                ToastUtils.showMessageShort(withdrawRequestBean.getMessage());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResult baseResult) {
        LogUtil.e(TAG, "添加银行卡返回的" + GsonUtil.GsonString(baseResult));

        if (baseResult != null) {
            if (baseResult.getStatus_code() == 200) {
                mWithdrawPresenterImpl.requestBankCardList("myCards");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks stops the handler from updating bt_GetCode after the activity is
        // gone.
        mCountHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


}
