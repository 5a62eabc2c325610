/*
 * Shows the user's bank cards in a list and lets the user add or delete cards.
 * ManagerBankPresenterImpl loads the list and reports back through returnBankCardListBean, which
 * builds a fresh adapter from the data. Adding happens on another screen; an AddBankBean with
 * status 200 arriving over EventBus triggers a reload. Deleting asks for confirmation in a
 * CustomDialog, then calls the API directly with Retrofit and RxJava, and on success posts the
 * result on EventBus and reloads the list. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package cn.pelveno.baocar.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.pelveno.baocar.api.ApiService;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.AddBankBean;
import cn.pelveno.baocar.bean.BankCardListBean;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.ManagerBankPresenterImpl;
import cn.pelveno.baocar.wallet.view.ManagerBankView;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerBankActivity extends BaseActivity implements ManagerBankView {

    private static final String TAG = ManagerBankActivity.class.getSimpleName();
    /**
     * Set in initPresenter; the EventBus handler and the delete success path reuse it to reload
     * the list.
     */
    private ManagerBankPresenterImpl managerBankPresenter;
    @BindView(R.id.ll_con_mgbank)
    LinearLayout llConMgbank;
    /**
     * Replaced each time a delete icon is tapped; the delete callbacks dismiss whichever dialog is
     * current.
     */
    private CustomDialog customDialog;
    /**
     * Keeps only the latest delete request's subscription, so onDestroy can dispose of it; an
     * earlier request's handle is overwritten.
     */
    private Disposable deleteDisposable;
    @BindView(R.id.rv_manager_bank)
    RecyclerView rvManagerBank;
    @BindView(R.id.btn_add_bank)
    StateButton btnAddBank;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        managerBankPresenter = new ManagerBankPresenterImpl(this);
        // "myCards" is the action name passed to the list request, and every reload in this class
        // passes the same string.
        toggleShowLoading(true, "加载中...");
        managerBankPresenter.requestBankCardList("myCards");
    }

    @Override
    protected View getLoadingTargetView() {
        return llConMgbank;
    }

    @Override
    public void initView() {
        // Without this registration onMessageEvent never receives AddBankBean posts; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        getTv_title().setText("管理银行卡");
        rvManagerBank.setLayoutManager(new LinearLayoutManager(this));
        btnAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelperIntent.gotoAddBankCardActivity(ManagerBankActivity.this);
            }
        });
    }

    /**
     * Delivered on the main thread because it shows a dialog; a null bean or any status other than
     * 200 triggers no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddBankBean addBankBean) {
        LogUtil.e(TAG, "添加银行卡返回的" + GsonUtil.GsonString(addBankBean));
        if (addBankBean != null && addBankBean.getStatus_code() == 200) {
            LoadingDialog.showDialogForLoading(this, "刷新中...", false);
            managerBankPresenter.requestBankCardList("myCards");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a delete has started; disposing of it stops a pending delete from calling
        // back into the destroyed activity's dialogs.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_bank;
    }


    @Override
    public void returnBankCardListBean(final BankCardListBean bankCardListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(bankCardListBean));
        // Only status 200 builds the list; any other code shows the error view with the server's
        // status text and a retry that repeats the same request.
        if (bankCardListBean.getStatus_code() == 200) {
            initList(bankCardListBean.getData());
        } else {
            toggleShowError(true, bankCardListBean.getStatus(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerBankPresenter.requestBankCardList("myCards");
                }
            });
        }
    }

    /**
     * A new adapter is created on every reply rather than updating the old one, so each reply
     * fully replaces what the RecyclerView shows.
     */
    private void initList(final List<BankCardListBean.DataBean> data) {
        CommonAdapter adapter = new CommonAdapter<BankCardListBean.DataBean>(this, R.layout.item_manage_bank, data) {
            @Override
            protected void convert(ViewHolder holder, final BankCardListBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_bankname, dataBean.getTitle());
                holder.setText(R.id.tv_name, dataBean.getName());
                holder.setText(R.id.tv_banknumber, dataBean.getBank_num());
                // The row's card is captured in the listener, so each row's delete icon acts on
                // that row's card id.
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteBank(dataBean.getId());
                    }
                });

            }
        };
        rvManagerBank.setAdapter(adapter);
    }

    /**
     * 删除这个银行卡
     */
    private void deleteBank(final int bank_id) {
        // The confirmation view is inflated fresh, with no parent, and shown centred; cancel only
        // closes it, while confirm starts the delete and leaves the dialog open until the request
        // reports back.
        final View customView = View.inflate(this, R.layout.popview_deletebankcard, null);
        customDialog = new CustomDialog(this, customView, Gravity.CENTER);
        customDialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        customDialog.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(bank_id);
            }
        });
        customDialog.show();
    }

    private void delete(final int bankId) {
        LoadingDialog.showDialogForLoading(ManagerBankActivity.this, "删除中...", false);
        // A new Retrofit client is built for each delete against a fixed base URL instead of going
        // through the presenter.
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getContext(), "http://api.fleet.example/", false);
        ApiService apiService = retrofitClient.create(ApiService.class);
        apiService.deleteBankCard("deleteCard", bankId)
                .map(new Function<BaseResult, Object>() {
                    @Override
                    public BaseResult apply(BaseResult s) throws Exception {
                        return s;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        deleteDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LogUtil.e(TAG, GsonUtil.GsonString(baseResult));
                        LoadingDialog.cancelDialogForLoading();
                        // On 200 the result is also posted on EventBus for any BaseResult
                        // subscriber, and the list is reloaded under a cancelable loading dialog;
                        // otherwise the server's status text is shown as a toast.
                        if (baseResult.getStatus_code() == 200) {
                            ToastUtils.showMessageShort("删除成功!");
                            EventBus.getDefault().post(baseResult);
                            LoadingDialog.showDialogForLoading(ManagerBankActivity.this, "刷新中...", true);
                            managerBankPresenter.requestBankCardList("myCards");
                        } else {
                            ToastUtils.showMessageShort(baseResult.getStatus());
                        }
                        // The confirmation dialog is closed whether or not the delete succeeded.
                        customDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request closes both dialogs and shows the exception
                        // text, with no reload.
                        customDialog.dismissDialog();
                        ToastUtils.showMessageShort(e.toString());
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Also closes both dialogs, which covers a stream that completes without
                        // emitting any result.
                        customDialog.dismissDialog();
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }
}
