/*
 * Shows a paged, pull-to-refresh list of time bills, always fetched through the presenter with the
 * type "time", the current keywords, date, type and page number. Each list response arrives in
 * returnTimeBillList, which clears rows on page 1 and appends on later pages, shows the empty
 * view, stores the page count and refreshes the adapters; it also passes the paid and unpaid
 * totals to the parent fragment. Row buttons come back through the listener methods, which open
 * dialogs and send confirm, modify or payment requests; their results arrive in the matching
 * return methods, which reload the list. The fields currentPage, maxPages, keywords and searchDate
 * are shared by every request path, and the adapter chain has to exist before a list response is
 * handled.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

/**
 * mPresenter comes from BaseFragment and is filled by Dagger in setupFragmentComponent; this
 * fragment is both the presenter's view and the adapter's row listener.
 */
public class TimeAllBillFragment extends BaseFragment<TimeBillPresenter> implements TimeBillConstract.View, View.OnClickListener, ClearEditText.ClearCallBack, CallPhoneListener, TimeBillAdapter.OnButtonClickListener {

    /**
     * The page is 1-based: refresh, search, clear, resume and the confirm, modify and payment
     * results reset it to 1, and only load-more increases it.
     */
    private int currentPage = 1;
    /**
     * Set from the last successful response; load-more stops once currentPage reaches it.
     */
    private int maxPages = 1;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * The adapter is given this same list, so it is changed in place and then notified rather than
     * replaced.
     */
    private List<TimeBillListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private TimeBillAdapter timeBillAdapter;
    /**
     * A null value means the adapter chain has not been built yet; initView uses this check so the
     * chain is built only once.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private LinearLayoutManager linearLayoutManager;

    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;

    //返回当前查询的类型
    private int type = 0;
    //查询的关键字
    private String keywords = "";
    //查询的时间
    private String searchDate = "";

    /**
     * Set only in CallPhone, just before the dial intent is built.
     */
    private String mobile_phone;

    //修改后的费用
    private String modify_money;
    //当前操作数据的位置
    private int listbean_position;
    private boolean changeState;

