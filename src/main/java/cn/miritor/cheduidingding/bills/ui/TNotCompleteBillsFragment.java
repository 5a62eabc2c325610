/*
 * Shows a paged list of time bills with type 1, loaded through the presenter's
 * getTimeBillList("time", keywords, searchDate, type, currentPage). That request is sent from view
 * setup, swipe refresh, resume, the clear callback, outside search requests and load-more. Each
 * response lands in returnTimeBillList, which clears or appends to listBeans behind the adapter
 * chain, updates maxPages and pushes paid and unpaid totals to the parent TimeBillFragment. Row
 * buttons from the adapter open dialogs to confirm payment, change the money or enter a trip
 * total, and each successful result reloads page 1. currentPage, maxPages, keywords and searchDate
 * are shared by all these paths.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.adapter.CallPhoneListener;
import cn.miritor.cheduidingding.bills.adapter.TimeBillAdapter;
import cn.miritor.cheduidingding.bills.bean.TimeBillListBean;
import cn.miritor.cheduidingding.bills.di.component.DaggerTimeBillComponent;
import cn.miritor.cheduidingding.bills.di.module.TimeBillModule;
import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;
import cn.miritor.cheduidingding.bills.presenter.TimeBillPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.widget.DialogEditBuilder;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/* 未完成 */
public class TNotCompleteBillsFragment extends BaseFragment<TimeBillPresenter> implements TimeBillConstract.View,View.OnClickListener, ClearEditText.ClearCallBack,CallPhoneListener,TimeBillAdapter.OnButtonClickListener {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * The empty-view widgets are built once in getEmptyAdapter and stay hidden until a successful
     * response leaves the list empty.
     */
    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    /*** 当前页码 ***/
    private int currentPage = 1;
    /***  最大页码 ***/
    private int maxPages = 1;
    private TimeBillAdapter timeBillAdapter;
    /**
     * This exact list instance is handed to TimeBillAdapter, so the clear and addAll calls here
     * are what the rows show, and the field must not be reassigned.
     */
    private List<TimeBillListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Row index recorded when a dialog's confirm button is pressed. UpdateModifiedMoney uses it
     * with modify_money to patch that row after a successful change.
     */
    private int listbean_position;
    private String modify_money;
    private String mobile_phone;

    @Override
    protected Object registerTarget() {
        return ll_root;
    }

    /**
     * Sent as the type argument of every list request from this fragment.
     */
    private int type = 1;//未完成是1
    /**
     * Empty until requestData sets them. They go with every request, and whether both are empty
     * decides the load-more state shown on an empty result.
     */
    private String keywords = "";
    private String searchDate = "";

