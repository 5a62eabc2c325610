/*
 * Shows a centred tip dialog for an order, lets the user pick one of six preset amounts or type an
 * amount, then pays it from the wallet balance, through Alipay or through WeChat Pay. The order
 * number comes from the "order_num" argument in onCreate. Tapping a preset in the grid writes its
 * amount into the edit field, and a TextWatcher limits that field to nine integer digits and two
 * decimals. The button checks the order and the amount, then asks WalletPresenterImpl for the
 * balance. Its callback, returnWallectListBean, opens a PayWayDialog whose choice reaches
 * onPayListener, which runs one of the three pay methods; a successful balance or Alipay payment
 * replaces this dialog with RewardSuccessDialogFragment.
 */
package cn.pelveno.baocar.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.bean.PayBean;
import cn.pelveno.baocar.bean.RewardBean;
import cn.pelveno.baocar.bean.WalletListBean;
import cn.pelveno.baocar.bean.WechatPayBean;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.pay.MyALipayUtils;
import cn.pelveno.baocar.pay.WXPayUtils;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.view.PayWayDialog;
import cn.pelveno.baocar.wallet.presenter.impl.WalletPresenterImpl;
import cn.pelveno.baocar.wallet.view.WallectBeanView;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view passed to WalletPresenterImpl, so the balance request started in startReward
 * comes back through returnWallectListBean.
 */
public class RewardDialogFragment extends DialogFragment implements WallectBeanView{


    private static final String TAG = "RewardDialogFragment";
    private Dialog dialog;
    private ImageView mClose;
    private RecyclerView mRvReward;
    private Button mBtnReward;
    private List<RewardBean> mDatas;
    /**
     * Preset labels, each ending in 元. The amount sent is the text before that character, e.g.
     * "19.9元" gives "19.9". Index i matches grid position i because initData builds mDatas in this
     * order.
     */
    private String[] moneyArr = {"1.9元","4.9元","9.9元","19.9元","66.6元","88.8元"};
    /**
     * Index of the selected preset, -1 while none has been tapped. The pay methods fall back to
     * moneyArr[mPositon] only when the field is empty and this is not -1.
     */
    private int mPositon = -1;
    /**
     * Index that was selected before the current one, used to clear that item's check flag when a
     * different preset is tapped.
     */
    private int mPrePositon;
    private EditText mEtRewardMoney;
    private String order_num;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();


