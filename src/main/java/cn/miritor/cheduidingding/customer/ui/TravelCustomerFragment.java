/*
 * Shows the list of customer units for one customer type in a RecyclerView, with a search box, an
 * alphabetical side index and an empty-state view. Every load goes through the presenter's
 * getCustomList, with the type taken from the fragment arguments and the trimmed search text, and
 * comes back in returnCustomList. That callback flattens the grouped response into the shared
 * listChars list, rebuilds the index bar, then notifies the empty wrapper. Pinning a customer,
 * returning from the add or detail screens, clearing the search box and resuming the page all
 * trigger the same reload. The host must be a CustomerListActivity, because onAttach casts the
 * context to it.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.customer.adapter.CustomerAdapter;
import cn.miritor.cheduidingding.customer.adapter.TravelCustomerAdapter;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.di.component.DaggerCustomerComponent;
import cn.miritor.cheduidingding.customer.di.module.CustomerModule;
import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.driver.adapter.DriverAdapter;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.widget.IndexBar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TravelCustomerFragment extends BaseFragment<CustomerPresenter> implements CustomerConstract.View, View.OnClickListener, CustomerAdapter.OnButtonItemClickListener, DriverAdapter.OnCallPhoneListener, ClearEditText.ClearCallBack {
    private static final String TAG = TravelCustomerFragment.class.getSimpleName();

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.et_customer)
    ClearEditText et_customer;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    /*侧边要索引*/
    @BindView(R.id.indexBar)
    IndexBar indexBar;

    /*活动内悬浮显示的字母*/
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    //线性管理器
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last search text read from the input box; it is re-read before most reloads, so it always
     * matches what the box showed at that moment.
     */
    private String keyWords;
    @BindView(R.id.add_more)
    LinearLayout add_more;
    /**
     * Built lazily by getEmptyAdapter and kept across initView calls, so the empty-view child
     * fields below are set only once.
     */
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView empty_tvEmpty;
    private ImageView empty_ivEmpty;
    private StateButton empty_btnEmpty;
    /**
     * Result code that the started screens must return before this fragment reacts; any other code
     * is ignored.
     */
    private int ResultCode = 111;
    private CustomerListActivity customerListActivity;
    private TravelCustomerAdapter customerAdapter;

    /**
     * The type is stored in the arguments bundle rather than a field, so it survives fragment
     * re-creation and is read back in initView.
     */
    public static TravelCustomerFragment newInstance(int customer_type) {
        TravelCustomerFragment travelCustomerFragment = new TravelCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customer_type", customer_type);
        travelCustomerFragment.setArguments(bundle);
        return travelCustomerFragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Injecting the presenter here is what makes mPresenter non-null for the listeners
        // registered in initView.
        DaggerCustomerComponent.builder().appComponent(appComponent).customerModule(new CustomerModule(this)).build().inject(this);
    }

    @Override
    protected void initView(View view) {
        et_customer.setHint("请输入用车单位名称");
        // Falls back to 0 when the argument is missing, for example when the fragment was not
        // built with newInstance.
        customer_type = getArguments().getInt("customer_type", 0);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        customerAdapter = new TravelCustomerAdapter(getActivity(), R.layout.item_travel_customerlist, listChars);
        customerAdapter.setListener(new TravelCustomerAdapter.OnButtonToTopClickListener() {
            @Override
            public void onClick(View topView, int type, int customer_id) {
                // The loading dialog stays up until returnCustomTop cancels it after the pin
                // request answers.
                LoadingDialog.showDialogForLoading(getContext());
                mPresenter.toTop(String.valueOf(type), String.valueOf(customer_id));
            }
        });
        customerAdapter.setOnButtonItemClickListener(this);
        add_more.setOnClickListener(this);
        // The wrapper is built only once, so re-running initView reuses it; each new view gets
        // the new layout manager, which the index bar also scrolls.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = getEmptyAdapter(customerAdapter);
        }
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(mEmptyWrapper);
        tv_confirm.setOnClickListener(this);
        et_customer.setClearCallBack(this);
    }

    /**
     * Only the first call creates the wrapper and inflates the empty view; later calls return the
     * same instance and ignore their argument.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            // The empty-state button starts hidden; returnCustomList shows it and gives it a click
            // handler only when the server returns an empty list.
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.empty_driver);
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a CustomerListActivity fails here with ClassCastException, and the
        // add-screen callbacks depend on this reference.
        this.customerListActivity = (CustomerListActivity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_customertablist;
    }

    @Override
    protected Object registerTarget() {
        return rl_root;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    public void onClickPhone(String driver_mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + driver_mobile));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_more:
                Intent intent = new Intent(getActivity(), CustomerAddActivity.class);
                intent.putExtra("customer_id", 0);
                intent.putExtra("position", 0);
                new ActResultRequest(getActivity()).startForResult(intent, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, final Intent data) {
                        // The mPresenter check covers a result that arrives after the presenter is
                        // gone; only returned positions 1 and 2 switch the host's tab, and other
                        // values do nothing.
                        if (resultCode == ResultCode && mPresenter != null) {
                            int position = data.getIntExtra("position", 0);
                            if (position == 1) {
                                customerListActivity.setChecked(position);
                            } else if (position == 2) {
                                customerListActivity.setChecked(position);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_confirm:
                AppKeyBoardMgr.closeKeybord(et_customer, getActivity());
                keyWords = et_customer.getText().toString().trim();
                // Searches with the typed text; an empty string asks for the unfiltered list, as
                // clearCallBack does.
                mPresenter.getCustomList("list", customer_type, keyWords);
                break;
        }
    }

    @Override
    public void clearCallBack() {
        mPresenter.getCustomList("list", customer_type, "");
    }

    @Override
    public void onClick(View view, int position) {
        // A "type" extra of 1 on the host's intent puts the screen in pick mode. The tapped entry
        // is posted on the EventBus for whoever opened it, and the activity closes. Any other
        // value, including a missing extra (-1), opens the detail screen instead.
        if (getActivity().getIntent().getIntExtra("type", -1) == 1) {
            EventBus.getDefault().post(listChars.get(position));
            getActivity().finish();
        } else {
            Intent detailIntent = new Intent(getActivity(), TravelCustomerDetailActivity.class);
            detailIntent.putExtra("customer_id", listChars.get(position).getObjBean().getCustomer_id());
            new ActResultRequest(getActivity()).startForResult(detailIntent, new ActResultRequest.Callback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // Reloads with the current search text, so the list keeps its filter after the
                    // detail screen reports a change.
                    if (resultCode == ResultCode && mPresenter != null) {
                        keyWords = et_customer.getText().toString().trim();
                        mPresenter.getCustomList("list", customer_type, keyWords);
                    }
                }
            });
        }

    }

    @Override
    public void onFragmentResume() {
        super.onResume();
        // The page-loading state is cleared again by showPageContent at the start of
        // returnCustomList.
        showPageLoading();
        keyWords = et_customer.getText().toString().trim();
        mPresenter.getCustomList("list", customer_type, keyWords);
    }

    /**
     * Set from the arguments in initView and sent with every list request.
     */
    private int customer_type;
    /**
     * The list given to the adapter in initView. It is cleared and refilled in place on each
     * successful response, and the wrapper is then notified.
     */
    private List<CustomerList.DataBean.ListChar> listChars = new ArrayList();

    @Override
    public void returnCustomList(CustomerList customerList) {
        LogUtil.e(TAG, GsonUtil.GsonString(customerList));
        showPageContent();
        // Only a 200 status clears and rebuilds the list; on any other status the previous entries
        // stay on screen and only a toast is shown.
        if (customerList.getStatus_code() == 200) {
            listChars.clear();
            // An empty list leaves listChars empty, so the wrapper shows emptyView with the
            // server-provided message and an add button.
            if (customerList.getData().getList().size() == 0) {

                Log.i("devuser", new Gson().toJson(customerList));
                String msg = customerList.getData().getEmpty_list_message();
                empty_tvEmpty.setText(msg);
                empty_tvEmpty.setVisibility(View.VISIBLE);
                empty_ivEmpty.setVisibility(View.VISIBLE);

                empty_btnEmpty.setVisibility(View.VISIBLE);
                empty_btnEmpty.setText("添加客户");
                empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CustomerAddActivity.class);
                        intent.putExtra("customer_id", 0);
                        new ActResultRequest(getActivity()).startForResult(intent, new ActResultRequest.Callback() {
                            @Override
                            public void onActivityResult(int resultCode, final Intent data) {
                                // Unlike the add_more path, this callback also reloads, with an
                                // empty keyword, because the empty list is not refreshed any other
                                // way.
                                if (resultCode == ResultCode) {
                                    int position = data.getIntExtra("position", 0);
                                    if (position == 1) {
                                        customerListActivity.setChecked(position);
                                    } else if (position == 2) {
                                        customerListActivity.setChecked(position);
                                    }
                                    if (mPresenter != null) {
                                        mPresenter.getCustomList("list", customer_type, "");
                                    }
                                }
                            }
                        });
                    }
                });

            } else {
                // Flattens the response into one entry per customer. Each element is a map from a
                // group label to its customers. Only the first customer of a group carries the
                // label as firstName, and the rest get "". For example, a group "top" with
                // customers A and B followed by a group "B" with customer C gives (top,A), ("",B),
                // (B,C). setIndexBar relies on the blank names to tell group members apart.
                for (int i = 0; i < customerList.getData().getList().size(); i++) {
                    Map<String, List<CustomerList.DataBean.ListChar.ObjBean>> maps = customerList.getData().getList().get(i);
                    for (String obj : maps.keySet()) {
                        for (int j = 0; j < maps.get(obj).size(); j++) {
                            CustomerList.DataBean.ListChar listChar = new CustomerList.DataBean.ListChar();
                            if (j > 0) {
                                listChar.setFirstName("");
                            } else
                                listChar.setFirstName(obj);
                            listChar.setObjBean(maps.get(obj).get(j));
                            listChars.add(listChar);
                        }
                    }
                }
            }
            // The index bar is rebuilt before the notify so that its letters match the rows the
            // adapter is about to draw.
            setIndexBar();
            mEmptyWrapper.notifyDataSetChanged();
            LogUtil.e(TAG, GsonUtil.GsonString(listChars));
        } else {
            // Falls back to a fixed toast text when the server sends no message.
            if (customerList.getMessage() != null)
                ToastUtils.showMessageLong(customerList.getMessage());
            else ToastUtils.showMessageLong("请求失败");
        }
    }

    @Override
    public void returnCustomTop(BaseResult baseResult) {
        LoadingDialog.cancelDialogForLoading();
        // Reloads without the typed search text, so a filtered list goes back to the unfiltered
        // one after a pin.
        mPresenter.getCustomList("list", customer_type, "");
    }


    /**
     * Builds the side index from listChars while keeping a leading pinned group out of it. When
     * the first entry's label is "top", that entry and the blank-labelled entries after it are
     * moved into topList. The loop stops at the first entry with a different label. With (top,A),
     * ("",B), (B,C), topList becomes [(top,A), ("",B)] and two entries are removed, so the index
     * is built from (B,C) alone. The pinned entries are then put back at the front, and a star is
     * placed first in the index letters.
     */
    private void setIndexBar() {
        LogUtil.e(TAG, "移除前：" + GsonUtil.GsonString(listChars));
        List<CustomerList.DataBean.ListChar> topList = null;
        if (listChars.size() > 0) {
            CustomerList.DataBean.ListChar listChar = listChars.get(0);
            if (!TextUtils.isEmpty(listChar.getFirstName())) {
                if ("top".equals(listChar.getFirstName())) {
                    topList = new ArrayList<>();
                    LogUtil.e(TAG, "移除后1：" + GsonUtil.GsonString(listChars));
                    int topListSize = 0;
                    for (int i = 0; i < listChars.size(); i++) {
                        if ("top".equals(listChars.get(i).getFirstName())) {
                            // The "top" entry is inserted at position 0 and the blank ones are
                            // appended, so the labelled entry always heads the pinned block.
                            topList.add(0, listChars.get(i));
                            topListSize++;
                        } else if (TextUtils.isEmpty(listChars.get(i).getFirstName())) {
                            topList.add(listChars.get(i));
                            topListSize++;
                        } else {
                            break;
                        }
                    }
                    if (topListSize > 0) {
                        for (int i = 0; i < topListSize; i++) {
                            // Removing index 0 topListSize times drops exactly the leading pinned
                            // block, since the scan above counted only consecutive entries from
                            // the start.
                            listChars.remove(0);
                        }
                    }
                    LogUtil.e(TAG, "移除后2：" + GsonUtil.GsonString(listChars));
                }
            }
        }
        // Hides the index when nothing except pinned entries remains, or the list is empty. The
        // pinned block is still re-inserted below, but the star is then added to an index bar that
        // is not visible.
        if (listChars.size() != 0) {
            indexBar.setVisibility(View.VISIBLE);
            indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setmLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager
            // The data is declared already sorted, so the index bar keeps the server's group order
            // rather than re-sorting the entries.
            indexBar.setSourceDatasAlreadySorted(true);
            indexBar.setCenter(true);
            indexBar
                    .setmSourceDatas(listChars)//设置数据
                    .invalidate();
        } else {
            indexBar.setVisibility(View.GONE);
        }
        if (topList != null && topList.size() > 0) {
            // Re-inserted after setmSourceDatas, so the bar's index letters do not include the
            // pinned rows. The star added next gives them their own entry at the top.
            listChars.addAll(0, topList);
            indexBar.getmIndexDatas().add(0, "☆");
            indexBar.invalidate();
        }
        LogUtil.e(TAG, "排序后：" + GsonUtil.GsonString(listChars));
    }
}
