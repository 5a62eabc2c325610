/*
 * Builds the 发单 tab. initView fills the TabLayout from the public_order_types array, shows the
 * first short form in public_content and starts loading the profile. Tabs 0 and 2 swap a child
 * fragment in place; tabs 1 and 3 start an activity and move the selection back to the form still
 * shown, which shownForm tracks. loadUserInfo runs on creation and each time the tab is shown
 * again, and returnUserInfo handles the profile: it stores the city ids in SPUtil and hides the
 * hint, or explains what is missing.
 */
package cn.pelveno.baocar.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.SelfCenterBean;
import cn.pelveno.baocar.sendorder.BiddingActivity;
import cn.pelveno.baocar.sendorder.bidding.SimpleFragment;
import cn.pelveno.baocar.sendorder.price.OneSimpleFragment;
import cn.pelveno.baocar.ui.SendOrderActivity;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.wallet.presenter.impl.SelfCenterPresenterImpl;
import cn.miritor.cheduidingding.R;

/**
 * 发单: the four posting forms (fixed price or bidding, each as a short text or as a day-by-day
 * itinerary; the itinerary ones in SendOrderActivity and BiddingActivity). Each time it is shown to a logged-in user it reloads the profile, whose city the
 * same-city orders are published in.
 */
public class PublicFragment extends HomeTabFragment {

    private TextView tv_public_hint;
    /**
     * Holds the tab position of the form now in public_content; the listener moves the selection
     * back here after opening an itinerary screen.
     */
    private int shownForm;
    private SelfCenterPresenterImpl selfCenterPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hub_public;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_public_hint = rootView.findViewById(R.id.tv_public_hint);
        tv_public_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLogin(getActivity())) {
                    UIHelperIntent.gotoCenterSetActivity(getActivity());
                } else {
                    UIHelperIntent.gotoLoginActivity(getActivity());
                }
            }
        });
        final TabLayout tabLayout = rootView.findViewById(R.id.public_tablayout);
        // Tabs and the listener are added only to an empty TabLayout, so running initView again on
        // the same layout does not add them twice.
        if (tabLayout.getTabCount() == 0) {
            for (String title : getResources().getStringArray(R.array.public_order_types)) {
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 1 || tab.getPosition() == 3) {
                        // the itinerary forms close their host once published: they get a screen of
                        // their own, and the form shown here stays
                        startActivity(new Intent(getActivity(), tab.getPosition() == 1 ? SendOrderActivity.class : BiddingActivity.class)
                                .putExtra("order_method", 2));
                        // Trace: form 0 is shown and tab 1 is tapped; the activity starts, then
                        // selecting tab 0 fires onTabSelected(0), which matches shownForm and so
                        // reloads nothing.
                        tabLayout.getTabAt(shownForm).select();
                    } else if (tab.getPosition() != shownForm) {
                        showForm(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The first added tab is already selected when the listener is attached, so its form
            // is loaded here directly.
            showForm(0);
        }
        selfCenterPresenter = new SelfCenterPresenterImpl(this);
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    /**
     * The short-text forms, one at a time (0 fixed price, 2 bidding).
     */
    private void showForm(int position) {
        shownForm = position;
        Fragment form;
        if (position == 0) {
            form = new OneSimpleFragment();
        } else {
            form = new SimpleFragment();
        }
        // A new fragment replaces the old one on each switch, so input typed into the previous
        // form is dropped; commitAllowingStateLoss lets the switch go through even after the
        // activity has saved its state.
        getChildFragmentManager().beginTransaction().replace(R.id.public_content, form).commitAllowingStateLoss();
    }

    private void loadUserInfo() {
        if (LoginManager.getInstance().isLogin(getActivity())) {
            selfCenterPresenter.requestSelfCenterInfo1("profile");
        } else {
            tv_public_hint.setText("登录后才能发单，点击登录");
            tv_public_hint.setVisibility(View.VISIBLE);
        }
    }

    public void returnUserInfo(SelfCenterBean bean) {
        if (bean == null || bean.getStatus_code() != 200 || bean.getData() == null) {
            // A null bean passes a null message, which showError ignores; on any error the hint
            // stays as it was.
            showError(bean == null ? null : bean.getMessage());
            return;
        }
        SelfCenterBean.DataBean.UserProfileBean profile = bean.getData().getUser_profile();
        // A city_id of 0 counts as no city chosen; tapping the hint then opens the profile screen.
        if (profile == null || profile.getCity_id() == 0) {
            tv_public_hint.setText("请先在个人资料中选择所在城市，点击完善");
            tv_public_hint.setVisibility(View.VISIBLE);
            return;
        }
        // Both ids are stored as strings, e.g. city 110 as "110", so readers must pass a String
        // default to SPUtil.get.
        SPUtil.put(AppApplication.getAppContext(), "city_id", profile.getCity_id() + "");
        SPUtil.put(AppApplication.getAppContext(), "children_city_id", profile.getArea_id() + "");
        tv_public_hint.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        if (msg != null) {
            ToastUtils.showMessageShort(msg);
        }
    }
}