        if(arguments != null){
            // Without arguments order_num stays null, and startReward then stops with the
            // empty-order toast.
            order_num = arguments.getString("order_num");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed (returns true): the dialog is dismissed first, then the finish
                // of AppManager's current activity is posted on the application handler with a 500
                // ms delay instead of running at once.
                if (keyCode == KeyEvent.KEYCODE_BACK) {   //单击手机返回键取消对话框
                    LogUtil.e(TAG,"走了俄删除1");
                    getDialog().dismiss();
                    AppApplication.getHadler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppManager.getAppManager().currentActivity().finish();
                        }
                    } , 500);

                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    LogUtil.e(TAG,"走2了俄删除");

                    // Delete and every other key return false, so the dialog does not consume them
                    // and the focused field still receives them.
                    return false;
                }
                LogUtil.e(TAG,"走3了俄删除");
                return false;
            }
        });
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reward,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Read after setContentView, because the view was inflated with no parent and gets layout
        // params only once the window adds it.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width less 100 px, e.g. a 1080 px screen gives a 980 px dialog.
        layoutParams.width = width - 100;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        mRvReward = view.findViewById(R.id.rv_reward);
        mClose = view.findViewById(com.example.photo.R.id.iv_close);
        mEtRewardMoney = view.findViewById(R.id.et_reward_money);
        mEtRewardMoney.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
               // Only logs delete presses; returning false lets the field handle every key
               // normally.
               if (keyCode == KeyEvent.KEYCODE_DEL) {
                    LogUtil.e(TAG,"走了俄删除");

                }
                return false;
            }
        });

        //设置edittext的输入格式
        mEtRewardMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 以小数点开头时补上前导0
                if (mEtRewardMoney.getText().toString().trim()!=null&&!mEtRewardMoney.getText().toString().trim().equals("")&&mEtRewardMoney.getText().toString().trim().substring(0, 1).equals(".")) {
                    mEtRewardMoney.setText("0" + mEtRewardMoney.getText().toString().trim());
                    mEtRewardMoney.setSelection(1);

                }


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //整数部分最多9位，小数点后只能输入两位
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9) + s.toString().substring(s.toString().indexOf("."));
                        mEtRewardMoney.setText(s);
                        mEtRewardMoney.setSelection(9);
                    }
                } else {
                    //不包含小数点的情况
                    if (s.toString().length() > 9) {
                        s = s.toString().subSequence(0, 9);
                        mEtRewardMoney.setText(s);
                        mEtRewardMoney.setSelection(9);
                    }

                }
                // Caps the decimals at two. "3.141" has three digits after the dot, so it is cut
                // at the dot index + 3 to give "3.14", with the cursor at the end. The check uses
                // s, which may already have been shortened above.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtRewardMoney.setText(s);
                        mEtRewardMoney.setSelection(s.length());
                    }
                }

                // A leading 0 may only be followed by a dot: "05" is reset to "0" with the cursor
                // after it, while "0.5" is kept. Each setText in this method runs the watcher
                // again on the new text.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {

                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtRewardMoney.setText(s.subSequence(0, 1));
                        mEtRewardMoney.setSelection(1);

                        return;
                    }
                }

            }


        });


        mBtnReward = view.findViewById(R.id.btn_reward);
        // The button only starts the balance check; the payment itself begins after the user picks
        // a method in PayWayDialog.
        mBtnReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReward();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses the dialog and finishes the host activity at once, unlike the
                // back key, which finishes AppManager's current activity after a delay.
                getDialog().dismiss();
                getActivity().finish();

            }
        });


        // mDatas must exist before the adapter below is built from it.
        initData();
        // Three columns, so the six presets fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRvReward.setLayoutManager(gridLayoutManager);
        mRvReward.setNestedScrollingEnabled(false);
        mRvReward.setLayoutManager(gridLayoutManager);
        CommonAdapter<RewardBean> adapter = new CommonAdapter<RewardBean>(getContext(),R.layout.item_reward,mDatas) {
            @Override
            protected void convert(ViewHolder holder, final RewardBean o, final int position) {
                TextView view = holder.getView(R.id.tv_reward_money);
                view.setText(o.getMoney());
                // The checked item is drawn with a red background and white text, all others in
                // grey.
                if (o.isCheck()){
                    view.setBackgroundResource(R.drawable.bg_round_red);
                    view.setTextColor(Color.parseColor("#ffffff"));

                }else{
                    view.setBackgroundResource(R.drawable.bg_round_d5d5d5);
                    view.setTextColor(Color.parseColor("#B5B5B5"));

                }

                holder.setOnClickListener(R.id.tv_reward_money, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the first tap the index goes into both fields. Tapping the same item
                        // again changes nothing. Tapping another item clears the old item's flag.
                        // E.g. taps on 1 then 4 leave item 1 unchecked, with mPrePositon 1 and
                        // mPositon 4.
                        if (mPositon == -1){
                            mPositon = position;
                            mPrePositon = position;
                        }else{
                            if (mPositon == position) {
                                mPositon = position;
                                mPrePositon = position;
                            } else {
                                mPrePositon = mPositon;
                                mPositon = position;
                                mDatas.get(mPrePositon).setCheck(false);
                            }
                        }
                        mDatas.get(position).setCheck(true);
                        // A full rebind, so the old item and the new item both redraw.
                        notifyDataSetChanged();

                        // Copies the preset into the field without the 元 character, e.g. "66.6元"
                        // gives "66.6". This text passes through the TextWatcher just like typed
                        // input.
                        mEtRewardMoney.setText(moneyArr[position].substring(0,moneyArr[position].indexOf("元")));
                    }
                });
            }
        };
        mRvReward.setAdapter(adapter);
    }

    private void startReward() {

        // Both checks run before any network call. The amount check reads the field, which tapping
        // a preset also fills.
        if (TextUtils.isEmpty(order_num)){
            ToastUtils.showMessageShort("支付失败，订单号为空");
            return;
        }

        if (TextUtils.isEmpty(mEtRewardMoney.getText().toString().trim())) {
            ToastUtils.showMessageShort("请输入金额");
            return;
        }



        WalletPresenterImpl walletPresenter = new WalletPresenterImpl(this);
        // The result arrives in returnWallectListBean. The loading dialog is shown right after the
        // request is issued.
        walletPresenter.getWalletBalance("bill", "0", "1");
        LoadingDialog.showDialogForLoading(getActivity());


    }

    @Override
    public void returnWallectListBean(WalletListBean walletListBean) {

        LogUtil.e(TAG, GsonUtil.GsonString(walletListBean));
        if (walletListBean.getStatus_code() == 200) {
            // The amount is read again because the field may have changed while the balance was
            // loading. An empty field falls back to the selected preset; if there is neither, the
            // method stops.
            String zfj = mEtRewardMoney.getText().toString().trim();
            if (TextUtils.isEmpty(zfj)) {
                if (mPositon == -1) {
                    ToastUtils.showMessageShort("请输入金额");
                    return;
                }
                zfj = moneyArr[mPositon].substring(0, moneyArr[mPositon].indexOf("元"));
            }
            // The dialog's choice goes to a new onPayListener. The amount, the balance string from
            // the server and the label are set after show().
            PayWayDialog myRechargeDialog = new PayWayDialog(getContext(), R.style.recharge_pay_dialog, true, new RewardDialogFragment.onPayListener());
            myRechargeDialog.show();
            String walletMoney = walletListBean.getData().getUser_money().getBalance();
            myRechargeDialog.setRechargeNum(zfj);
            myRechargeDialog.setPay_wallet_money(walletMoney);
            myRechargeDialog.setTextPayStyle("打赏");
            // The static flag is set to false before any pay method runs.
            AppApplication.setWXReward(false);
        } else {
            ToastUtils.showMessageShort("余额查询失败");
        }
    }

    /**
     * Maps PayWayDialog positions to methods: 0 is balance, 1 is Alipay, 2 is WeChat Pay. Any
     * other position does nothing.
     */
    public class onPayListener implements PayWayDialog.OnPayClick {

        @Override
        public void payforWay(int position) {

            if (position == 0) {
                doMoneyPay();
            }else if (position == 1) {
                doAlipay();
                LogUtil.e(TAG,String.valueOf(position));
            } else if (position == 2) {
                LogUtil.e(TAG,String.valueOf(position));
                doWechatpay();

            }


        }
    }


    /**
     * Pays from the wallet. It uses the same amount fallback as returnWallectListBean, then posts
     * order_num, money and pay_method "balance" with "tip" as the first argument.
     */
    private void doMoneyPay() {

        String zfj = mEtRewardMoney.getText().toString().trim();
        if (TextUtils.isEmpty(zfj)){
            if (mPositon == -1){
                ToastUtils.showMessageShort("请输入金额");
                return;
            }
            zfj = moneyArr[mPositon].substring(0,moneyArr[mPositon].indexOf("元"));

        }

        Map<String, String> params = new HashMap<>();
        params.put("order_num",order_num);
        params.put("money",zfj);
        params.put("pay_method","balance");

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-orders.example/")
                .createBaseApi()
                .rewardBalancePay( "tip", params)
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
                    public void onError(Throwable e) {

                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseResult data) {

                        // Only status 200 counts as paid and opens the success dialog; any other
                        // status shows the server's message.
                        if (data.getStatus_code() == 200) {
                            ToastUtils.showMessageShort("支付成功");
                            showRewardSuccessDialog();
                        } else {
                            ToastUtils.showMessageShort(data.getMessage());
                        }
                    }
                });
    }


    /**
     * Asks the server for Alipay order parameters with pay_method "alipay", then passes the
     * returned params string and the activity to MyALipayUtils.
     */
    private void doAlipay() {

        String zfj = mEtRewardMoney.getText().toString().trim();
        if (TextUtils.isEmpty(zfj)){
            if (mPositon == -1){
                ToastUtils.showMessageShort("请输入金额");
                return;
            }
            zfj = moneyArr[mPositon].substring(0,moneyArr[mPositon].indexOf("元"));

        }
        LogUtil.e(TAG,"doAlipay:"+zfj);

        Map<String,String> params = new HashMap<>();
        params.put("order_num",order_num);
        params.put("money",zfj);
        params.put("pay_method", "alipay");

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-orders.example/")
                .createBaseApi()
                .rewardOrderAipay("tip", params)
                .map(new Function<PayBean, PayBean>() {
                    @Override
                    public PayBean apply(PayBean payBean) throws Exception {
                        return payBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<PayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(PayBean data) {

                        if (data.getStatus_code() == 200) {
                            MyALipayUtils aLipayUtils = new MyALipayUtils();
                            aLipayUtils.new ALiPayBuilder().build().toALiPay(getActivity(), data.getData().getParams(), new MyALipayUtils.PayResultListener() {
                                @Override
                                public void returnPayResult(String rescode) {
                                    // Only the result code "9000" is treated as success; any other
                                    // code shows a failure toast.
                                    if (rescode.equals("9000")) {
                                        ToastUtils.showMessageShort("支付成功");

                                        showRewardSuccessDialog();


                                    } else {
                                        ToastUtils.showMessageShort("支付失败");

                                    }
                                }
                            });
                        } else {
                            ToastUtils.showMessageShort(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Dismisses this dialog and shows RewardSuccessDialogFragment on the activity's fragment
     * manager, with order_num in its arguments. In this class it is reached only after status 200
     * from a balance payment or after Alipay code "9000".
     */
    private void showRewardSuccessDialog() {
        getDialog().dismiss();
        RewardSuccessDialogFragment rewardSuccessDialogFragment = new RewardSuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_num",order_num);
        rewardSuccessDialogFragment.setArguments(bundle);
        rewardSuccessDialogFragment.show(getActivity().getSupportFragmentManager(),"jjj");
    }

    /**
     * Requests WeChat Pay parameters with pay_method "wechat". On status 200 the Params object
     * goes to the overload below, which opens the payment.
     */
    private void doWechatpay() {

        String zfj = mEtRewardMoney.getText().toString().trim();
        if (TextUtils.isEmpty(zfj)){
            if (mPositon == -1){
                ToastUtils.showMessageShort("请输入金额");
                return;
            }
            zfj = moneyArr[mPositon].substring(0,moneyArr[mPositon].indexOf("元"));

        }
        LogUtil.e(TAG,"doWechatpay:"+zfj);

        Map<String,String> params = new HashMap<>();
        params.put("order_num",order_num);
        params.put("money",zfj);
        params.put("pay_method", "wechat");

        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-orders.example/")
                .createBaseApi()
                .rewardOrderWechat("tip", params)
                .map(new Function<WechatPayBean, WechatPayBean>() {
                    @Override
                    public WechatPayBean apply(WechatPayBean wechatPayBean) throws Exception {
                        return wechatPayBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<WechatPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showMessageLong(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(WechatPayBean data) {

                        if (data.getStatus_code() == 200) {
                            Log.i("WXEntryActivity2222","code = " + data.getData().getParams());
                            doWechatpay(data.getData().getParams());
                        } else {
                            Log.i("aaaaaaaa",data.getMessage());
                            ToastUtils.showMessageShort(data.getMessage());
                        }
                    }
                });

    }

    /**
     * 用服务端返回的参数调起微信支付
     */

    private void doWechatpay(WechatPayBean.Params params) {

        // Copies the fields supplied by the server, including the sign, into the builder
        // unchanged. This method registers no result callback.
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(params.getAppid())
                .setPartnerId(params.getPartnerid())
                .setPrepayId(params.getPrepayid())
                .setPackageValue(params.getPackage1())
                .setSign(params.getSign())
                .setNonceStr(params.getNoncestr())
                .setTimeStamp(params.getTimestamp())
                .build()
                .toWXPayNotSign(getActivity(), "YOUR_WECHAT_APP_ID");
    }

    /**
     * Builds one RewardBean per label, in moneyArr order, so grid position i maps to moneyArr[i],
     * which the click handler and the amount fallbacks rely on.
     */
    private void initData() {
        mDatas = new ArrayList<>();
        for (int i = 0;i < moneyArr.length;i ++){
            RewardBean rewardBean = new RewardBean();
            rewardBean.setMoney(moneyArr[i]);
            mDatas.add(rewardBean);
        }
    }
}
