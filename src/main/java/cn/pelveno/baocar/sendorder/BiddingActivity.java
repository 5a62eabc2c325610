package cn.pelveno.baocar.sendorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.sendorder.bidding.SimpleFragment;
import cn.pelveno.baocar.sendorder.bidding.PreciseFragment;
import cn.miritor.cheduidingding.R;

/**
 * Edits a published bidding order: extra "order_num" names it, "order_method" picks the form
 * (1 = short text, 2 = day-by-day itinerary); the form loads the order and saves it back.
 * Without "order_num" it hosts a new itinerary order (the 发单 tab's 竞价行程).
 */
public class BiddingActivity extends BaseActivity {

    private FrameLayout fl_contain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sendorder_jingque;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        String orderNum = getIntent().getStringExtra("order_num");
        getTv_title().setText(title(orderNum));
        fl_contain = findViewById(R.id.fl_container);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        Fragment fragment = form(getIntent().getIntExtra("order_method", 1) == 2);
        if (orderNum != null) {
            Bundle bundle = new Bundle();
            bundle.putString("order_num", orderNum);
            fragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    /** The title: a new itinerary or an edit. */
    protected String title(String orderNum) {
        return orderNum == null ? "竞价行程" : "修改竞价订单";
    }

    /** The form: the day-by-day itinerary or the short text. */
    protected Fragment form(boolean itinerary) {
        return itinerary ? new PreciseFragment() : new SimpleFragment();
    }

    @Override
    protected View getLoadingTargetView() {
        return fl_contain;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }
}
