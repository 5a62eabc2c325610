/*
 * Shows a searchable driver list and lets the user pick, inspect, add or call a driver.
 * setupActivityComponent injects a DriverListPresenter reporting back to this activity; initData
 * sends the first full-list request, and later searches, clears, retries and child-screen results
 * call getDriverList again. returnDriverList flattens the grouped response into listChars, which
 * feeds both the adapter and the index bar, refilling it in place before notifyDataSetChanged. Row
 * taps either return the chosen driver to the caller through EventBus and finish, or open a detail
 * screen, depending on the "fromwhere" extra.
 */
package cn.miritor.cheduidingding.driver.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.LoadingDialog;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.dispatch.bean.EventChooseCustomerBean;
import cn.miritor.cheduidingding.driver.adapter.DriverAdapter;
import cn.miritor.cheduidingding.driver.bean.DriverList;
import cn.miritor.cheduidingding.driver.di.component.DaggerDriverComponent;
import cn.miritor.cheduidingding.driver.di.module.DriverModule;
import cn.miritor.cheduidingding.driver.mvp.DriverConstract;
import cn.miritor.cheduidingding.driver.presenter.DriverListPresenter;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.widget.IndexBar;
import cn.miritor.cheduidingding.widget.loadsir.EmptyCallback;

import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 司机列表
 */
