/*
 * Shows one tab of a customer list: a searchable RecyclerView grouped by initial letter, with a
 * side index bar. The host CustomerListActivity creates it with a customer type, and initView
 * wires the adapter inside an EmptyWrapper. Each resume, search or clear asks the presenter for
 * the list, and the answer arrives in returnCustomList. That method flattens the grouped data into
 * listChars, the list shared with the adapter and the index bar, and refreshes both. Item taps
 * either hand the chosen customer back through EventBus or open a detail screen, depending on the
 * host activity's "type" extra.
 */
package cn.miritor.cheduidingding.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.StateButton;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.wrapper.EmptyWrapper;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseFragment;
import cn.miritor.cheduidingding.customer.adapter.CustomerAdapter;
import cn.miritor.cheduidingding.customer.bean.AddOtnerCarEvent;
import cn.miritor.cheduidingding.customer.bean.CustomerList;
import cn.miritor.cheduidingding.customer.di.component.DaggerCustomerComponent;
import cn.miritor.cheduidingding.customer.di.module.CustomerModule;
import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.driver.adapter.DriverAdapter;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomerFragment extends BaseFragment<CustomerPresenter>
        implements CustomerConstract.View, View.OnClickListener,
        CustomerAdapter.OnButtonItemClickListener, DriverAdapter.OnCallPhoneListener, ClearEditText.ClearCallBack {

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private CustomerAdapter customerAdapter;
    @BindView(R.id.et_customer)
    ClearEditText et_customer;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    private String keyWords;
    /**
     * Shared by reference with the adapter and the index bar. It is cleared and refilled in place,
     * never replaced, so both always see the current rows.
     */
    private List<CustomerList.DataBean.ListChar> listChars = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.add_more)
    LinearLayout add_more;
    /**
     * The wrapper and the empty view parts below are created once in getEmptyAdapter.
     * returnCustomList later fills them in when the server returns no groups.
     */
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    /**
     * Read from the arguments in initView and passed with every list request.
     */
    private int customer_type;
    private CustomerListActivity customerListActivity;
    /**
     * Result code that the launched add and detail screens must return for this fragment to react;
     * any other code is ignored.
     */
    private int ResultCode = 111;

    public CustomerFragment() {
    }

    /**
     * The arguments bundle keeps the type across fragment re-creation, which a constructor
     * parameter would not.
     */
    public static CustomerFragment newInstance(int customer_type) {
        CustomerFragment customerFragment1 = new CustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customer_type", customer_type);
        customerFragment1.setArguments(bundle);
        return customerFragment1;
    }
    /**
     * Stores a "which" value next to the type; the host passes 10 here when it was started with
     * type 10.
     */
    public static CustomerFragment newInstance(int customer_type, int which) {
        CustomerFragment customerFragment1 = new CustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("customer_type", customer_type);
        bundle.putInt("which", which);
        customerFragment1.setArguments(bundle);
        return customerFragment1;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view given to CustomerModule, then
        // injects the presenter.
        DaggerCustomerComponent
                .builder()
                .appComponent(appComponent)
                .customerModule(new CustomerModule(this))
                .build()
                .inject(this);
    }

    /**
     * Opts into the base class's LoadSir handling; registerTarget names rl_root as the view it is
     * registered on.
     */
    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    protected Object registerTarget() {
        return rl_root;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_customertablist;
    }

    @Override
    protected void initView(View view) {
        et_customer.setHint("请输入外援车队名称");
        // Defaults to 0 when the arguments hold no type.
        customer_type = getArguments().getInt("customer_type", 0);
        getArguments().getInt("which", -1);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        customerAdapter = new CustomerAdapter(getActivity(), R.layout.item_customerlist, listChars);
        customerAdapter.setOnButtonItemClickListener(this);
        customerAdapter.setOnCallPhoneListener(this);
        add_more.setOnClickListener(this);
        // Must run before any list result arrives, because returnCustomList writes to the empty
        // view fields created in getEmptyAdapter.
        mEmptyWrapper = getEmptyAdapter(customerAdapter);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(mEmptyWrapper);
        tv_confirm.setOnClickListener(this);
        et_customer.setClearCallBack(this);
    }


    /**
     * Wraps the adapter lazily, once; later calls return the same wrapper even if a different
     * adapter is passed. The empty view starts with its button hidden and the empty driver image.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper<>(commonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.mipmap.empty_driver);
            mEmptyWrapper.setEmptyView(emptyView);

        }
        return mEmptyWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be CustomerListActivity; any other host throws
        // ClassCastException here.
        customerListActivity = (CustomerListActivity) context;
    }

    @Override
    public void onClickPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_more:
                Intent intent = new Intent(getActivity(), CustomerAddActivity.class);
                // Opens the add screen with customer_id 0 and position 1. On success that screen
                // returns a "position" of 1 or 2, which selects the matching tab in the host.
                intent.putExtra("customer_id", 0);
                intent.putExtra("position",1);
                new ActResultRequest(getActivity()).startForResult(intent, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == ResultCode) {
                            if (mPresenter != null) {
                                int i = data.getIntExtra("position", 0);
                                // Both branches pass the same value. Any other position, including
                                // the default 0 when the extra is absent, leaves the tab
                                // unchanged.
                                if(i==1){
                                    customerListActivity.setChecked(i);
                                }else if(i==2){
                                    customerListActivity.setChecked(i);
                                }
                            }
                        }
                    }
                });
                break;

            case R.id.tv_confirm:
                // Hides the keyboard, then searches with the trimmed text; an empty string
                // requests the unfiltered list.
                AppKeyBoardMgr.closeKeybord(et_customer, getActivity());
                keyWords = et_customer.getText().toString().trim();
                mPresenter.getCustomList("list", customer_type, keyWords);
                break;
        }
    }

    @Override
    public void clearCallBack() {
        // Runs when the field is cleared, so the list reloads with no keyword, whatever was typed
        // before.
        mPresenter.getCustomList("list", customer_type, "");
    }

    @Override
    public void onClick(View view, int position) {
        // The host activity's "type" extra decides what a tap does. Type 1 posts the whole row,
        // type 10 posts only the company name and customer id as an AddOtnerCarEvent, and any
        // other value opens the detail screen. Both picker modes finish the host after posting.
        int type = getActivity().getIntent().getIntExtra("type", -1);
        if (type == 1) {
            EventBus.getDefault().post(listChars.get(position));
            getActivity().finish();
        } else if (type == 10) {
            AddOtnerCarEvent addOtnerCarEvent = new AddOtnerCarEvent();
            addOtnerCarEvent.setCarGroupName(listChars.get(position).getObjBean().getCompany());
            addOtnerCarEvent.setCustomer_id(String.valueOf(listChars.get(position).getObjBean().getCustomer_id()));
            EventBus.getDefault().post(addOtnerCarEvent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), CustomerDeatilActivity.class);
            intent.putExtra("customer_id", listChars.get(position).getObjBean().getCustomer_id());
            new ActResultRequest(getActivity()).startForResult(intent, new ActResultRequest.Callback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == ResultCode) {
                        if (mPresenter != null) {
                            // Refetches with the current search text, so changes made on the
                            // detail screen appear without losing the filter.
                            keyWords = et_customer.getText().toString().trim();
                            mPresenter.getCustomList("list", customer_type, keyWords);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onFragmentResume() {
        super.onResume();
        // Shows the loading state before the request; returnCustomList switches back to content on
        // any response.
        showPageLoading();
        keyWords = et_customer.getText().toString().trim();
        mPresenter.getCustomList("list", customer_type, keyWords);
    }

    @Override
    public void returnCustomList(CustomerList customerList) {
        // Content is shown first, so even a failed status leaves the loading state.
        showPageContent();
        if (customerList.getStatus_code() == 200) {
            // Clearing before the branch means an empty result also empties the adapter, and
            // setIndexBar then hides the bar.
            listChars.clear();
            if (customerList.getData().getList().size() == 0) {
                // The empty text comes from the server. The button is made visible only in this
                // case, and it opens the add screen.
                String empty_list_message = customerList.getData().getEmpty_list_message();
                empty_tvEmpty.setText(empty_list_message);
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
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode == ResultCode) {
                                    int i = data.getIntExtra("position", 0);
                                    if(i==1){
                                        customerListActivity.setChecked(i);
                                    }else if(i==2){
                                        customerListActivity.setChecked(i);
                                    }
                                    if (mPresenter != null) {
                                        // After an add, the list reloads without a keyword, unlike
                                        // the search path.
                                        mPresenter.getCustomList("list", customer_type, "");
                                    }
                                }
                            }
                        });
                    }
                });

            } else {
                // Each list element maps an index letter to its customers. Every customer becomes
                // one row, and only the first row of a group carries the letter. For example,
                // elements {"A":[a1,a2]} and {"B":[b1]} give rows with first names "A", "", "B".
                // Within one element, row order follows the map's key iteration order.
                for (int i = 0; i < customerList.getData().getList().size(); i++) {
                    Map<String, List<CustomerList.DataBean.ListChar.ObjBean>> customerItem = customerList.getData().getList().get(i);
                    for (String key : customerItem.keySet()) {
                        for (int j = 0; j < customerItem.get(key).size(); j++) {
                            CustomerList.DataBean.ListChar listChar = new CustomerList.DataBean.ListChar();
                            if (j > 0) {
                                listChar.setFirstName("");
                            } else {
                                listChar.setFirstName(key);
                            }
                            listChar.setObjBean(customerItem.get(key).get(j));
                            listChars.add(listChar);
                        }
                    }
                }
            }

            setIndexBar();
            customerAdapter.notifyDataSetChanged();
            // The RecyclerView was given mEmptyWrapper, not customerAdapter, so the wrapper must
            // be notified for the screen to redraw.
            mEmptyWrapper.notifyDataSetChanged();

        } else {
            // A non-200 status keeps the previous rows and only shows the server message, or a
            // generic failure text when there is none.
            if (customerList.getMessage() != null) {
                ToastUtils.showMessageLong(customerList.getMessage());
            } else {
                ToastUtils.showMessageLong("请求失败");
            }
        }
    }

    @Override
    public void returnCustomTop(BaseResult baseResult) {

    }


    /**
     * 设置IndexBar
     */
    private void setIndexBar() {
        // The bar is shown only when there are rows. It receives tvSideBarHint and the list's own
        // layout manager, and the data is flagged as already sorted so the row order built in
        // returnCustomList is used as is.
        if (listChars.size() != 0) {
            indexBar.setVisibility(View.VISIBLE);
            indexBar.setmPressedShowTextView(tvSideBarHint)
                    .setNeedRealIndex(true)
                    .setmLayoutManager(linearLayoutManager);
            indexBar.setSourceDatasAlreadySorted(true);
            indexBar.setCenter(true);
            indexBar.setmSourceDatas(listChars).invalidate();

        } else {
            indexBar.setVisibility(View.GONE);
        }
    }
}
