/*
 * Lets the user pick a bank and enter a card number and holder name, then submits a new bank card.
 * On start the presenter fetches the bank list while a loading dialog is shown. returnBankListBean
 * stores the beans and builds a list of their titles in the same order for the wheel picker.
 * Confirming the picker records the chosen index, which getBankID later maps back to a bean's id,
 * so both lists must keep the same order. addBankCard validates the input before asking the
 * presenter to add the card, and addBankCardBean posts EventBus events and closes the screen on
 * success.
 */
package cn.pelveno.baocar.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.AddBankBean;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.SearchBankListBean;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.StringMatchUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.wallet.presenter.impl.AddBankCardPresenterImpl;
import cn.pelveno.baocar.wallet.view.AddBankCardView;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.WheelView;
import cn.miritor.cheduidingding.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡页面
 */

public class AddBankCardActivity extends BaseActivity implements AddBankCardView {
    private static final String TAG = AddBankCardActivity.class.getSimpleName();
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_mycar)
    TextView tvMycar;
    @BindView(R.id.bankcardnum)
    ClearEditText bankcardnum;
    @BindView(R.id.tv_mycar1)
    TextView tvMycar1;
    @BindView(R.id.confirm_bankcard)
    ClearEditText confirmBankcard;
    @BindView(R.id.tv_cardname)
    TextView tvCardname;
    @BindView(R.id.bank_card_holder)
    ClearEditText bankCardHolder;
    @BindView(R.id.tv_bankcarname)
    TextView tvBankcarname;
    @BindView(R.id.id_card_num)
    ClearEditText idCardNum;
    @BindView(R.id.tv_recode)
    TextView tvRecode;
    @BindView(R.id.btn_withdrawal)
    StateButton btnWithdrawal;
    @BindView(R.id.rl_select_bank)
    RelativeLayout rlSelectBank;
    @BindView(R.id.ll_con_addcard)
    LinearLayout ll_con_addcard;
    @BindView(R.id.tv_choosed_bank)
    TextView tvChoosedBank;
    /**
     * Built with this activity as its view, so its results arrive through the AddBankCardView
     * overrides below.
     */
    private AddBankCardPresenterImpl mAddBankCardPresenter;
    //返回来的银行列表数据
    private List<SearchBankListBean.DataBean> mBankListBean;

    /**
     * Wheel items; entry i here is the title of entry i in mBankListBean, which is what lets a
     * wheel index pick a bank id.
     */
    private List<String> mBankList;
    // 选择的nicespinner位置，-1 表示未选择
    private int niceSpannerPos = -1;

    @Override
    protected void leftImgClick() {
        finish();
    }
    @Override
    protected View getLoadingTargetView() {
        return ll_con_addcard;
    }
    @Override
    public void initPresenter() {

        mAddBankCardPresenter = new AddBankCardPresenterImpl(this);
        // The dialog stays up until returnBankListBean cancels it after the bank list has been
        // stored.
        LoadingDialog.showDialogForLoading(this, "请求中...", false);
        mAddBankCardPresenter.requestSearchBankList("list");

    }

    public interface refresh {
        public void refresh();

    }


    @Override
    public void initView() {

        getTv_title().setText("添加银行卡");

        rlSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankPopWindow();

            }
        });

        btnWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankCard();
            }
        });
    }
    /**
     * 显示选择银行卡的弹框
     */
    private void showBankPopWindow()
    {
        // Inflated fresh on every tap, so each opening starts at the first bank rather than at the
        // last confirmed one.
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        final WheelView wv = view.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(mBankList);
        // Preselects the first bank only when there are items, so an empty or not yet loaded list
        // leaves nothing preselected.
        if (mBankList != null && mBankList.size() > 0) {
            wv.setSeletion(0);
        }
        // Only logs scroll changes; the choice is committed by the positive button below.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });
        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm copies both the shown title and the index; cancel leaves the
                        // earlier choice and niceSpannerPos unchanged.
                        tvChoosedBank.setText(wv.getSeletedItem());
                        niceSpannerPos = wv.getSeletedIndex();
                        LogUtil.e(TAG,"选择的内容是："+ wv.getSeletedItem());
                        LogUtil.e(TAG,"选择的位置是："+ niceSpannerPos);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
    /**
     * Checks run in this order: bank chosen, card number present, card number format, holder name.
     * Only the first failure is toasted, and the request is sent only if all of them pass. The
     * bank id goes as a string, e.g. id 3 is sent as "3", while -1 from getBankID becomes "-1",
     * which the first check rejects.
     */
    private void addBankCard() {

        String bank_id = String.valueOf(getBankID());
        // Trimmed before both the emptiness test and the format match, so surrounding spaces
        // neither count as input nor fail the format.
        String bank_num = bankcardnum.getText().toString().trim();
        String name = bankCardHolder.getText().toString().trim();

        if (TextUtils.isEmpty(bank_id) || "-1".equals(bank_id)) {
            ToastUtils.showMessageShort("请选择银行");
        } else if (TextUtils.isEmpty(bank_num)) {
            ToastUtils.showMessageShort("请输入银行卡号");
        } else if (!StringMatchUtil.matchBankCardNum(bank_num)) {
            ToastUtils.showMessageShort("银行卡号不正确");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessageShort("请输入持卡人姓名");
        } else {
            LoadingDialog.showDialogForLoading(AddBankCardActivity.this, "添加中", false);
            mAddBankCardPresenter.requestAddBankCard("addCard", bank_id, bank_num, name);
        }


    }
  /**
         * 这里需要获得银行的ID
         */
    private int getBankID() {
        // Returns the id of the bean at the confirmed wheel index, e.g. index 2 gives
        // mBankListBean.get(2).getId(). With no list loaded or nothing confirmed, it returns -1.
        if (mBankListBean != null && mBankListBean.size() > 0 && niceSpannerPos != -1) {
            LogUtil.e(TAG, "选择的位置为：" + niceSpannerPos);
            LogUtil.e(TAG, "选择的bankID为：" + mBankListBean.get(niceSpannerPos).getId());
            return mBankListBean.get(niceSpannerPos).getId();
        }
        return -1;
    }

    @Override
    public void returnBankListBean(SearchBankListBean bankListBean) {
        if (bankListBean != null) {
            // Any exception while copying the titles, such as from a null data list, is caught
            // here and reported as a toast instead of crashing.
            try {
                mBankListBean = bankListBean.getData();

                mBankList = new ArrayList<>();
                for (SearchBankListBean.DataBean bean : mBankListBean) {
                    mBankList.add(bean.getTitle());
                }
                //隐藏对话框
                LoadingDialog.cancelDialogForLoading();
                LogUtil.e(TAG, "访问到数据了");
            } catch (Exception e) {
                LogUtil.e(TAG, "访问数据出错了" + e.toString());
                ToastUtils.showMessageShort("加载数据时出错!");
            }
        }


    }

    @Override
    public void addBankCardBean(AddBankBean bankBean) {
        // Only status 200 counts as success; any other code shows the server's message as a toast.
        if (bankBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort("添加银行卡成功了");
            // Posts a BaseResult carrying 200 first and then the AddBankBean itself, so EventBus
            // subscribers to either type learn of the new card. finish only ends the screen, so
            // the second post still goes out.
            BaseResult baseResult=new BaseResult();
            baseResult.setStatus_code(200);
            EventBus.getDefault().post(baseResult);
            finish();
            EventBus.getDefault().post(bankBean);

        } else {
            ToastUtils.showMessageShort(bankBean.getMessage());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_addbankcard;
    }
}