    @Override
    protected void initView(View view) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes returnTimeBillList clear the old rows instead of
                // appending to them.
                currentPage = 1;
                mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
            }
        });
        // The first fetch is guarded against a missing presenter, unlike the refresh and resume
        // paths.
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }

        //设置adapter
        if (mLoadMoreWrapper == null) {
            // Rows are wrapped as adapter, then EmptyWrapper, then LoadMoreWrapper, and the
            // RecyclerView gets the outermost wrapper so the empty view and load-more footer go
            // around the rows.
            timeBillAdapter = new TimeBillAdapter(getActivity(), R.layout.item_time_bill, listBeans, 0);
            mEmptyWrapper = getEmptyAdapter(timeBillAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
            timeBillAdapter.setCallPhoneListener(this);
            timeBillAdapter.setOnButtonClickListener(this);
        }
    }

    /**
     * The wrapper is created lazily only once; later calls return the same instance and ignore the
     * adapter passed in.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter mAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(mAdapter);
            //创建空的提示布局
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            // The button, image and text start hidden; returnTimeBillList shows the image and text
            // when a response leaves the list empty.
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.bill_empty);
            empty_ivEmpty.setVisibility(View.GONE);
            // This text is replaced by the server's empty-list message before it is ever shown.
            empty_tvEmpty.setText("您还没有账单记录哦~~~");
            empty_tvEmpty.setVisibility(View.GONE);

            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    @Override
    public void onFragmentResume() {
        super.onResume();
        // Each time the fragment resumes it shows loading and fetches page 1 again with the
        // current filters.
        showLoading();
        currentPage = 1;
        mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // The module is given this fragment as the view, and inject fills mPresenter through
        // TimeAllBillFragment_MembersInjector.
        DaggerTimeBillComponent
                .builder()
                .appComponent(appComponent)
                .timeBillModule(new TimeBillModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Built lazily once, like the empty wrapper, and asks for the next page only while pages
     * remain.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mAdapter) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The two checks together mean currentPage < maxPages. With maxPages 3, pages
                    // 1 and 2 advance to 2 and 3, and at page 3 the footer is marked done; if the
                    // server reports 0 pages, page 1 is already past it and loading stops.
                    if (currentPage != maxPages && currentPage <= maxPages) {
                        currentPage += 1;
                        mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
                    } else {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showPageLoading() {
        super.showPageLoading();
    }

    @Override
    public void clearCallBack() {
        // Reloads from page 1, with the current filters.
        currentPage = 1;
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }
    }

    /**
     * 接收搜索结果
     */
    public void requestData(String keywords, String date) {
        // The filters are stored in fields so later refreshes, load-more requests and the reloads
        // after an action use the same search.
        this.keywords = keywords;
        this.searchDate = date;
        // Every new search starts again from page 1.
        currentPage = 1;
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", this.keywords, this.searchDate, type, currentPage);
        }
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
    protected Object registerTarget() {
        return ll_root;
    }


    @Override
    public void returnTimeBillList(TimeBillListBean bean) {
        // The page content is shown before the status check, so the loading state ends even when
        // the request failed.
        showPageContent();
        // Only status 200 touches the list, and it first sends the paid and unpaid totals to the
        // parent fragment's tabs; any other status just shows the message if there is one.
        if (bean.getStatus_code() == 200) {
            ((TimeBillFragment) getParentFragment()).setTabLayout(bean.getData().getInfo().getHas_pay_money(), bean.getData().getInfo().getNot_pay_money());
            // While any filter is set, the first page replaces the rows instead of adding to them.
            if ((!TextUtils.isEmpty(keywords) || !TextUtils.isEmpty(searchDate)) && currentPage == 1) {
                listBeans.clear();
            }
            // Page 1 always replaces the rows and re-enables load-more, which may have been marked
            // done on an earlier last page.
            if (currentPage == 1) {
                listBeans.clear();
                //重置状态，可以继续加载
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            // On later pages the new rows follow the existing ones, so page 2 of 3 adds its rows
            // below those of page 1.
            listBeans.addAll(bean.getData().getList());
            // The emptiness check runs after merging, so it fires only when the whole list is
            // empty, and the empty text then comes from the server.
            if (listBeans.size() == 0) {
                //设置无记录数据
                empty_tvEmpty.setText(bean.getData().getEmpty_list_message());
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setVisibility(View.GONE);
                // With no filter load-more is reset to not done; while searching it is marked
                // done, because a search with no hits has no more pages.
                if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(searchDate)) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                } else {
                    mLoadMoreWrapper.setLoadMoreDone(true, false);
                }
            }
            // The page count is stored after merging and is used by the next load-more request.
            maxPages = bean.getData().getPages();
            // Both the inner adapter and the outer wrapper are notified so the rows and the footer
            // both redraw.
            timeBillAdapter.notifyDataSetChanged();
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            if (bean.getMessage() != null) {
                ToastUtils.showMessageLong(bean.getMessage());
            }
        }
    }

    @Override
    public void returnModifyMoneyResult(BaseResult result) {
        // The new amount is written into the local row first, then the list is fetched again
        // from page 1.
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageLong(result.getMessage());
            // The row is patched locally before the reload, using modify_money and
            // listbean_position saved in OnChangeMoney.
            UpdateModifiedMoney();
            currentPage = 1;
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        } else {
            ToastUtils.showMessageLong(result.getMessage());
        }
    }


    @Override
    public void returnConfirmMoneyResult(BaseResult result) {
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageLong(result.getMessage());
            // UpdateView only resets currentPage to 1, so the reload that follows replaces the
            // list instead of appending a repeat of the current page.
            UpdateView();
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        } else {
            ToastUtils.showMessageLong(result.getMessage());
        }
    }

    //结款结果回调
    @Override
    public void returnPayment(BaseResult result) {
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageLong(result.getMessage());
            // On success the loading state is shown and page 1 is fetched again so the paid row
            // reflects the new state.
            showLoading();
            currentPage = 1;
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        } else {
            ToastUtils.showMessageLong(result.getMessage());
        }
    }

    //刷新视图
    private void UpdateView() {
        // Resetting the page makes the next list response clear the rows instead of adding to
        // them.
        currentPage = 1;
    }


    private void UpdateModifiedMoney() {
        // If the text is empty nothing is written. Otherwise the row at the saved position gets
        // the new amount and the outer wrapper redraws.
        if (!TextUtils.isEmpty(modify_money)) {
            listBeans.get(listbean_position).setMoney(modify_money);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 拨打电话
     */
    @Override
    public void CallPhone(String number) {
        mobile_phone = number;
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile_phone));
        startActivity(intent);
    }

    /**
     * 确认金额
     */
    @Override
    public void OnConfirmMoney(View view, final int position, TimeBillListBean.DataBean.ListBean listBean) {
        // The dialog is centered and cannot be cancelled, so only its two buttons close it.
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
                // The position is saved, the order id is sent as a string with the "status" field,
                // and the result comes back in returnConfirmMoneyResult.
                changeState = true;
                listbean_position = position;
                mPresenter.confiyMoney("status", listBean.getOrder_id() + "");
                dialog.dismiss();
            }
        });
    }

    @Override
    public void OnChangeMoney(View view, final int position, final TimeBillListBean.DataBean.ListBean listBean) {
        // The dialog cannot be cancelled, and the keyboard is opened for the price field once the
        // dialog is showing.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false).create();
        dialog.setView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_modify_billprice, null));
        dialog.show();
        final EditText et_all_price = dialog.findViewById(R.id.et_all_price);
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
                // The position is saved before validation. An empty entry or one equal to the
                // current amount shows a message and leaves the dialog open; with money "200", an
                // entry of " 200 " trims to "200" and is rejected.
                changeState = true;
                listbean_position = position;
                if (TextUtils.isEmpty(et_all_price.getText().toString().trim())) {
                    ToastUtils.showMessageLong("请输入修改后的价格");
                    return;
                }
                if (et_all_price.getText().toString().trim().equals(listBean.getMoney())) {
                    ToastUtils.showMessageLong("修改的价格不能与原价格相同");
                    return;
                } else {
                    // The amount is saved before the request so that UpdateModifiedMoney can apply
                    // it once the server accepts it.
                    modify_money = et_all_price.getText().toString().trim();
                    dialog.dismiss();
                    // The trimmed text is sent, and returnModifyMoneyResult applies the saved
                    // modify_money to the row once the server returns 200.
                    mPresenter.modifyMoney("money", listBean.getOrder_id(), et_all_price.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void onPayment(View view, int i, TimeBillListBean.DataBean.ListBean listBean) {
        // A number-only input dialog asks for the trip total, and its commit callback sends the
        // order id as a string with the entered value to payment; the result arrives in
        // returnPayment.
        new DialogEditBuilder.Builder(getContext())
                .setTitle("请输入行程总价")                 //设置标题
                .setHint("请输入行程总价")                 //设置提示文字
                .setTitleSize(15)
                .setInputType(InputType.TYPE_CLASS_NUMBER)    //设置输入框为数字输入
                .setIsEmptyEditText1(false)          //设置输入的框的内容是否可以为空
                .isCancle(true)
                .setCommitListener(new DialogEditBuilder.Builder.ICommitListener() {  //设置确定按钮的回调

                    @Override
                    public void commit(String commmitValue) {
                        mPresenter.payment(String.valueOf(listBean.getOrder_id()), commmitValue);
                    }
                }).build();
    }

    /**
     * 输入法显示
     */
    private void showSoftInput(final EditText et) {
        //设置可获得焦点
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求获得焦点
        et.requestFocus();
        //延迟调用系统输入法
        final Timer timer = new Timer();
        // A one-shot Timer opens the keyboard after 300 ms on the timer's own thread, then cancels
        // itself so that thread ends.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                AppKeyBoardMgr.openKeybord(et, getActivity());
                timer.cancel();
            }
        }, 300);
    }
}
