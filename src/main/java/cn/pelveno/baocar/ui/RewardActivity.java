/*
 * Runs the reward flow as dialogs: onCreate stores an incoming order number in AppApplication and
 * shows a RewardDialogFragment with the stored number. Each onResume posts a check on the shared
 * AppApplication handler 500 ms later; if the WX reward flag is set, the reward dialog is replaced
 * by a RewardSuccessDialogFragment and the flag is reset, while onPause removes the pending check.
 * onNewIntent shows a failure toast for some "payResult" values, and AppManager tracks the
 * activity from onCreate to onDestroy.
 */
package cn.pelveno.baocar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.app.AppManager;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;

public class RewardActivity extends FragmentActivity {
    private final static String TAG = "RewardActivity";
    private RewardDialogFragment rewardDialogFragment;
    private Runnable rewardCheckRunnable;
    @Override
    protected void onNewIntent(Intent intent) {
        int result=intent.getIntExtra("payResult",-10);

        LogUtil.e(TAG,String.valueOf(result));
        // Only -1 and -2 produce a toast; any other value, including the -10 default when the
        // extra is missing, is only logged.
        if(result==5){

        } else if(result==-2){
            ToastUtils.showMessageShort("支付失败");
        } else if(result==-1){
            ToastUtils.showMessageShort("支付失败");
        }
        super.onNewIntent(intent);
    }

    private void showRewardSuccessDialog() {
        if(rewardDialogFragment!=null){
            rewardDialogFragment.dismiss();
        }
        RewardSuccessDialogFragment rewardSuccessDialogFragment=new RewardSuccessDialogFragment();
        rewardSuccessDialogFragment.show(getSupportFragmentManager(),"jjj");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarad);
        AppManager.getAppManager().addActivity(this);
        String order_num= getIntent().getStringExtra("order_num");
        // An empty or missing extra keeps the order number already stored in AppApplication, so
        // the dialog opens for the previously stored order.
        if(!TextUtils.isEmpty(order_num)){
            AppApplication.setOrder_num(order_num);
        }
        rewardDialogFragment=new RewardDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putString("order_num",AppApplication.getOrder_num());
        rewardDialogFragment.setArguments(bundle);
        rewardDialogFragment.show(getSupportFragmentManager(),"RewardActivity");

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG,"onResume");
        LogUtil.e(TAG,"isfskdf1:"+AppApplication.isWXReward());
        rewardCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if(AppApplication.isWXReward()){
                    LogUtil.e(TAG,"isfskdf2:"+AppApplication.isWXReward());
                    showRewardSuccessDialog();
                    LogUtil.e(TAG,"isfskdf2:"+AppApplication.isWXReward());
                    // Resetting the flag after showing gives one success dialog each time the flag
                    // is set, even across later resumes.
                    AppApplication.setWXReward(false);
                }
            }
        };
        // Example: if the activity pauses 300 ms after resuming, onPause removes this runnable and
        // the check does not run for that resume.
        AppApplication.getHadler().postDelayed(rewardCheckRunnable,500);

    }

    @Override
    protected void onPause() {
        super.onPause();

        LogUtil.e(TAG,"onPause");
        if(rewardCheckRunnable!=null){
            AppApplication.getHadler().removeCallbacks(rewardCheckRunnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e(TAG,"onStop");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG,"onDestroy");
        AppManager.getAppManager().finishActivity(this);
    }


}
