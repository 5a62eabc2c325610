/*
 * Shows one customer's bill entries in a paged, pull-to-refresh list, and lets the user confirm
 * settlement, change an amount or record a payment for an entry. Every request goes through the
 * injected presenter with the scope "customer", the customer_id from the arguments, type,
 * searchDate, currentPage and keywords. Results come back through returnBillDetailList and the
 * return…Result callbacks. Those fields are shared state: refresh, resume, search and each
 * successful action set currentPage to 1 before requesting, while load-more increments it up to
 * maxPages. A first-page response replaces billdetailLists and later pages append to it; the
 * adapter sits inside an empty-view wrapper, which sits inside a load-more wrapper.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.pelveno.baocar.widget.recyclerview.wrapper.LoadMoreWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.bills.adapter.BillDetailListAdapter;
import cn.miritor.cheduidingding.bills.adapter.CallPhoneListener;
import cn.miritor.cheduidingding.bills.bean.BillDetailListBean;
import cn.miritor.cheduidingding.bills.di.component.DaggerBillsDetailListComponent;
import cn.miritor.cheduidingding.bills.di.module.BillsDetailListModule;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;
import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter;
import cn.miritor.cheduidingding.bills.ui.BillDetailActivity;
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

/**
 * Acts as the presenter's view and as the adapter's button listener, so the dialogs opened here
 * send their requests to the same presenter that reloads the list.
 */
public class AllBillDetailFragment extends BaseFragment<BillDetailListPresenter> implements BillDetailListConstract.View, View.OnClickListener, BillDetailListAdapter.OnButtonClickListener {

