/*
 * Screen that shows the change-price layout, with a back action that finishes it; it creates no
 * presenter and sets up no views.
 */
package cn.pelveno.baocar.ui;

import android.view.View;

import cn.pelveno.baocar.base.BaseActivity;
import cn.miritor.cheduidingding.R;

public class ChangePriceActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_changeprice;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        this.finish();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
