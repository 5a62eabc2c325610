/*
 * Lists bills of type 2 page by page, with pull to refresh, load more, keyword and date filters,
 * and dialogs that confirm a bill as paid or change its amount. Every list request goes through
 * the injected presenter's getTimeBillList using the shared fields keywords, searchDate, type and
 * currentPage. Results come back to returnTimeBillList, which fills listBeans behind a
 * TimeBillAdapter wrapped first in an EmptyWrapper and then in a LoadMoreWrapper. The two dialogs
 * record the row index and set changeState before calling the presenter. On success the row is
 * patched locally and the list is requested again, and that next list response leaves listBeans as
 * it is.
 */
package cn.miritor.cheduidingding.bills.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view and as the adapter's phone and button listener, so the adapter's
 * row actions arrive in CallPhone, OnConfirmMoney and OnChangeMoney.
 */
public class THasCompleteBillsFragment extends BaseFragment<TimeBillPresenter> implements
        TimeBillConstract.View, View.OnClickListener,ClearEditText.ClearCallBack,CallPhoneListener,TimeBillAdapter.OnButtonClickListener {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * The RecyclerView adapter is mLoadMoreWrapper, which wraps mEmptyWrapper, which wraps
     * timeBillAdapter, and all three share the listBeans list.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private TimeBillAdapter timeBillAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * These empty-view parts are created once in getEmptyAdapter and start hidden;
     * returnTimeBillList shows them when a successful response leaves the list empty.
     */
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private View emptyView;

    private String mobile_phone;
    private String modify_money;
    /**
     * Index of the row a dialog acted on, read after the server replies by UpdateView or
     * UpdateModifiedMoney.
     */
    private int listbean_position;

    private int currentPage = 1;
    /**
     * Replaced by the page count of each successful response, and compared with currentPage by the
     * load-more listener.
     */
    private int maxPages = 1;
    private List<TimeBillListBean.DataBean.ListBean> listBeans = new ArrayList<>();


    /**
     * Passed unchanged as the type argument of every list request, together with the fixed "time"
     * first argument.
     */
    private int type = 2;
    /**
     * An empty string means no filter, and returnTimeBillList branches on whether either filter is
     * set.
     */
    private String keywords = "";
    private String searchDate = "";

    private boolean changeState = false;//修改账单后跳过下一次列表刷新

    @Override
    protected void initView(View view) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        setSwipeRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        // Pull to refresh always restarts from page 1 with the current filters, so the response
        // replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
            }
        });
        // The list can be requested before the adapters below exist, because the response only
        // reaches returnTimeBillList after the presenter answers.
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }
        // Builds the adapter chain only while mLoadMoreWrapper is still null.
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
     * Creates the wrapper and its empty view on the first call and returns the same instance on
     * every later call.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter){
        if (mEmptyWrapper==null){

            mEmptyWrapper=new EmptyWrapper(commonAdapter);
            emptyView= LayoutInflater.from(getContext()).inflate(R.layout.empty_view,null,false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty=emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty=emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty=emptyView.findViewById(R.id.btn_empty);
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.bill_empty);
            empty_ivEmpty.setVisibility(View.GONE);
            // This text is a default that returnTimeBillList overwrites with the server's
            // empty-list message.
            empty_tvEmpty.setText("您还没有账单记录哦~~~");
            empty_tvEmpty.setVisibility(View.GONE);
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    @Override
    public void onFragmentResume() {
        super.onResume();
        Log.i("zzzzzzzzzzzzzzzzzzzz","调用了THasCompleteFragment");
        // Each resume restarts at page 1 and shows the loading indicator before reloading with the
        // stored filters.
        currentPage = 1;
        showLoading();
        mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that receives this fragment as the view;
        // inject then sets mPresenter through the members injector.
        DaggerTimeBillComponent
                .builder()
                .appComponent(appComponent)
                .timeBillModule(new TimeBillModule(this))
                .build().inject(this);
    }


    /**
     * Built once, like getEmptyAdapter, and the listener reads the currentPage and maxPages fields
     * at call time.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: with maxPages 3, a request at page 1 asks for page 2, one at page 2
                    // asks for page 3, and one at page 3 marks loading done. A currentPage above
                    // maxPages also marks it done.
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
    public void hideLoading() {
        super.hideLoading();
        // Also closes the LoadingDialog besides whatever the base class hides.
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void showPageLoading() {
        super.showPageLoading();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void clearCallBack() {
        // Repeats the request for the current page with the stored filters after the search box is
        // cleared.
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }
    }

    /**
     * Stores the filters so that later refresh, resume and load-more requests reuse them.
     */
    public void  requestData(String keywords,String searchDate) {
        this.keywords=keywords;
        this.searchDate = searchDate;
        // A new search always starts again from page 1.
        currentPage = 1;
        if (mPresenter != null) {
            mPresenter.getTimeBillList("time", this.keywords, this.searchDate, type, currentPage);
        }
    }

    @Override
    public void returnTimeBillList(TimeBillListBean bean) {
        // The page content is shown on every reply, including failed ones.
        showPageContent();
        if (bean.getStatus_code() == 200) {
            ((TimeBillFragment) getParentFragment()).setTabLayout(bean.getData().getInfo().getHas_pay_money(),bean.getData().getInfo().getNot_pay_money());
            if (!changeState) {
                // While any filter is active, a first-page response replaces the list and later
                // pages append to it.
                if ((!TextUtils.isEmpty(keywords) || !TextUtils.isEmpty(searchDate)) && currentPage == 1) {
                    listBeans.clear();
                }
                // Page 1 resets the load-more state and drops old rows, so a refresh or new search
                // never mixes with earlier pages.
                if (currentPage == 1) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                    listBeans.clear();
                }
                listBeans.addAll(bean.getData().getList());
                // Only an empty combined list shows the empty view; an empty later page added to
                // existing rows does not.
                if (listBeans.size() == 0) {
                      empty_tvEmpty.setText(bean.getData().getEmpty_list_message());
                      empty_tvEmpty.setVisibility(View.VISIBLE);
                      empty_ivEmpty.setVisibility(View.VISIBLE);
                      empty_btnEmpty.setVisibility(View.GONE);
                      // Without filters the load-more state is set as for a first page; with a
                      // filter it is marked done, with the arguments reversed.
                      if (TextUtils.isEmpty(keywords)&&TextUtils.isEmpty(searchDate)){
                          mLoadMoreWrapper.setLoadMoreDone(false, true);
                      }else {
                          mLoadMoreWrapper.setLoadMoreDone(true, false);
                      }
                }
                // maxPages is updated after the rows are added, so the next load-more check uses
                // this reply's page count.
                maxPages = bean.getData().getPages();
                timeBillAdapter.notifyDataSetChanged();
                mLoadMoreWrapper.notifyDataSetChanged();
            } else {

                // The reply to the reload that follows a successful edit lands here, so the
                // locally patched row stays in place and the flag is cleared for the next reply.
                changeState = false;
            }
        } else {
            // On a non-200 status the list and paging are left as they were, and a message is
            // shown only if the server sent one.
            if (bean.getMessage() != null) {
                ToastUtils.showMessageLong(bean.getMessage());
            }
        }

    }

    @Override
    public void returnPayment(BaseResult bean) {

    }

    @Override
    public void returnModifyMoneyResult(BaseResult bean) {
        // The row is patched before the reload, and with changeState still true that reload's
        // reply only updates the tab totals.
        if (bean.getStatus_code()==200){
            ToastUtils.showMessageLong(bean.getMessage());
            UpdateModifiedMoney();
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }else {
            // On failure the flag is cleared here, since no reload is sent whose reply could clear
            // it.
            changeState = false;
            ToastUtils.showMessageLong(bean.getMessage());
        }
    }

    @Override
    public void returnConfirmMoneyResult(BaseResult bean) {
        if (bean.getStatus_code()==200){
            ToastUtils.showMessageLong(bean.getMessage());
            UpdateView();
            mPresenter.getTimeBillList("time", keywords, searchDate, type, currentPage);
        }else {
            changeState = false;
            ToastUtils.showMessageLong(bean.getMessage());
        }
    }

    private void UpdateView(){
        // Marks the stored row with status 2 directly; this relies on listbean_position still
        // being a valid index of listBeans.
        listBeans.get(listbean_position).setBill_status(2);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    private void UpdateModifiedMoney(){
        // Leaves the row unchanged when no new amount was stored.
        if (!TextUtils.isEmpty(modify_money)){
            listBeans.get(listbean_position).setMoney(modify_money);
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void OnConfirmMoney(View v, final int position, final TimeBillListBean.DataBean.ListBean listBean) {
        // The dialog cannot be dismissed from outside, so it closes only through its cancel or
        // confirm button.
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.popviewconfirm))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        dialog.show();
        TextView pop_content = (TextView) dialog.findViewById(R.id.pop_content);
        TextView pop_content1 = (TextView) dialog.findViewById(R.id.pop_content1);
        pop_content.setText("是否确认此订单已结款");
        pop_content1.setText("确认之后不可更改");
        pop_content1.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeState and the row index are set before the request so the reply handlers
                // can find both; cancelling changes neither.
                changeState = true;
                listbean_position = position;
                mPresenter.confiyMoney("status",listBean.getOrder_id()+"");
                dialog.dismiss();
            }
        });
    }

    @Override
    public void OnChangeMoney(View v, final int position, final TimeBillListBean.DataBean.ListBean listBean) {
        // Built with setCancelable(false), so only the cancel and confirm buttons close it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false).create();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_modify_billprice, null);
        dialog.setView(dialogView);
        dialog.show();
        final EditText et_all_price = dialog.findViewById(R.id.et_all_price);
        // Focuses the amount field and opens the keyboard shortly after the dialog appears.
        showSoftInput(et_all_price);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored even when the check below rejects the input.
                listbean_position = position;
                // Compares the trimmed input with the current amount as strings; on a match a
                // message is shown and the dialog stays open.
                if (et_all_price.getText().toString().trim().equals(listBean.getMoney())){
                    ToastUtils.showMessageLong("修改的价格不能与原价格相同");
                }else {
                    // Stored so UpdateModifiedMoney can patch the row with the same trimmed text
                    // that is sent.
                    changeState = true;
                    modify_money = et_all_price.getText().toString().trim();
                    dialog.dismiss();
                    mPresenter.modifyMoney("money",listBean.getOrder_id(),et_all_price.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void CallPhone(String mobile_phone) {
        this.mobile_phone = mobile_phone;

        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + this.mobile_phone));
        startActivity(intent);
    }

    @Override
    public void onPayment(View v, int position, TimeBillListBean.DataBean.ListBean  listBean) {

    }


    private void showSoftInput(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The Timer runs its task once after 300 ms on the Timer's own thread, then cancels itself
        // so that thread ends.
        final Timer timer = new Timer();
        //延迟弹出软键盘
        timer.schedule(new TimerTask() {
            public void run() {

                AppKeyBoardMgr.openKeybord(et, getActivity());
                timer.cancel();

            }
        }, 300);


    }
}
