/*
 * Lists the user's cars, with pull-to-refresh and an add button. CarPresenterImpl fetches the list
 * and calls back returnCarList, which shows an empty state for zero cars or otherwise keeps the
 * result and sets a new CarListAdapter. The add button opens the add-car screen as a first or a
 * later addition, depending on whether the last kept result had any cars. The list is fetched
 * again on pull-to-refresh, on a new intent once a presenter exists, and when result code 333
 * comes back for request 222 or 123.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.CarListAdapter;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.CarListBean;
import cn.pelveno.baocar.car.presenter.impl.CarPresenterImpl;
import cn.pelveno.baocar.car.view.CarView;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;

import java.util.List;

/**
 * 我的车辆列表
 */

public class MyCarListActivity extends BaseActivity implements View.OnClickListener, CarView {
    private static final String TAG = MyCarListActivity.class.getSimpleName();
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.carListView)
    RecyclerView recyclerView;
    @BindView(R.id.carRefreshLayout)
    SwipeRefreshLayout carRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    CarListAdapter carListAdapter;
    @BindView(R.id.addcar)
    Button addCar;
    /**
     * Set only by a successful reply that has at least one car; onClick reads it to choose between
     * "firstAdd" and "notfirstAdd".
     */
    private CarListBean mCarListBean;
    private CarPresenterImpl carPresenter;
    private List<CarListBean.Data> carListBean1;


    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        carPresenter = new CarPresenterImpl();
        carPresenter.attachView(this);
        carPresenter.requestCarList("myList", "0");
    }

    //  更新车辆信息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skipped if initPresenter has not run yet; otherwise a new presenter replaces the old one
        // and is attached before the reload.
        if (carPresenter != null) {
            carPresenter = new CarPresenterImpl();
            carPresenter.attachView(this);
            carPresenter.requestCarList("myList", "0");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return ll_root;
    }

    @Override
    public void initView() {
        getTv_title().setText("我的车辆");
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        addCar.setOnClickListener(this);
        carRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carRefreshLayout.setRefreshing(true);
                carPresenter.requestCarList("myList", "0");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addcar:
                // Missing data or an empty list counts as a first addition; only a kept result
                // with at least one car gives "notfirstAdd".
                if (mCarListBean != null && mCarListBean.getData() != null) {
                    if (mCarListBean.getData().getList() != null && mCarListBean.getData().getList().size() > 0) {
                        UIHelperIntent.gotoAddCarActivity(this, "notfirstAdd");
                    } else {
                        UIHelperIntent.gotoAddCarActivity(this, "firstAdd");
                    }
                } else {
                    UIHelperIntent.gotoAddCarActivity(this, "firstAdd");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either request code reloads only when the child returns 333; every result still reaches
        // the superclass call below.
        if (requestCode == 222) {
            if (resultCode == 333) {
                // 刷新列表数据
                carPresenter.requestCarList("myList", "0");
            }
        } else if (requestCode == 123) {
            if (resultCode == 333) {
                carPresenter.requestCarList("myList", "0");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void returnCarList(CarListBean carListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carListBean));
        // Any status other than 200 changes nothing here. On 200, data and its list are read
        // without null checks, and zero cars shows the empty view, whose tap opens the first-add
        // screen, returning before mCarListBean is updated.
        if (carListBean.getStatus_code() == 200) {
            if (carListBean.getData().getList().size() == 0) {
                toggleShowEmpty2(true, "你还没有添加车辆", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelperIntent.gotoAddCarActivity(MyCarListActivity.this, "firstAdd");
                    }
                });
                return;
            }
            mCarListBean = carListBean;
            // A new adapter per reply, so the list shows only this result.
            carListAdapter = new CarListAdapter(this, carListBean);
            recyclerView.setAdapter(carListAdapter);
            carListAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void showLoading(String msg) {
        // The superclass is not called, so the presenter's loading request only turns on the
        // pull-to-refresh spinner.
        carRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // The spinner is cleared before the superclass hides its own loading state.
        if (carRefreshLayout.isRefreshing()) {
            carRefreshLayout.setRefreshing(false);
        }
        super.hideLoading();
    }

    @Override
    public void showError(String msg) {
        // The error is shown both through the superclass and as a long toast.
        super.showError(msg);
        ToastUtils.showMessageLong(msg);
    }

}
