/*
 * Lets the user pick car counts per seat value across four tabbed fragments, then posts the chosen
 * list on the default EventBus and closes. The "data" extra is a Serializable list that seeds two
 * parallel stores. The selecteds map (seat number to count) drives the bottom total. The
 * selecteCarSeatBeans list backs the popup list and is what gets committed. Count changes come in
 * through the public addOrSubCar, which keeps both stores in step and, when asked, posts a
 * single-seat change bean. add(View) flies an icon along a quadratic Bézier curve to the total
 * label.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.recyclerview.CommonAdapter;
import cn.pelveno.baocar.widget.recyclerview.base.ViewHolder;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.utils.ScreenUtils;
import cn.miritor.cheduidingding.voice.bean.SelecteCarSeatBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 约车-待处理  选择车辆
 */

public class WaitDealChooseCarActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_con)
    RelativeLayout rlCon;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.view_arrow)
    View viewArrow;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_con_car)
    LinearLayout llConCar;

    /**
     * Tab labels. Their order fixes the positions 0 to 3 used as fragment "type" arguments,
     * fragment tags and fragmentList keys.
     */
    private String[] arrTab = new String[]{" 全部 ", "5-25座", "26-45座", "46-65座"};
    /**
     * Seat number to car count, kept in insertion order. Only seats with a non-zero count are
     * added, and notifyBottomShow sums the values.
     */
    private LinkedHashMap<String, Integer> selecteds = new LinkedHashMap<>();
    private int carCount = 0;
    /**
     * Same selection as selecteds, in list form. It is handed to the popup adapter, posted whole
     * on commit, and edited in place by popup clicks.
     */
    private List<SelecteCarSeatBean> selecteCarSeatBeans = new ArrayList<>();
    private LinkedHashMap<Integer, WaitDealChooseCarFragment> fragmentList = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_waitdeal_choosecar;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initView() {
        llConCar.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        getTv_title().setText("选择车辆");
        isShowMSGCount(false);
        // Both stores are seeded from the extra before notifyBottomShow runs, so the total label
        // reflects any earlier selection on first display.
        if (getIntent().getExtras() != null) {
            List<SelecteCarSeatBean> carSeatBeans = (List<SelecteCarSeatBean>) getIntent().getExtras().getSerializable("data");
            if (carSeatBeans != null && carSeatBeans.size() > 0) {
                selecteCarSeatBeans.addAll(carSeatBeans);
                for (SelecteCarSeatBean selecteCarSeatBean : selecteCarSeatBeans) {
                    selecteds.put(selecteCarSeatBean.getSeat_num(), selecteCarSeatBean.getCar_num());
                }
                notifyBottomShow();
            }
        }
        // Tabs are built before the fragments. The first addTab auto-selects tab 0 before the
        // listener is registered, so no switch fires at startup, and lastIndex's default of 0
        // matches fragment0 being shown.
        initTab();
        initFragment();
    }

    private void initFragment() {
        /**
         * 初始化设置需要显示的Fragment，默认第一个Fragment
         */
        WaitDealChooseCarFragment fragment0 = findOrAddFragment(0);
        WaitDealChooseCarFragment fragment1 = findOrAddFragment(1);
        WaitDealChooseCarFragment fragment2 = findOrAddFragment(2);
        WaitDealChooseCarFragment fragment3 = findOrAddFragment(3);
        fragmentList.put(0, fragment0);
        fragmentList.put(1, fragment1);
        fragmentList.put(2, fragment2);
        fragmentList.put(3, fragment3);
        getSupportFragmentManager().beginTransaction().show(fragment0).hide(fragment1).hide(fragment2).hide(fragment3).commit();
    }

    private WaitDealChooseCarFragment findOrAddFragment(int pos) {
        // The tag "tab" + pos is the lookup key. Each fragment found here or newly added is
        // returned for fragmentList, and a new one is committed in its own transaction.
        WaitDealChooseCarFragment fragment = (WaitDealChooseCarFragment) getSupportFragmentManager().findFragmentByTag("tab" + pos);
        if (fragment == null) {
            fragment = getFragment(pos);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment, "tab" + pos).commit();
        }
        return fragment;
    }

    private WaitDealChooseCarFragment getFragment(int pos) {
        WaitDealChooseCarFragment waitDealChooseCarFragment = new WaitDealChooseCarFragment();
        Bundle bundle = new Bundle();
        // Fragments learn their tab position through "type" and receive the same initial selection
        // list, so every tab can start with the activity's counts.
        bundle.putInt("type", pos);
        if (getIntent().getExtras()!=null){
            List<SelecteCarSeatBean> carSeatBeans = (List<SelecteCarSeatBean>)getIntent().getExtras().getSerializable("data");
            if (carSeatBeans!=null&&carSeatBeans.size()>0){
                bundle.putSerializable("data", (Serializable) carSeatBeans);
            }
        }
        waitDealChooseCarFragment.setArguments(bundle);
        return waitDealChooseCarFragment;
    }

    private int lastIndex;

    private void initTab() {
        for (String item : arrTab) {
            tabLayout.addTab(tabLayout.newTab().setText(item));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fills fragmentList for a position that has no entry, then defers to switchFragment, which
     * does the hide/show.
     */
    private void switchTab(int pos) {
        WaitDealChooseCarFragment mFragment = fragmentList.get(pos);
        if (mFragment == null) {
            mFragment = getFragment(pos);
            fragmentList.put(pos, mFragment);
        }
        switchFragment(pos);
    }

    /**
     * Switches only when the index differs from lastIndex, and only for 0 to 3. Example: lastIndex
     * 0, tab 2 tapped, so fragment 0 is hidden, fragment 2 shown, and lastIndex becomes 2. Other
     * indices are ignored.
     */
    private void switchFragment(int index) {
        if (index == 0) {
            if (lastIndex != 0) {
                switchFrament(lastIndex, index);
                lastIndex = 0;
            }
        } else if (1 == index) {
            if (lastIndex != 1) {
                switchFrament(lastIndex, index);
                lastIndex = 1;
            }

        } else if (2 == index) {
            if (lastIndex != 2) {
                switchFrament(lastIndex, index);
                lastIndex = 2;
            }

        } else if (3 == index) {
            if (lastIndex != 3) {
                switchFrament(lastIndex, index);
                lastIndex = 3;
            }

        }
    }

    //切换fragment
    private void switchFrament(int lastIndex, int index) {
        // The hide and show go in one transaction so only one tab's fragment is visible.
        // commitAllowingStateLoss avoids an exception if this runs after state is saved, and the
        // visible hint is set on the newly shown fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragmentList.get(lastIndex));
        transaction.show(fragmentList.get(index)).commitAllowingStateLoss();
        fragmentList.get(index).setUserVisibleHint(true);
    }

    /**
     * Applies a new absolute count for a seat. An existing seat set to 0 is removed from both
     * stores, and the popup is dismissed if the list empties. A non-zero count updates both
     * stores. An unknown seat is added only when the count is above 0. The total is always
     * refreshed. With isFromWait true, a bean carrying seat and count is posted on EventBus.
     */
    public void addOrSubCar(boolean isFromWait,String seatNum, Integer car) {
        if (selecteds.containsKey(seatNum)) {//如果存在该座位 判断数量
            if (car == 0) {//如果某个座位车辆数量变成了0 将不再需要显示在 购物车列表
                selecteds.remove(seatNum);
                // The loop breaks right after removing, so the for-each iterator is never advanced
                // over the modified list.
                for (SelecteCarSeatBean selecteCarSeatBean : selecteCarSeatBeans) {
                    if (seatNum.equals(selecteCarSeatBean.getSeat_num())) {
                        selecteCarSeatBeans.remove(selecteCarSeatBean);
                        break;
                    }
                }
                if (selecteCarSeatBeans.size() == 0 && popupWindow != null && popupWindow.isShowing()) {//如果列表中的item即全部座位车辆数量变成了0 隐藏列表pop
                    popupWindow.dismiss();
                }
            } else {//否则 更新车辆数量即可
                selecteds.put(seatNum, car);
                addToSelecteCarBeans(seatNum, car);
            }
        } else {
            if (car > 0) {
                selecteds.put(seatNum, car);
                addToSelecteCarBeans(seatNum, car);
            }
        }
        notifyBottomShow();
        if (isFromWait){
            SelecteCarSeatBean selecteCarSeatBean = new SelecteCarSeatBean();
            selecteCarSeatBean.setSeat_num(seatNum);
            selecteCarSeatBean.setCar_num(car);
            EventBus.getDefault().post(selecteCarSeatBean);
        }

    }

    private void notifyBottomShow() {
        // Recomputes the total from selecteds rather than adjusting it incrementally, so it stays
        // correct after removals and clears.
        carCount = 0;
        for (String key : selecteds.keySet()) {
            carCount += selecteds.get(key);
        }

        if (carCount == 0) {
            tvCar.setText("已选0辆");
            tvCommit.setBackgroundResource(R.color.color_d8d8d8);
        } else {
            tvCommit.setBackgroundResource(R.color.color_theme_cdzs);
            SpannableString spanString = new SpannableString("已选" + carCount + "辆");
            // Example: 12 cars gives "已选12辆". Characters 2 to 4 ("12") take the theme colour, and
            // index 4 to the end ("辆") is grey. The start offset 2 skips the two-character prefix.
            spanString.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_theme_cdzs)), 2, 2 + String.valueOf(carCount).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 2 + String.valueOf(carCount).length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCar.setText(spanString);
        }
    }

    /**
     * Keeps the list in step with selecteds. An empty list gets a new bean. Otherwise the loop
     * updates the bean with a matching seat number, or, on reaching the element that equals the
     * list's last one without a match, appends a new bean at the end.
     */
    private void addToSelecteCarBeans(String seatNum, Integer car) {
        if (selecteCarSeatBeans.size() == 0) {
            SelecteCarSeatBean selecteCarSeatBean = new SelecteCarSeatBean();
            selecteCarSeatBean.setSeat_num(seatNum);
            selecteCarSeatBean.setCar_num(car);
            selecteCarSeatBeans.add(selecteCarSeatBean);
        } else {
            for (SelecteCarSeatBean selecteCarSeatBean : selecteCarSeatBeans) {
                if (seatNum.equals(selecteCarSeatBean.getSeat_num())) {
                    selecteCarSeatBean.setCar_num(car);
                    break;
                } else if (selecteCarSeatBean.equals(selecteCarSeatBeans.get(selecteCarSeatBeans.size() - 1))) {
                    SelecteCarSeatBean selecteCarSeatBean1 = new SelecteCarSeatBean();
                    selecteCarSeatBean1.setSeat_num(seatNum);
                    selecteCarSeatBean1.setCar_num(car);
                    selecteCarSeatBeans.add(selecteCarSeatBean1);
                    // stop iterating: the list was modified
                    break;
                }
            }
        }
    }


    /**
     * Built once on the first showSelectedPOP call and reused. addOrSubCar and onKeyDown check for
     * null because it may not exist yet.
     */
    private PopupWindow popupWindow;
    private CommonAdapter<SelecteCarSeatBean> selectedAdapter;

    /**
     * Lazily builds the popup and its list adapter over selecteCarSeatBeans, then always ends in
     * showUp. Later calls skip construction and only show it again.
     */
    private void showSelectedPOP() {
        if (popupWindow == null) {
            /**
             * 已选车辆列表的popwindow
             */
            View popView = LayoutInflater.from(this).inflate(R.layout.pop_selected_waitdeal_car, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable with a non-null background lets taps outside the
            // window and the back key dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  //添加pop窗口关闭事件
                @Override
                public void onDismiss() {
                    // Returns the arrow from the −90° set in showUp to 0°, whichever way the popup
                    // closed.
                    viewArrow.animate().setDuration(200).rotation(0).rotationX(0.5f).rotationY(0.5f).start();
                }
            });
            popView.measure(0, 0);
            RecyclerView rvSelected = popView.findViewById(R.id.rv_selected);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvSelected.setLayoutManager(layoutManager);
            selectedAdapter = new CommonAdapter<SelecteCarSeatBean>(this, R.layout.item_car_waitdeal_choose_pop, selecteCarSeatBeans) {
                @Override
                protected void convert(final ViewHolder holder, final SelecteCarSeatBean o, int i) {
                    holder.setText(R.id.tv_car_seat, String.format("%s座", o.getSeat_num()));
                    ImageButton viewSub = holder.getView(R.id.view_sub);
                    ImageButton viewAdd = holder.getView(R.id.view_add);
                    EditText etCarCount = holder.getView(R.id.et_car_count);
                    // A count of 0 shows only the plain add icon. Otherwise the minus button, the
                    // count field and the filled add icon are shown.
                    final int carCount = o.getCar_num();
                    if (carCount == 0) {
                        viewSub.setVisibility(View.GONE);
                        etCarCount.setVisibility(View.GONE);
                        etCarCount.setText("");
                        viewAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    } else {
                        viewSub.setVisibility(View.VISIBLE);
                        viewAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_fill));
                        etCarCount.setVisibility(View.VISIBLE);
                        etCarCount.setText(String.valueOf(carCount));
                    }
                    holder.setOnClickListener(R.id.view_sub, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the bean's current count, lowers it by one, and writes it back
                            // before addOrSubCar. At 1 this reaches 0, which removes the seat from
                            // both stores. Passing true posts the change to EventBus, and the list
                            // is redrawn.
                            int num = o.getCar_num();
                            num--;
                            o.setCar_num(num);
                            addOrSubCar(true,o.getSeat_num(), num);
                            notifyDataSetChanged();
                        }
                    });

                    holder.setOnClickListener(R.id.view_add, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same flow as minus, raising by one. The seat already exists in
                            // selecteds, so addOrSubCar only updates its count.
                            int num = o.getCar_num();
                            num++;
                            o.setCar_num(num);
                            addOrSubCar(true,o.getSeat_num(), num);
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            rvSelected.setAdapter(selectedAdapter);
            TextView tvNote = popView.findViewById(R.id.tv_note);
            tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showMessageShort("hhhhhh");
                }
            });
            popView.findViewById(R.id.view_bootom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popView.findViewById(R.id.view_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first so the dismiss listener resets the arrow, then the same
                    // commit path as the bottom button posts the list and finishes.
                    popupWindow.dismiss();
                    commitSelectedCar();
                }
            });
            popView.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            TextView tvClear = popView.findViewById(R.id.tv_clear);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_del_box);
            // The bounds are in pixels and must be set explicitly, because setCompoundDrawables
            // (unlike the intrinsic-bounds variant) draws nothing without them.
            drawable.setBounds(0, 0, 35, 38);
            tvClear.setCompoundDrawables(drawable, null, null, null);
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//清空选中车辆
                    // Clears both stores together so the total and the popup agree. Subscribers
                    // receive a bean whose seat number is null, the total drops to "已选0辆", and the
                    // popup closes.
                    selecteds.clear();
                    selecteCarSeatBeans.clear();
                    selectedAdapter.notifyDataSetChanged();
                    SelecteCarSeatBean selecteCarSeatBean = new SelecteCarSeatBean();
                    selecteCarSeatBean.setSeat_num(null);
                    EventBus.getDefault().post(selecteCarSeatBean);
                    notifyBottomShow();
                    popupWindow.dismiss();
                }
            });


        }
        showUp();
    }

    public void showUp() {
        // Rotates the arrow to −90° to match the open popup. The window is anchored at the bottom
        // centre of the window containing R.id.ll_con.
        viewArrow.animate().setDuration(200).rotation(-90).rotationX(0.5f).rotationY(0.5f).start();
        popupWindow.showAtLocation((View) findViewById(R.id.ll_con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_con_car:
                // The popup opens only when the list has at least one entry. Otherwise a toast is
                // shown.
                if (selecteCarSeatBeans.size() == 0) {
                    ToastUtils.showMessageShort("您还没有选择车辆");
                } else
                    showSelectedPOP();
                break;
            case R.id.tv_commit:
                commitSelectedCar();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup is showing, back only dismisses it and returns true. Otherwise normal
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void commitSelectedCar() {
        // Posts the live list object itself on the default EventBus, then closes the screen.
        EventBus.getDefault().post(selecteCarSeatBeans);
        finish();
    }

    /**
     * All three positions are converted into rlCon's frame by subtracting its window location.
     * Example: view at (600,900), rlCon at (0,200), tvCar at (40,1700) gives start (600,700) and
     * end (40,1500). The 25dp icon is placed at the start before being added to rlCon.
     */
    public void add(View view) {
        int[] location = new int[2];
        int[] rootLocation = new int[2];
        int[] carLocation = new int[2];

        view.getLocationInWindow(location);//获取view的位置数组
        rlCon.getLocationInWindow(rootLocation);//获取根布局位置数组 主要为了保证位置的一致性 不随屏幕而发生变化
        tvCar.getLocationInWindow(carLocation);//获取购物车位置数组
        MoveImageView moveImageView = new MoveImageView(this);
        moveImageView.setImageResource(R.drawable.ic_add1);
        int dp25 = ScreenUtils.dp2px(this, 25);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp25, dp25);
        moveImageView.setLayoutParams(layoutParams);
        moveImageView.setX(location[0] - rootLocation[0]);//orignal_x - container_x
        moveImageView.setY(location[1] - rootLocation[1]);//orignal_y - container_y
        rlCon.addView(moveImageView);

        // The control point takes the end's x and the start's y; in the example that is (40,700).
        // The icon therefore first heads sideways toward the label's column, then curves down into
        // it.
        PointF mStartPoint = new PointF();
        PointF mEndPoint = new PointF();
        PointF mControllPoint = new PointF();

//start_x - container_x
        mStartPoint.x = location[0] - rootLocation[0];
        mStartPoint.y = location[1] - rootLocation[1];

//cart_x - container_x
        mEndPoint.x = carLocation[0] - rootLocation[0];
        mEndPoint.y = carLocation[1] - rootLocation[1];

//控制点（贝塞尔曲线形状的控制）
        mControllPoint.x = mEndPoint.x;
        mControllPoint.y = mStartPoint.y;

        // ObjectAnimator resolves "mPointF" to a setter named setMPointF on MoveImageView. Each
        // frame's PointF from the evaluator is passed there over 1000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(moveImageView, "mPointF", new PointFTypeEvaluator
                (mControllPoint), mStartPoint, mEndPoint);
        objectAnimator.setDuration(1000);

        objectAnimator.addListener(new AnimatorListenerWrapper() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The animated icon is taken from the animator's target and removed from rlCon, so
                // icons do not pile up. The shop_scale animation then plays on the total label.
                ObjectAnimator target = (ObjectAnimator) animator;
                View view = (View) target.getTarget();
                rlCon.removeView(view);

                Animation animation = AnimationUtils.loadAnimation(WaitDealChooseCarActivity.this, R.anim.shop_scale);
                tvCar.startAnimation(animation);
            }
        });

        objectAnimator.start();
    }

    /**
     * Maps an animation fraction to a point on a quadratic Bézier curve through start, control and
     * end.
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

        /**
         * One PointF is reused for every frame, so each evaluate call returns the same object with
         * new values, and callers must read it before the next frame.
         */
        PointF mPointF = new PointF();
        PointF control;

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            return getBezierPoint(startValue, endValue, control, fraction);
        }

        private PointF getBezierPoint(PointF startP, PointF endP, PointF controlP, float fraction) {
            // Formula (1−t)²·P0 + 2t(1−t)·C + t²·P1. In the example at t = 0.5: x = 0.25·600 +
            // 0.5·40 + 0.25·40 = 180, and y = 0.25·700 + 0.5·700 + 0.25·1500 = 900.
            mPointF.x = (1 - fraction) * (1 - fraction) * startP.x + 2 * fraction * (1 - fraction) * controlP.x + fraction * fraction * endP.x;
            mPointF.y = (1 - fraction) * (1 - fraction) * startP.y + 2 * fraction * (1 - fraction) * controlP.y + fraction * fraction * endP.y;
            return mPointF;
        }
    }

}
