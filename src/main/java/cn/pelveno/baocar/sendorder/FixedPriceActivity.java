package cn.pelveno.baocar.sendorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.sendorder.price.OneSimpleFragment;
import cn.pelveno.baocar.sendorder.price.OnePriceFragment;
import cn.miritor.cheduidingding.R;

/**
 * Edits a published fixed-price order: extra "order_num" names it, "order_method" picks the form
 * (1 = short text, 2 = day-by-day itinerary: OnePriceFragment, the twin that loads the days of the
 * order back into the form); the form loads the order and saves it back.
 */
public class FixedPriceActivity extends BaseActivity {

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
        getTv_title().setText("修改一口价订单");
        fl_contain = (FrameLayout) findViewById(R.id.fl_container);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        Fragment fragment;
        if (getIntent().getIntExtra("order_method", 1) == 2) {
            fragment = new OnePriceFragment();
        } else {
            fragment = new OneSimpleFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("order_num", getIntent().getStringExtra("order_num"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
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
