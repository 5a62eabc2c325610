/*
 * Shows the details of one order: ButterKnife-bound views hold the journey, passenger, gathering
 * time and place, car type and count, price, invoice, remarks and mileage, plus two bottom
 * buttons. onCreate keeps the order id from the intent, initPresenter creates the
 * OrderDetailPresenterImpl, and initView makes this activity the click handler for cl_8. Results
 * arrive through the OrderDetailView callbacks: returnOrderDetailBean forwards the bean to
 * updateView, and showError switches on the error state. The bound fields are set by
 * OrderDetailsActivity_ViewBinding and set back to null by its unbind, so they can only be used
 * between those two points.
 */
package cn.pelveno.baocar.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.OrderDetailBean;
import cn.pelveno.baocar.orderdetail.presenter.impl.OrderDetailPresenterImpl;
import cn.pelveno.baocar.orderdetail.view.OrderDetailView;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class OrderDetailsActivity extends BaseActivity implements OrderDetailView, View.OnClickListener {

    @BindView(R.id.use_car_time)
    TextView use_car_time;
    @BindView(R.id.tv_allbidding)
    TextView tv_allbidding;//总报价
    @BindView(R.id.ic_icon)
    QMUIRadiusImageView ic_icon;
    @BindView(R.id.tv_journey_name)
    TextView tv_journey_name;//行程名字
    @BindView(R.id.tv_passenger)
    TextView tv_passenger;//乘车人id
    @BindView(R.id.tv_titile)
    TextView tv_titile;//首日出车时间
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;//订单号
    @BindView(R.id.tv_gathertitime)
    TextView tv_gathertitime;//集合时间
    @BindView(R.id.tv_gathersite)
    TextView tv_gathersite;//集合地点
    @BindView(R.id.view_1)
    View view_1;//集合时间上边的虚线
    @BindView(R.id.tv_cartype)//车辆类型
    TextView tv_cartype;//车辆类型
    @BindView(R.id.tv_carnumber)//数量
    TextView tv_carnumber;
    @BindView(R.id.ic_phone_2)//电话
    ImageView ic_phone_2;
    @BindView(R.id.ic_information)
    ImageView ic_information;

    //单程下单
    @BindView(R.id.cl_1)
    ConstraintLayout cl_1;
    //往返下单
    @BindView(R.id.cl_8)
    ConstraintLayout cl_8;
    @BindView(R.id.cl_3)
    ConstraintLayout cl_3;
    @BindView(R.id.tv_ordermessage)//订单信息
    TextView tv_ordermessage;
    @BindView(R.id.tv_ordernumber_1)//订单号
    TextView tv_ordernumber_1;
    @BindView(R.id.tv_seat)//座位
    TextView tv_seat;
    @BindView(R.id.tv_carnumber_1)
    TextView tv_carnumber_1;
    @BindView(R.id.tv_carrequire)
    TextView tv_carrequire;//车辆要求
    @BindView(R.id.tv_orderprice)//订单报价
    TextView tv_orderprice;
    @BindView(R.id.tv_orderprice1)
    TextView tv_orderprice1;
    @BindView(R.id.tv_invoice)//发票
    TextView tv_invoice;
    @BindView(R.id.cl_4)//备注
    ConstraintLayout cl_4;
    @BindView(R.id.tv_rests)//备注信息
    TextView tv_rests;
    /**
     * The id comes from the com.luck.picture.lib R class rather than the app's R, so the layout's
     * RecyclerView must use the id name recyclerView.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)//第几天出车
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_mileage)//里程
    TextView tv_mileage;
    @BindView(R.id.cl_5)//所有里程露出
    ConstraintLayout cl_5;
    @BindView(R.id.cl_7)//平均分布
    ConstraintLayout cl_7;

    //中间显示出具体里程的地方和下面不对其部分
    @BindView(R.id.cl_2)
    ConstraintLayout cl_2;
    @BindView(R.id.cl_6)
    ConstraintLayout cl_6;

    //底部按钮
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.cl_0)
    ConstraintLayout cl_0;


    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Null until initPresenter assigns it.
     */
    OrderDetailPresenterImpl orderDetailPresenter;
    /**
     * Order id that onCreate reads from the "position" extra; it is 0 when the intent carries no
     * such extra.
     */
    private int order_id;
    private String cur_action="biddingdetail";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntExtra falls back to 0, so opening the screen without a "position" extra leaves
        // order_id at 0 instead of failing.
        order_id = getIntent().getIntExtra("position", 0);

    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        orderDetailPresenter = new OrderDetailPresenterImpl();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetails;
    }

    @Override
    protected View getLoadingTargetView() {
        // Names nestedScrollView as the loading target; that field is null until the binding has
        // run and again after unbind, so this must only be called while views are bound.
        return nestedScrollView;
    }

    @Override
    public void initView() {
        // cl_8 is the round-trip section, and it is the only view that gets this activity as its
        // click listener here.
        cl_8.setOnClickListener(this);

    }

    @Override
    public void showError(String msg) {
        // The listener passed for the error state only shows a short "加载失败" toast. It does not
        // request the order again.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showMessage("加载失败",Toast.LENGTH_SHORT);
            }
        });

    }

    @Override
    public void returnOrderDetailBean(OrderDetailBean orderDetailBean) {
        // OrderDetailView callback; the bean is passed unchanged to updateView.
        updateView(orderDetailBean);

    }

    private void updateView(OrderDetailBean orderDetailBean) {
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so a new clickable view needs both a setOnClickListener call in
        // initView and a case here.
        switch (v.getId()){

        }

    }
}