    @Override
    protected void initView(View view) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // The refresh listener resets to page 1, so the response clears the list instead of
        // appending to it.
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
            }
        });
        setSwipeRefreshLayout(swipeRefreshLayout);
        // The first request is sent only when the presenter has been injected.
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }

        // The adapter chain TimeBillAdapter, EmptyWrapper, LoadMoreWrapper is built only once. A
        // later initView call keeps the existing chain and listeners.
        if (mLoadMoreWrapper == null) {
            timeBillAdapter = new TimeBillAdapter(getActivity(), R.layout.item_time_bill, listBeans,0);
            mEmptyWrapper = getEmptyAdapter(timeBillAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
            timeBillAdapter.setCallPhoneListener(this);
            timeBillAdapter.setOnButtonClickListener(this);
        }
    }

    /**
     * 空数据适配器
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        // Built once. The image, note and button start hidden, and the note text is replaced by
        // the server's empty-list message when shown.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.bill_empty);
            empty_ivEmpty.setVisibility(View.GONE);
            empty_tvEmpty.setText("您还没有账单记录哦~~~");
            empty_tvEmpty.setVisibility(View.GONE);
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    @Override
    public void onFragmentResume() {
        super.onResume();
        // Every resume reloads page 1 with the current filters and shows the loading state.
        currentPage = 1;
        showLoading();
        mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_allbills;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerTimeBillComponent
                .builder()
                .appComponent(appComponent)
                .timeBillModule(new TimeBillModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 加载更多数据适配器
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        // Created once around the empty wrapper, so the load-more footer sits on top of the empty
        // view and the bill rows.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more steps one page at a time. With currentPage 2 and maxPages 3 it
                    // requests page 3, and the next call sees 3 == 3 and marks loading done. If
                    // the server reported 0 pages, page 1 is neither equal to nor at most 0, so
                    // loading is also marked done.
                    if (currentPage == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        if (currentPage <= maxPages) {
                            currentPage++;
                            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
                        } else {
                            mLoadMoreWrapper.setLoadMoreDone(true, true);
                        }
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Besides the base behaviour, this also cancels the LoadingDialog opened through its
        // static helper.
        super.hideLoading();
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void showPageLoading() {
        super.showPageLoading();
    }

    @Override
    public void clearCallBack() {
        // Re-requests the current page without resetting it, so when currentPage is above 1 the
        // response is appended to the list.
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }
    }

    //接收请求数据
    public void requestData(String keywords, String searchDate) {
        this.keywords = keywords;
        this.searchDate = searchDate;
        // The page goes back to 1 for every new search.
        currentPage = 1;
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", this.keywords, this.searchDate, type, currentPage);
        }
    }

    @Override
    public void returnTimeBillList(TimeBillListBean timeBillListBean) {
        // Page content is shown for both success and failure responses.
        showPageContent();
        if (timeBillListBean.getStatus_code() == 200) {
            ((TimeBillFragment)getParentFragment()).setTabLayout(timeBillListBean.getData().getInfo().getHas_pay_money(),timeBillListBean.getData().getInfo().getNot_pay_money());
            // With a keyword or date filter set, a first-page response replaces the list instead
            // of appending to it.
            if ((!TextUtils.isEmpty(keywords) || !TextUtils.isEmpty(searchDate)) && currentPage == 1)
                listBeans.clear();
            // Any page-1 response resets the load-more state and clears the list, whatever the
            // filters. Later pages are appended.
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                listBeans.clear();
            }
            listBeans.addAll(timeBillListBean.getData().getList());
            // Checked after the merge, so the empty view appears only when the whole list is
            // empty, not when a later page comes back empty.
            if (listBeans.size() == 0) {
                //空视图展示控制，有文字+图片
                empty_tvEmpty.setText(timeBillListBean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                // With no filters the load-more state gets (false, true), and with a keyword or
                // date set it gets (true, false).
                if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(searchDate)) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                } else {
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                }
            }
            // maxPages comes from each successful response and bounds the next load-more call.
            maxPages = timeBillListBean.getData().getPages();
            timeBillAdapter.notifyDataSetChanged();
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // A failed response leaves the list and page number unchanged, and a toast appears
            // only when the server sent a message.
            if (timeBillListBean.getMessage() != null) {
                ToastUtils.showMessageLong(timeBillListBean.getMessage());
            }
        }
    }

    @Override
    public void returnModifyMoneyResult(BaseResult baseResult) {
        // On success the edited row is patched locally first, then page 1 is reloaded so the list
        // matches the server.
        if (baseResult.getStatus_code()==200){
            ToastUtils.showMessageLong(baseResult.getMessage());
            UpdateModifiedMoney();
            currentPage = 1;
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    @Override
    public void returnConfirmMoneyResult(BaseResult baseResult) {
        // On success page 1 is reloaded, which drops the confirmed bill if the server no longer
        // lists it as not complete.
        if (baseResult.getStatus_code()==200){
            ToastUtils.showMessageLong(baseResult.getMessage());
            UpdateView();
            currentPage = 1;
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    @Override
    public void returnPayment(BaseResult baseResult) {
        // A successful payment also reloads from page 1 with the current filters.
        if (baseResult.getStatus_code()==200){
            ToastUtils.showMessageLong(baseResult.getMessage());
            currentPage = 1;
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    private void UpdateView() {
    }
    /**
     * Works only after OnChangeMoney's confirm has set listbean_position and modify_money. An
     * empty modify_money skips the local patch.
     */
    private void UpdateModifiedMoney() {
        if (!TextUtils.isEmpty(modify_money)){
            listBeans.get(listbean_position).setMoney(modify_money);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void CallPhone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile_phone));
        startActivity(intent);
    }
    @Override
    public void OnConfirmMoney(View v, final int position,final TimeBillListBean.DataBean.ListBean listBean) {
        // The dialog cannot be dismissed by tapping outside, so it closes only through its cancel
        // or confirm button.
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.popviewconfirm))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        dialog.show();
        TextView contentText = (TextView) dialog.findViewById(R.id.pop_content);
        TextView contentHintText = (TextView) dialog.findViewById(R.id.pop_content1);
        contentText.setText("是否确认此订单已结款");
        contentHintText.setText("确认之后不可更改");
        contentHintText.setVisibility(View.VISIBLE);
        TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the bill's order id as a string, and the outcome returns through
                // returnConfirmMoneyResult.
                listbean_position = position;
                mPresenter.confiyMoney("status",""+listBean.getOrder_id());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void OnChangeMoney(View view, int position, TimeBillListBean.DataBean.ListBean listBean) {
        // A non-cancelable price dialog. The keyboard is opened for its input field through
        // showSoftInput.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false).create();
        View modify_dialog = LayoutInflater.from(getActivity()).inflate(R.layout.pop_modify_billprice, null);
        dialog.setView(modify_dialog);
        dialog.show();
        EditText et_all_price = dialog.findViewById(R.id.et_all_price);
        showSoftInput(et_all_price);
        TextView cancelView = dialog.findViewById(R.id.tv_cancel);
        TextView sureView = dialog.findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is recorded before validation, so an empty or unchanged entry still
                // updates listbean_position.
                listbean_position = position;
                if (TextUtils.isEmpty(et_all_price.getText().toString().trim())) {
                    ToastUtils.showMessageLong("请输入修改后的价格");
                    return;
                }
                // Trimmed input equal to the current money shows a toast and keeps the dialog
                // open. Any other non-empty value is sent.
                if (!et_all_price.getText().toString().trim().equals(listBean.getMoney())) {
                    // The new price is kept in modify_money before the request, so a successful
                    // returnModifyMoneyResult can write it into the row at listbean_position.
                    modify_money = et_all_price.getText().toString().trim();
                    dialog.dismiss();
                    mPresenter.modifyMoney("money",listBean.getOrder_id(),et_all_price.getText().toString().trim());
                }else {
                    ToastUtils.showMessageLong("修改的价格不能与原价格相同");
                }
            }
        });
    }

    @Override
    public void onPayment(View view, int position, TimeBillListBean.DataBean.ListBean listBean) {
        // A numeric-input dialog for the trip total. Its commit sends the bill's order id and the
        // entered text to the presenter's payment call, and the result returns through
        // returnPayment.
        DialogEditBuilder.Builder builder = new DialogEditBuilder.Builder(getContext());
        builder.setTitle("请输入行程总价")
                .setHint("请输入行程总价")
                .setTitleSize(15)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setIsEmptyEditText1(false)
                .isCancle(true)
                .setCommitListener(new DialogEditBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit(String value) {
                        mPresenter.payment(String.valueOf(listBean.getOrder_id()),value);
                    }
                }).build();
    }

    private void showSoftInput(final EditText et){
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Focus is requested at once, but the keyboard is opened 300 ms later from the Timer's
        // thread. The timer cancels itself after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppKeyBoardMgr.openKeybord(et,getActivity());
                timer.cancel();
            }
        }, 300);
    }
}
