/*
 * Shows a static about-us screen from its layout; the title bar's left image closes it, and no
 * presenter, views or loading target are set up.
 */
package cn.pelveno.baocar.ui;

import android.view.View;

import cn.pelveno.baocar.base.BaseActivity;
import cn.miritor.cheduidingding.R;

/**
 * 关于我们界面
 */

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void initPresenter() {


    }


    @Override
    public void initView() {


    }
}