@RuntimePermissions
public class CDXMDriverListActivity extends BaseActivity<DriverListPresenter> implements DriverConstract.View, View.OnClickListener, DriverAdapter.OnButtonItemClickListener, DriverAdapter.OnCallPhoneListener,ClearEditText.ClearCallBack{
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ll_add_more)
    LinearLayout ll_add_more;
    @BindView(R.id.et_customer)
    ClearEditText et_customer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Result code a child screen must return for this screen to reload the list; any other code
     * leaves the list as it is.
     */
    private int ResultCode=111;
    private DriverAdapter driverAdapter;
    /**
     * Flattened rows, one per driver; this same list is given to the adapter and the index bar,
     * and returnDriverList clears and refills it rather than replacing it.
     */
    public List<DriverList.DataBean.ListChar> listChars = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Still null when initData runs, so TextUtils.isEmpty is true there and the initial full-list
     * request is sent.
     */
    private String keyWords;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cdmsdriverlist;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Passing this into DriverModule makes the activity the View the presenter reports to;
        // injection has to be done before initData dereferences mPresenter.
        DaggerDriverComponent.builder().appComponent(appComponent).driverModule(new DriverModule(this)).build().inject(this);
    }

    /**
     * initData 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolBar(toolbar);
        toolbar_title.setText("司机列表");
        //请求司机列表
        if (TextUtils.isEmpty(keyWords)){
            // Results are delivered through the main thread after initData returns, so
            // driverAdapter exists by the time returnDriverList runs, while onSubscribe runs at
            // once and shows the loading dialog.
            mPresenter.getDriverList("list","");
        }
        linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        driverAdapter=new DriverAdapter(this,R.layout.item_driverlist,listChars);
        driverAdapter.setOnButtonItemClickListener(this);
        driverAdapter.setOnCallPhoneListener(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(driverAdapter);
        tv_confirm.setOnClickListener(this);
        et_customer.setClearCallBack(this);
        ll_add_more.setOnClickListener(this);
    }

    @Override
    public void showLoading() {//显示加载
        super.showLoading();
        // Shows the modal loading dialog on top of the base handling; the presenter pairs each
        // show with hideLoading on completion or error.
        LoadingDialog.showDialogForLoading(this);
    }

    @Override
    public void hideLoading() {//隐藏加载
        super.hideLoading();
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    protected Object registerTarget() {
        // The RecyclerView is the area the base class uses for the empty, content and error page
        // states.
        return recycleView;
    }

    @Override
    public void returnDriverList(DriverList driverList) {
        // Any status other than 200 only shows a toast; listChars is not cleared, so the previous
        // rows stay on screen.
        if (driverList.getStatus_code()==200){
            // Cleared before both branches, so an empty result also removes old rows and
            // setIndexBar then hides the bar.
            listChars.clear();
            if (driverList.getData().getList().size()==0){
                final String msg = driverList.getData().getEmpty_list_message();
                // The empty page is reconfigured on each empty response: msg captures this
                // response's server text, and its add button opens DriverAddActivity with
                // customer_id 0, reloading the full list when the result equals ResultCode.
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView tv_msg = view.findViewById(R.id.message_info);
                        tv_msg.setText(msg);
                        ImageView iv_msg = view.findViewById(R.id.message_icon);
                        iv_msg.setImageResource(R.mipmap.empty_driver);
                        StateButton btn_add = view.findViewById(R.id.btn_add);
                        btn_add.setText("添加司机");
                        btn_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(CDXMDriverListActivity.this,DriverAddActivity.class);
                                intent.putExtra("customer_id",0);
                                new ActResultRequest(CDXMDriverListActivity.this).startForResult(intent,new ActResultRequest.Callback(){
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        if (resultCode==ResultCode){
                                            if (mPresenter!=null){
                                                mPresenter.getDriverList("list","");
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                showPageEmpty();
            }else {
                showPageContent();
                // Each list element maps a group key to that group's drivers; every driver becomes
                // one row, and only the first row of a group carries the key as firstName while
                // the rest get "", so the header shows once per group. For
                // [{"A":[a1,a2]},{"B":[b1]}] the rows are (A,a1), ("",a2), (B,b1); groups inside
                // one map follow its key iteration order.
                for (int j=0;j<driverList.getData().getList().size();j++){
                    Map<String, List<DriverList.DataBean.ListChar.ObjBean>> driverItem = driverList.getData().getList().get(j);
                    for (String str : driverItem.keySet()){
                        for (int i=0;i<driverItem.get(str).size();i++){
                            DriverList.DataBean.ListChar listChar=new DriverList.DataBean.ListChar();
                            if (i>0){
                                listChar.setFirstName("");
                            }else {
                                listChar.setFirstName(str);
                            }
                            listChar.setObjBean(driverItem.get(str).get(i));
                            this.listChars.add(listChar);
                        }

                    }


                }


            }
            // Runs after both branches, so the bar is hidden for an empty list and refreshed for a
            // new one.
            setIndexBar();
            driverAdapter.notifyDataSetChanged();
        }else {
            ToastUtils.showMessageLong("请求失败");
        }


    }
    private void setIndexBar() {
        if (listChars.size()!=0){
            indexBar.setVisibility(View.VISIBLE);
            indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setmLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager
            // The rows keep the order of the response, so the bar is told they are already sorted.
            indexBar.setSourceDatasAlreadySorted(true);
            indexBar.setCenter(true);
            indexBar.setmSourceDatas(listChars).invalidate();
        }else {
            indexBar.setVisibility(View.GONE);
        }


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_add_more://添加更多司机
                Intent intent=new Intent(CDXMDriverListActivity.this,DriverAddActivity.class);
                // Same add request as the empty page's button: customer_id 0, and a reload of the
                // full list only when ResultCode comes back.
                intent.putExtra("customer_id",0);
                new ActResultRequest(this).startForResult(intent,new ActResultRequest.Callback(){
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode==ResultCode){
                            if (mPresenter!=null){
                                mPresenter.getDriverList("list","");
                            }
                        }
                    }
                });
                break;
            case R.id.tv_confirm://确认
                AppKeyBoardMgr.closeKeybord(et_customer,this);
                // Trimmed text decides the request: empty or whitespace-only input resets keyWords
                // and fetches the full list, anything else is sent as the search keyword.
                if (TextUtils.isEmpty(et_customer.getText().toString().trim())){
                    keyWords="";
                    mPresenter.getDriverList("list","");
                }else {
                    mPresenter.getDriverList("list",et_customer.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onPageRetry(View v) {
        // A retry from the page state reloads the full list, ignoring any text in the search box.
        mPresenter.getDriverList("list","");
    }

    /**
     * 司机item点击事件
     * @param view
     * @param position
     */
    @Override
    public void onClick(View view, int position) {
        // Extras of the launching intent choose the row action; position indexes listChars, the
        // adapter's data, so it matches the tapped row.
        Intent intent1 = CDXMDriverListActivity.this.getIntent(); //上一级页面传递过来的值
        String fromwhere = intent1.getStringExtra("fromwhere");
        int tasktype = intent1.getIntExtra("tasktype",-1);
        //addmotifycar
        if ("addmotifycar".equals(fromwhere)){
            // The whole ListChar row is posted, so receivers must subscribe to that type rather
            // than to the driver object.
            EventBus.getDefault().post(listChars.get(position));
            CDXMDriverListActivity.this.finish();
        }else if ("addtask".equals(fromwhere)){
            //addtask
            //增加订单
            int position111 = intent1.getIntExtra("position", -1);
            int positionInner = intent1.getIntExtra("positionInner", -1);
            // The event combines the caller's extras (position, positionInner, isMainDriver,
            // tasktype, defaulting to -1 or false when absent) with the tapped driver's name,
            // mobile and id, the id as a string; type is fixed at -1.
            EventChooseCustomerBean eventChooseCustomerBean=new EventChooseCustomerBean();
            eventChooseCustomerBean.setMainDriver(intent1.getBooleanExtra("isMainDriver",false));
            eventChooseCustomerBean.setPosition(position111);
            eventChooseCustomerBean.setPositionInner(positionInner);
            eventChooseCustomerBean.setType(-1);
            DriverList.DataBean.ListChar.ObjBean objBean = listChars.get(position).getObjBean();
            eventChooseCustomerBean.setDriver_name(objBean.getDriver_name());
            eventChooseCustomerBean.setDriver_mobile(objBean.getDriver_mobile());
            eventChooseCustomerBean.setDriver_id(String.valueOf(objBean.getDriver_id()));
            eventChooseCustomerBean.setTaskType(tasktype);
            EventBus.getDefault().post(eventChooseCustomerBean);
            CDXMDriverListActivity.this.finish();
        }else {
            //司机详情
            Intent intent11=new Intent(CDXMDriverListActivity.this,DriverDeatilActivity.class);
            // The detail screen gets the driver id, and the list reloads only if it returns
            // ResultCode.
            intent11.putExtra("driver_id",listChars.get(position).getObjBean().getDriver_id());
            new ActResultRequest(CDXMDriverListActivity.this).startForResult(intent11,new ActResultRequest.Callback(){
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode==ResultCode){
                        if (mPresenter!=null){
                            mPresenter.getDriverList("list","");
                        }
                    }
                }
            });
        }

    }
    /**
     * Set by onClickPhone just before the permission check and read by showCallPhone, which may
     * run later after the permission dialog, so it holds the most recently tapped number.
     */
    private String mobie_phone;


    /**
     * Denial and never-ask-again both show the same hint toast.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onCallPhoneDenied() {
        Toast.makeText(this, R.string.permission_call_phone_hint, Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onCallPhoneNeverAskAgain() {
        //用户选择不在提示权限，直接提示用户需要在设置--应用程序里设置权限
        Toast.makeText(this, R.string.permission_call_phone_hint, Toast.LENGTH_SHORT).show();
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void showCallPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Builds a tel: URI from the stored number and opens the dialer with it.
        intent.setData(Uri.parse("tel:" + mobie_phone));
        startActivity(intent);

    }
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher is what runs showCallPhone or a denial handler after the
        // system dialog; without it a first-time grant would not dial.
        CDXMDriverListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void clearCallBack() {
        // Clearing the search field through its clear button reloads the full list.
        mPresenter.getDriverList("list","");
    }

    @Override
    public void onClickPhone(String phone) {
        mobie_phone=phone;
        // Dials at once if CALL_PHONE is already held, otherwise requests it and dials from
        // onRequestPermissionsResult on grant.
        CDXMDriverListActivityPermissionsDispatcher.showCallPhoneWithPermissionCheck(this);
    }
}
