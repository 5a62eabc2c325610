/*
 * Builds the 我的 tab from the user data LoginManager stores. initView finds the three header views,
 * points every row at onClick and fills the header through updateUser. updateUser runs again on
 * onResume and whenever the tab is shown after being hidden. onClick sends a logged-out user to
 * login whatever row was tapped; otherwise the row id picks the target screen, mostly through
 * UIHelperIntent, and two rows open WebViewActivity through openWeb.
 */
package cn.pelveno.baocar.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.pelveno.baocar.ui.FeedBackActivity;
import cn.pelveno.baocar.ui.ShareActivity;
import cn.pelveno.baocar.ui.WebViewActivity;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.pelveno.baocar.widget.GlideCircleTransform;
import cn.miritor.cheduidingding.R;

/**
 * 我的: the signed-in user's name and phone, and the way to the account screens (profile, wallet,
 * cars, ratings, followed cities, verification, help, feedback, sharing, about). Logged out, the
 * header leads to the login screen.
 */
public class MyFragment extends HomeTabFragment implements View.OnClickListener {

    private ImageView iv_my_avatar;
    private TextView tv_my_name;
    private TextView tv_my_mobile;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hub_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_my_avatar = rootView.findViewById(R.id.iv_my_avatar);
        tv_my_name = rootView.findViewById(R.id.tv_my_name);
        tv_my_mobile = rootView.findViewById(R.id.tv_my_mobile);
        // Each id here must exist in fragment_hub_my, since findViewById would return null and the
        // setOnClickListener call below would throw.
        int[] rows = {R.id.ll_my_header, R.id.rl_my_wallet, R.id.rl_my_car, R.id.rl_my_judge, R.id.rl_my_watchcity,
                R.id.rl_my_identity, R.id.rl_my_question, R.id.rl_my_feedback, R.id.rl_my_help, R.id.rl_my_share,
                R.id.rl_my_about};
        for (int id : rows) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        updateUser();
    }

    private void updateUser() {
        // cars are a driver's (user type 2), the verification an industry user's (type 3)
        int userType = LoginManager.getInstance().getUserType(getActivity());
        // These rows are recomputed on every refresh, so a new login with a different user type
        // shows or hides them; any other type hides both.
        rootView.findViewById(R.id.rl_my_car).setVisibility(userType == 2 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rl_my_identity).setVisibility(userType == 3 ? View.VISIBLE : View.GONE);
        if (LoginManager.getInstance().isLogin(getActivity())) {
            String name = LoginManager.getInstance().getUserNickName(getActivity());
            // A null or empty nickname shows the placeholder 未设置昵称 instead.
            tv_my_name.setText(TextUtils.isEmpty(name) ? "未设置昵称" : name);
            tv_my_mobile.setText(LoginManager.getInstance().getMobile(getActivity()));
            // Glide shows def_header while the avatar loads and crops the result to a circle.
            Glide.with(this).load(LoginManager.getInstance().getUserAvatar(getActivity()))
                    .placeholder(R.drawable.def_header)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(iv_my_avatar);
        } else {
            // All three views are reset, so nothing of the previous user stays on screen after
            // logout.
            tv_my_name.setText("点击登录");
            tv_my_mobile.setText("");
            iv_my_avatar.setImageResource(R.drawable.def_header);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes when the activity comes back to the front, as happens after a screen opened
        // from onClick closes.
        updateUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not run onResume, so the header is refreshed here when
        // the tab becomes visible again.
        if (!hidden) {
            updateUser();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The login check comes before the id dispatch, so no row reaches its screen without a
        // logged-in user.
        if (!LoginManager.getInstance().isLogin(getActivity())) {
            UIHelperIntent.gotoLoginActivity(getActivity());
            return;
        }
        if (id == R.id.ll_my_header) {
            UIHelperIntent.gotoCenterSetActivity(getActivity());
        } else if (id == R.id.rl_my_wallet) {
            UIHelperIntent.gotoMyWallectActivity(getActivity());
        } else if (id == R.id.rl_my_car) {
            UIHelperIntent.gotoMyCarListActivity(getActivity());
        } else if (id == R.id.rl_my_judge) {
            UIHelperIntent.gotoMyJudgeActivity(getActivity());
        } else if (id == R.id.rl_my_watchcity) {
            UIHelperIntent.gotoWatchCityActivity1(getActivity());
        } else if (id == R.id.rl_my_identity) {
            UIHelperIntent.gotoIdentityAuthenticationActivity(getActivity());
        } else if (id == R.id.rl_my_question) {
            openWeb("generalQuestoin", "常见问题");
        } else if (id == R.id.rl_my_feedback) {
            startActivity(FeedBackActivity.class);
        } else if (id == R.id.rl_my_help) {
            UIHelperIntent.gotoHelpGMActivity(getActivity());
        } else if (id == R.id.rl_my_share) {
            startActivity(ShareActivity.class);
        } else if (id == R.id.rl_my_about) {
            openWeb("aboutus", "关于我们");
        }
    }

    private void openWeb(String fromWhere, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
