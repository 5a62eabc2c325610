/*
 * Shows a splash screen that fetches an advertisement, displays it with a seconds countdown, then
 * sends the user to the main screen or the login screen. onCreate binds the views and calls
 * loadAd. showAd checks the ad response and either starts showingAD with its countdown or calls
 * gotoNext at once; a failed request also ends in gotoNext. mDisposable is shared by the ad
 * request and the countdown and holds whichever subscription started last, which is the one
 * closeTimer, onResume, onDestroy and the skip button cancel. initView holds a separate first-run
 * guide flow built on a ViewPager and the is_guide preference.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelveno.baocar.adapter.GuideAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseFloatingActivity;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.LoginManager;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.UIHelperIntent;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.dispatch.bean.AdBean;
import cn.miritor.cheduidingding.dispatch.tools.ACache;
import cn.miritor.cheduidingding.login.ui.LoginActivityCDMS;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashCDZSActivity extends BaseFloatingActivity implements View.OnClickListener {

    private final static String TAG = SplashCDZSActivity.class.getSimpleName();

    private ImageView ivSplash;
    private TextView tvClock;
    private RelativeLayout rlConSkip;
    private Disposable mDisposable;
    private String mAdUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because window features
        // cannot be changed once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_cdzs);

        ivSplash = findViewById(R.id.iv_splash);
        rlConSkip = findViewById(R.id.rl_skipClock);
        tvClock = findViewById(R.id.clock);

        // The clock view gets this listener too, but onClick has no case for its id, so taps on it
        // do nothing.
        ivSplash.setOnClickListener(this);
        rlConSkip.setOnClickListener(this);
        tvClock.setOnClickListener(this);

        // to load AD
        loadAd();

    }

    /**
     * to goto next Activity
     */
    private void gotoNext() {
        // Only a logged-in user with a stored non-zero company_id reaches MainActivity_CDXM; every
        // other case goes to LoginActivityCDMS. Each branch calls finish so that Back cannot
        // return to the splash.
        if(LoginManager.getInstance().isLogin(this)){
            // SPUtil.get returns the stored value typed like the default, so a missing key comes
            // back as 0 and is treated as having no company.
            int company_id = (int) SPUtil.get(this, "company_id",0);
            if(company_id == 0){
                Intent intent = new Intent(this, LoginActivityCDMS.class);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(this, MainActivity_CDXM.class);
                startActivity(intent);
                finish();
            }
        }else{
            Intent intent = new Intent(this, LoginActivityCDMS.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * to load advertisement form server
     */
    private void loadAd() {
        // check network status
        if(AppApplication.getAPNType(this) == 0){
            // With an APN type of 0 no request is made and navigation happens straight away, so
            // the ad views stay hidden.
            gotoNext();
            return;
        }

        Api_XCMS as = RetrofitClient.getInstance(AppApplication.getAppContext(),"http://api.fleetapp.example/").create(Api_XCMS.class);
        HashMap<String,String> map = new HashMap<String,String>();
        // Sends the request parameter type=2 with the ad query.
        map.put("type","2");
        Observable<AdBean> observable = as.loadAdBean(map);
        // This identity map only widens AdBean to Object to fit the Observer<Object> below; onNext
        // casts it back before calling showAd.
        observable.map(new Function<AdBean, Object>() {
            @Override
            public Object apply(AdBean adBean) throws Exception {
                return adBean;
            }
        })
        .compose(RetrofitClient.schedulersTransformer)
        .subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that closeTimer and onDestroy can cancel the request while it is still
                // in flight.
                mDisposable = d;
            }

            @Override
            public void onNext(Object o) {
                showAd((AdBean) o);
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure never blocks startup; it goes to the next screen.
                gotoNext();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * to show advertisement
     * @param adBean
     */
    private void showAd(AdBean adBean) {
        // Only status 200 with a non-empty data list whose first entry has is_show == 1 shows the
        // ad. Every other combination calls gotoNext, so the screen never waits without a
        // countdown.
        int status = adBean.getStatus_code();
        if(status == 200){
            List<AdBean.DataBean> dataBeen = adBean.getData();
            if(dataBeen != null && dataBeen.size() > 0){
                AdBean.DataBean dataBean = dataBeen.get(0);
                int is_show = dataBean.getIs_show();
                // to show advertisement
                if(is_show == 1){
                    //将广告是否是永远不变存到缓存中，
                    String isAlwaysFlag = String.format("%s_%s",dataBean.getAd_id(),dataBean.getIs_always());
                    // The cached value joins ad id and is_always with an underscore, for example
                    // ad_id 12 and is_always 1 give "12_1".
                    ACache.get(this).put("is_always",isAlwaysFlag);

                    // Setting mAdUrl enables the click-through in onClick and the early exit in
                    // onResume.
                    mAdUrl = dataBean.getUrl();
                    int duration = dataBean.getShow_time();
                    String url = dataBean.getImg();
                    showingAD(duration,url);
                }
                else{
                    gotoNext();
                }
            }else {
                gotoNext();
            }

        }else {
            gotoNext();
        }
    }

    /**
     * to show advertisement
     * @param duration
     * @param url
     */
    private void showingAD(int duration, String url) {
        // The bundled splash drawable stays in view until the remote image loads.
        Glide.with(this).load(url)
                .placeholder(R.drawable.splash_cdzs)
                .into(ivSplash);
        rlConSkip.setVisibility(View.VISIBLE);
        startCountdown(duration);
    }

    /**
     * to countdown
     * @param countTime
     */
    private void startCountdown(final int countTime) {
        // The first tick fires at once because the initial delay is 0. With countTime 3, take(4)
        // emits 0,1,2,3, which map to 3,2,1,0, so the clock shows 3 down to 0 and onComplete fires
        // about three seconds later. With countTime 0, only 0 is shown before completion.
        Observable.interval(0,1, TimeUnit.SECONDS)
            .take(countTime +1)  // count  n + 1
            .map(new Function<Long, Long>() {
                @Override
                public Long apply(Long aLong) throws Exception {
                    return countTime - aLong;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // This replaces the ad request's disposable, so closeTimer now stops the
                    // countdown.
                    mDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    LogUtil.e("Timer",aLong+"");
                    tvClock.setText(String.valueOf(aLong));
                }

                @Override
                public void onError(Throwable e) {
                    gotoNext();
                }

                @Override
                public void onComplete() {
                    // Disposing after completion is harmless and keeps onDestroy's later
                    // closeTimer call a no-op.
                    closeTimer();
                    gotoNext();
                }
            });

    }

    /**
     * close countdonw
     */
    public void closeTimer(){
        // Null only if neither the ad request nor the countdown has subscribed yet, for example
        // when the network check skipped loading.
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }

    /**
     * 第一启动
     * 进入引导页
     * 否则跳转到主页
     */
    public void initView() {
        // to check whether the app run up for the first time
        boolean isGuide = (boolean) SPUtil.get(this, "is_guide", false);
        // A returning user sees this screen for 3000 ms; the delayed task then finishes the
        // activity and opens the main activity.
        if (isGuide) {
            AppApplication.getHadler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    UIHelperIntent.gotoMainActivity(SplashCDZSActivity.this, 0);
                }
            }, 3000);

        } else {   //  to goto guide page
            // The guide views and fields used below are looked up only on this first-run path.
            scrollViewPager = findViewById(R.id.splash_viwepager);
            ll_point_container = findViewById(R.id.ll_point_container);
            tv_now_look = findViewById(R.id.tv_now_look);

            // to load resource
            imgs.add(0, R.drawable.ic_guide_1);
            imgs.add(1, R.drawable.ic_guide_2);
            imgs.add(2, R.drawable.ic_guide_3);
            imgs.add(3, R.drawable.ic_guide_4);
            imgs.add(4, R.drawable.ic_guide_5);
            imgs.add(5, R.drawable.ic_guide_6);

            imageViews = new ArrayList<ImageView>();

            // to initialize the point
            for (int i = 0; i < imgs.size(); i++) {
                View view = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.
                        LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each dot is 25x25 pixels with a 15-pixel left gap. Dot 0 starts red to match
                // page 0, and updatePoint recolours the dots later.
                params.setMargins(15, 0, 0, 0);
                params.height = 25;
                params.width = 25;
                view.setLayoutParams(params);
                if (i == 0) {
                    view.setBackground(getResources().getDrawable(R.drawable.circle_guide_red));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.circle_guide_gray));
                }
                ll_point_container.addView(view);
            }

            // Image views are built in the same order as imgs, so page index i matches dot i.
            for (int i = 0; i < imgs.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int item = scrollViewPager.getCurrentItem();
                        // Tapping the last page stores is_guide = true so later launches take the
                        // delayed branch above; tapping any earlier page advances one page.
                        if (item == imgs.size() - 1) {
                            finish();
                            SPUtil.put(SplashCDZSActivity.this, "is_guide", true);
                            UIHelperIntent.gotoMainActivity(SplashCDZSActivity.this, 0);
                        } else {
                            scrollViewPager.setCurrentItem(item + 1);
                        }
                    }
                });
                Glide.with(this).load(imgs.get(i)).centerCrop().into(imageView);
                imageViews.add(i, imageView);
            }
            GuideAdapter adapter = new GuideAdapter(this, imageViews);
            scrollViewPager.setAdapter(adapter);
            scrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogUtil.e(TAG, String.valueOf(position));
                    // Keeps the dot row and the "look now" view in step with the page the user
                    // settles on.
                    updatePoint(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // once an advertisement has been loaded, go on to the next page
        if(!TextUtils.isEmpty(mAdUrl)){
            // Tapping the ad stops the countdown and opens a browser. When the user returns, this
            // check sees the non-empty mAdUrl and continues to the next screen instead of leaving
            // the splash stuck.
            closeTimer();
            gotoNext();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request or countdown so that no callback calls gotoNext after the
        // activity is gone.
        closeTimer();
        super.onDestroy();
    }

    /**
     * to update the point
     *
     * @param position
     */
    private void updatePoint(int position) {
        for (int i = 0; i < imgs.size(); i++) {
            // On the last of the six pages the dots are hidden and the "look now" view is shown.
            // On any other page the dot at position turns red and the rest turn gray.
            if (position != imgs.size() - 1) {
                ll_point_container.setVisibility(View.VISIBLE);
                tv_now_look.setVisibility(View.GONE);
                if (i == position) {
                    ll_point_container.getChildAt(i).setBackground(getResources()
                            .getDrawable(R.drawable.circle_guide_red));
                } else {
                    ll_point_container.getChildAt(i).setBackground(getResources()
                            .getDrawable(R.drawable.circle_guide_gray));
                }
            } else {
                ll_point_container.setVisibility(View.GONE);
                tv_now_look.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Used only by the guide flow in initView and updatePoint.
     */
    private ViewPager scrollViewPager;
    private List<ImageView> imageViews;
    /**
     * Holds drawable resource ids, not loaded images; it is filled once in initView.
     */
    private List<Integer> imgs = new ArrayList<>();
    private LinearLayout ll_point_container;          // point container
    private TextView tv_now_look;                   // look now button

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_splash:
                // The ad opens only after showAd has stored a URL, so taps on the placeholder
                // image before then are ignored.
                if(mAdUrl != null){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);       // to browser AD
                    intent.setData(Uri.parse(mAdUrl));
                    startActivity(intent);
                    // Stopping the countdown here keeps it from navigating away while the browser
                    // is open; onResume handles the navigation on return.
                    closeTimer();       // stop countdown
                }
                break;
            case R.id.rl_skipClock:
                // Skip cancels the countdown first so that its onComplete cannot call gotoNext a
                // second time.
                closeTimer();       // stop countdown
                gotoNext();         // to goto next page
                break;
        }

    }
}