    private BillDetailListAdapter billDetailListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number sent with every list request; returnBillDetailList reads it to decide
     * whether to replace or append.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest successful response; load-more stops once currentPage reaches it.
     */
    private int maxPages = 1;
    /**
     * Assigned only here and passed unchanged with every list request.
     */
    private int type=0;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    /**
     * The adapter's backing list: it is cleared and refilled in place, so the adapter keeps seeing
     * the same instance.
     */
    private List<BillDetailListBean.DataBean.ListBean> billdetailLists = new ArrayList<>();
    private BillDetailActivity billDetailActivity;
    private int customer_id;
    /**
     * An empty keywords or searchDate means no filter; requestData sets both.
     */
    private String keywords="";
    private String searchDate="";

    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private int listbean_position;
    private String modify_money;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ry_bill)
    RecyclerView ry_bill;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerBillsDetailListComponent
                .builder()
                .appComponent(appComponent)
                .billsDetailListModule(new BillsDetailListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.bill_detaillist;
    }

    @Override
    protected Object registerTarget() {
        return swipeRefreshLayout;
    }

    @Override
    protected void initView(View view) {
        // The argument is written by newInstance, and the id defaults to 0 if it is absent;
        // getArguments() is null for an instance created without that factory.
        customer_id = getArguments().getInt("customer_id", 0);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                currentPage = 1;
                // A pull-to-refresh always starts again from page 1, so the response replaces the
                // list.
                mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage,keywords);
            }
        });
        // The adapter chain is built only once; the RecyclerView receives the outermost
        // LoadMoreWrapper, which is also the object that must be notified of changes.
        if (mLoadMoreWrapper == null) {
            billDetailListAdapter = new BillDetailListAdapter(getActivity(), R.layout.item_billdetaillist, billdetailLists);
            mEmptyWrapper = getEmptyAdapter(billDetailListAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            ry_bill.setLayoutManager(linearLayoutManager);
            ry_bill.setAdapter(mLoadMoreWrapper);
        }

        billDetailListAdapter.setOnButtonClickListener(this);
        // The number is put in a "tel:" URI with the DIAL action, which opens the dialer with the
        // number filled in but does not place the call.
        billDetailListAdapter.setCallPhoneListener(new CallPhoneListener() {
            @Override
            public void CallPhone(String mobile) {
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                phoneIntent.setData(Uri.parse("tel:" + mobile));
                startActivity(phoneIntent);
            }


        });
    }

    /**
     * Builds the empty-state wrapper only once and keeps the empty view's child views, so that
     * returnBillDetailList can set their text and visibility later.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter billDetailAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(billDetailAdapter);
            // The view is inflated with no parent, so its match-parent layout params have to be
            // set by hand.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.empty_car);
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The list is reloaded from page 1 each time the fragment resumes, which also picks up
        // filters set while it was hidden.
        currentPage = 1;
        showLoading();
        mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Besides the base class's hiding, this also cancels the shared LoadingDialog.
        LoadingDialog.cancelDialogForLoading();
        super.hideLoading();
    }

    @Override
    public void OnConfirmMoney(View v, final int position, final BillDetailListBean.DataBean.ListBean listBean) {
       // confiyMoney
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.popviewconfirm))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        dialog.show();
        TextView  content= (TextView) dialog.findViewById(R.id.pop_content);
        TextView  contentSub= (TextView) dialog.findViewById(R.id.pop_content1);
        content.setText("是否确认此订单已结款");
        contentSub.setText("确认之后不可更改");
        contentSub.setVisibility(View.VISIBLE);

        TextView  cancelView= (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView  confirmView= (TextView) dialog.findViewById(R.id.tv_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listbean_position = position;
                // The order id is sent as a string; the reply arrives in returnConfirmMoneyResult.
                mPresenter.confiyMoney("status",""+listBean.getOrder_id());
                dialog.dismiss();
            }
        });


    }


    @Override
    public void OnChangeMoney(View v, final int position, final BillDetailListBean.DataBean.ListBean listBean) {

        // The content view is set before show(), and the child views are looked up after it,
        // because the dialog's views exist only once it is shown.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false).create();
        dialog.setView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_modify_billprice,null));
        dialog.show();
        final EditText et_all_price=dialog.findViewById(R.id.et_all_price);
        showSoftInput(et_all_price);
        TextView cancelView= dialog.findViewById(R.id.tv_cancel);
        TextView sureView= dialog.findViewById(R.id.tv_sure);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listbean_position = position;
                // Input that is blank after trimming is rejected and the dialog stays open.
                if (TextUtils.isEmpty(et_all_price.getText().toString().trim())) {
                    ToastUtils.showMessageLong("请输入修改后的价格");
                    return;
                }
                // The check uses String.equals on the trimmed text, so input such as "100" is not
                // caught when the stored amount reads "100.00".
                if (et_all_price.getText().toString().trim().equals(listBean.getMoney())){
                    ToastUtils.showMessageLong("修改的价格不能与原价格相同");
                    return;
                }
               modify_money=et_all_price.getText().toString().trim();
                dialog.dismiss();
                // The dialog closes before the request; the outcome is reported in
                // returnModifyMoneyResult.
                mPresenter.modifyMoney("money", listBean.getOrder_id(),et_all_price.getText().toString().trim());
            }
        });


    }

    /**
     * Creates the load-more wrapper once. Its listener fetches the next page until maxPages is
     * reached, using the current filters.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(mEmptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // For example, with maxPages 3, scrolling to the end requests page 2 and then
                    // page 3; at 3 >= 3 loading is marked done and no request is sent.
                    if (currentPage >= maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        currentPage++;
                        mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }


    @Override
    public void showPageLoading() {
        super.showPageLoading();
    }

    @Override
    public void returnBillDetailList(BillDetailListBean billDetailListBean) {
        // The page switches to content before the status is checked, so an error response still
        // leaves the list showing.
        showPageContent();
        if (billDetailListBean.getStatus_code() == 200) {
            // 在账单列表上方显示金额
            billDetailActivity.setTabLayout(billDetailListBean.getData().getInfo().getHas_pay_money(),billDetailListBean.getData().getInfo().getNot_pay_money());

            // While a keyword or date filter is set, a first-page response replaces the list.
            if ((!TextUtils.isEmpty(keywords)||!TextUtils.isEmpty(searchDate)) && currentPage == 1){
                billdetailLists.clear();
            }
            // A first page resets the load-more state and replaces the list. Later pages append,
            // so a first page of 10 rows followed by a second page of 10 gives 20 rows.
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                billdetailLists.clear();
            }
            // A null list leaves the current rows as they are.
            if (billDetailListBean.getData().getList() != null)
                billdetailLists.addAll(billDetailListBean.getData().getList());
            // With no rows, the empty view shows the server's message, and the load-more state is
            // set differently depending on whether a filter is active.
            if (billdetailLists.size() == 0) {
                empty_tvEmpty.setText(billDetailListBean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                if (TextUtils.isEmpty(keywords)&&TextUtils.isEmpty(searchDate)){
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }else {
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                }
            }
            // Updated after every successful response, so the next load-more decision uses the
            // latest page count.
            maxPages = billDetailListBean.getData().getPages();
            // The outermost wrapper is notified so that the empty and load-more layers redraw with
            // the list.
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // On a non-200 status the list and the page counters are left untouched, and only a
            // non-null message is shown.
            if (billDetailListBean.getMessage() != null) {
                ToastUtils.showMessageLong(billDetailListBean.getMessage());
            }
        }
    }

    @Override
    protected boolean useLoadSir() {
        // Turns on the base class's page-state handling, which showPageContent and onPageRetry
        // depend on.
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onPageRetry(View view) {
        // A retry repeats the last request with the current page rather than resetting to page 1.
        mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BillDetailActivity; the cast throws ClassCastException otherwise, and
        // returnBillDetailList relies on this reference for the totals.
        billDetailActivity = (BillDetailActivity) context;
    }



    @Override
    public void returnModifyMoneyResult(BaseResult Result) {
        // On success the list reloads from page 1, so every loaded page is replaced by fresh data
        // showing the new amount.
        if (Result.getStatus_code() == 200) {
            ToastUtils.showMessageLong(Result.getMessage());
            currentPage = 1;
            UpdateModifiedMoney();
            mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
        } else {
            ToastUtils.showMessageLong(Result.getMessage());
        }

    }

    @Override
    public void returnConfirmMoneyResult(BaseResult Result) {
        // A confirmed settlement likewise reloads from page 1.
        if (Result.getStatus_code() == 200) {
            ToastUtils.showMessageLong(Result.getMessage());
            currentPage = 1;
            UpdateView();
            mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage,keywords);
        } else {
            ToastUtils.showMessageLong(Result.getMessage());
        }

    }

    @Override
    public void returnPayment(BaseResult Result) {
        // Unlike the other two result handlers, this one also shows the loading indicator before
        // it reloads.
        if (Result.getStatus_code() == 200) {
            ToastUtils.showMessageLong(Result.getMessage());
            showLoading();
            currentPage = 1;
            mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
        } else {
            ToastUtils.showMessageLong(Result.getMessage());
        }
    }




    /**
     * Stores the filters even when the presenter is not yet injected, so the reload in
     * onFragmentResume still uses them.
     */
    public void requestData(String keyword, String date) {
        keywords = keyword;
        searchDate = date;
        // A new search always starts again from page 1.
        currentPage = 1;
        if (mPresenter != null) {
            mPresenter.getBillDetailList("customer", customer_id, type, searchDate, currentPage, keywords);
        }
    }

    private void UpdateModifiedMoney() {
    }

    private void UpdateView() {
    }
    @Override
    public void onPayment(View v, final int position, final BillDetailListBean.DataBean.ListBean listBean) {
        // Numeric input only; the committed text is sent with the order id as the payment amount,
        // and the reply arrives in returnPayment.
        new DialogEditBuilder.Builder(getContext())
                .setTitle("请输入行程总价").setHint("请输入行程总价").setTitleSize(15).setInputType(InputType.TYPE_CLASS_NUMBER).setIsEmptyEditText1(false).isCancle(true).setCommitListener(new DialogEditBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit(String text) {
                        mPresenter.payment(String.valueOf(listBean.getOrder_id()), text);
                    }
                }).build();
    }
    /**
     * 弹出输入法
     */
    private void showSoftInput(final EditText et) {
        // Both focus flags are set first so that requestFocus can succeed and the keyboard opens
        // for this field.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The keyboard opens 300 ms after focus is requested. The task runs on the Timer's own
        // thread, and the Timer is cancelled once it has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppKeyBoardMgr.openKeybord(et, getActivity());
                timer.cancel();
            }
        }, 300);
    }

    /**
     * The only place shown that supplies customer_id, which initView reads back from the
     * arguments.
     */
    public static AllBillDetailFragment newInstance(int customer_id) {
       AllBillDetailFragment  fragment=new AllBillDetailFragment();
        Bundle args = new Bundle();
        args.putInt("customer_id", customer_id);
        fragment.setArguments(args);
        return fragment;
    }
}
