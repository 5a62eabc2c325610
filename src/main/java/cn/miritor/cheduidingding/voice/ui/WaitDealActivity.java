/*
 * Hosts the to-do list screen, where a three-tab TabLayout switches between three WaitDealFragment
 * instances that differ only by their "type" argument 0, 1 or 2. When the activity is started or
 * handed a new intent with a non-empty speak_content extra, the recording at the path extra is
 * converted to a WAV file on a new thread and then uploaded through the presenter. The URL
 * returned by the upload is then posted together with speak_content as a new to-do item. The
 * presenter reports back through returnUloadResult and returnWaitDealResult, and a successful item
 * post is announced as a WaitDealEvent on EventBus. fragmentList and lastIndex together track
 * which fragment is currently shown.
 */
package cn.miritor.cheduidingding.voice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.pelveno.baocar.widget.CustomDialog;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.voice.bean.VoiceUploadBean;
import cn.miritor.cheduidingding.voice.bean.WaitDealEvent;
import cn.miritor.cheduidingding.voice.floatbtnvoice.DecodePCM2WAV;
import cn.miritor.cheduidingding.voice.floatbtnvoice.Pcm2Amr;
import cn.miritor.cheduidingding.voice.mvp.presenter.WaitDetalPesenter;
import cn.miritor.cheduidingding.voice.mvp.view.IWaitDeal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音识别添加的待办事项
 */

public class WaitDealActivity extends BaseActivity implements IWaitDeal {
    /**
     * Filled by WaitDealActivity_ViewBinding from the view with id tablayout.
     */
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * Tab titles in tab order; the tab at position i maps to the fragment stored under key i in
     * fragmentList.
     */
    private String[] arrTab = {" 全部 ", "未安排", "已安排"};
    private FileUtil wavFile;
    private String speak_content;
    /**
     * Created in initPresenter; upload calls go through it, and its results come back through the
     * IWaitDeal callbacks.
     */
    private WaitDetalPesenter waitDetalPesenter;
    private String voicePath;
    private int op = -1;
    /**
     * Holds only the most recent conversion subscription, so onDestroy can dispose it.
     */
    private Disposable convertDisposable;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        waitDetalPesenter = new WaitDetalPesenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent overwrites speak_content and voicePath; nothing is converted unless
        // speak_content is non-empty.
        speak_content = intent.getStringExtra("speak_content");
        voicePath = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(speak_content)) {
            if (TextUtils.isEmpty(voicePath)) {
                // getIntent() still returns the intent that first started the activity because
                // setIntent is not called here, so a missing path falls back to that intent's
                // path.
                voicePath = getIntent().getStringExtra("path");
            }
            // The conversion runs on a fresh thread and the resulting File is delivered on the
            // main thread, where uploadVoice starts the upload.
            convertDisposable = Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> e) throws Exception {
                    // The output file is named after the current millisecond under FileUtil's root
                    // path, so each conversion writes to its own file.
                    String wavFilePath = String.format("%s/%s.wav", FileUtil.getRootPath(), System.currentTimeMillis());
                    LogUtil.e(TAG, "path:" + wavFilePath);
                    Pcm2Amr.pcmToWav(voicePath,wavFilePath);
                    LogUtil.e("PCM2AMR","Pcm2Amr.pcmToWav!");
                    e.onNext(new File(wavFilePath));
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    uploadVoice(file);
                }
            });
        }
    }

    @Override
    public void initView() {
        getTv_title().setText("待办事项");
        isShowMSGCount(false);
        hideLine();
        TextView rightTextView =getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("新增");
        rightTextView.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddWaitDealActivity.class);
            }
        });
        Intent intent = getIntent();
        // Reads the launch extras the same way onNewIntent reads the extras of a later intent.
        speak_content = intent.getStringExtra("speak_content");
        voicePath = intent.getStringExtra("path");
        initTab();
        if (!TextUtils.isEmpty(speak_content)) {
            if (TextUtils.isEmpty(voicePath)) {
                voicePath = getIntent().getStringExtra("path");
            }
            convertDisposable = Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> e) throws Exception {
                    String wavFilePath = String.format("%s/%s.wav", FileUtil.getRootPath(), System.currentTimeMillis());
                    LogUtil.e(TAG, "path:" + wavFilePath);
                    // This conversion reads the path extra straight from the launch intent instead
                    // of using voicePath.
                    DecodePCM2WAV.convertPcm2Wav(getIntent().getStringExtra("path"), wavFilePath, 16000, 1, 16);
                    e.onNext(new File(wavFilePath));
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    uploadVoice(file);
                }
            });
        }
        initFragment();
    }

    /**
     * Keyed by tab position; the LinkedHashMap keeps the insertion order 0, 1, 2.
     */
    private LinkedHashMap<Integer, WaitDealFragment> fragmentList = new LinkedHashMap<>();//存放tab

    /**
     * 初始化所有fragment
     */
    private void initFragment() {
        WaitDealFragment fragment0 = getFragment(0);
        WaitDealFragment fragment1 = getFragment(1);
        WaitDealFragment fragment2 = getFragment(2);

        fragmentList.put(0, fragment0);
        fragmentList.put(1, fragment1);
        fragmentList.put(2, fragment2);

        // Removes fragments still held under the wait_deal_i tags, such as ones the
        // FragmentManager restored after recreation, so the three new fragments are not stacked on
        // top of them.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < 3; i++) {
            Fragment old = getSupportFragmentManager().findFragmentByTag("wait_deal_" + i);
            if (old != null) {
                restored.remove(old);
            }
        }
        restored.commit();

        // All three fragments are added to fl_container at once and only fragment 0 is shown;
        // later tab switches only hide and show them.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment0, "wait_deal_0").show(fragment0).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment1, "wait_deal_1").hide(fragment1).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment2, "wait_deal_2").hide(fragment2).commit();
    }

    /**
     * The type argument carries the tab position for the fragment to read.
     */
    private WaitDealFragment getFragment(int i) {
        WaitDealFragment frag = new WaitDealFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        frag.setArguments(bundle);
        return frag;
    }


    private void initTab() {
        for (String s : arrTab) {
            // The first tab added becomes selected before the listener below is registered, so
            // switchTab does not run for it; lastIndex starting at 0 matches fragment 0 being
            // shown by initFragment.
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        //给tablayout设置监听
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
     * 确保当前fragmentList中有和position对应的fragment
     *
     * @param position
     */
    private void switchTab(int position) {
        // After initFragment, fragmentList already holds positions 0 to 2, so a new fragment is
        // created only for a position missing from the map.
        WaitDealFragment fragment = fragmentList.get(position);
       if (fragment == null) {
            fragment = getFragment(position);
            fragmentList.put(position, fragment);
        }
        switchFragment(position);
    }

    /**
     * @param position 切换到position对应的fragment
     */
    private void switchFragment(int position) {
        // Each branch does nothing when its position is already the shown one, so the same
        // fragment is never hidden and shown again.
        if (position == 0) {
            if (lastIndex != 0) {//防止重复切换
                switchFrament(lastIndex, 0);
                lastIndex = 0;
            }
        } else if (1 == position) {
            if (lastIndex != 1) {
                switchFrament(lastIndex, 1);
                lastIndex = 1;
            }
        } else if (2 == position) {
            if (lastIndex != 2) {
                switchFrament(lastIndex, 2);
                lastIndex = 2;
            }
        } else if (3 == position) {
            if (lastIndex != 3) {
                switchFrament(lastIndex,3);
                lastIndex = 3;
            }
        }
    }

    //用于切换fragment
    private int lastIndex;

    /**
     * 切换fragment
     *
     * @param position
     */
    private void switchFrament(int lastIndex, int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragmentList.get(lastIndex));//隐藏上个Fragment
        // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState, where
        // commit would throw an IllegalStateException.
        transaction.show(fragmentList.get(position)).commitAllowingStateLoss();
        // Marks the newly shown fragment as visible to the user.
        fragmentList.get(position).setUserVisibleHint(true);
    }

    private void uploadVoice(File file) {
        LogUtil.e(TAG, "path:1" + file.getAbsolutePath());
        // The whole file becomes the request body, wrapped as a multipart part under the form
        // field "file" with the file's own name; both the body and the part are passed to the
        // presenter.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
        waitDetalPesenter.uploadVoice(body, filePart);

    }


    @Override
    public void returnUloadResult(VoiceUploadBean uploadBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(uploadBean));
        // Only status 200 goes on to post the item, using the URL from the upload's data; any
        // other code ends with a failure toast.
        if (uploadBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(uploadBean.getMessage());
            String voice_url = uploadBean.getData().getUrl();
            uploadWaitDealTransation(voice_url);
        } else {
            ToastUtils.showMessageShort("语音上传失败");

        }
    }

    /**
     * Lets the user edit the recognized text before posting: a non-empty trimmed text replaces
     * speak_content and is posted with voice_url, while an empty text leaves the dialog open and
     * shows a prompt.
     */
    private void showVoiceResult(String voice_url) {
        View view = View.inflate(this, R.layout.popview_voiceresult, null);
        final CustomDialog customDialog = new CustomDialog(this, view, Gravity.CENTER);
        final ClearEditText clearEditText = view.findViewById(R.id.et_content);
        clearEditText.setText(speak_content);
        TextView tv_cancel_send = view.findViewById(R.id.tv_cancel_send);
        TextView tv_sure_save = view.findViewById(R.id.tv_sure_save);
        tv_cancel_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismissDialog();
            }
        });
        tv_sure_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = clearEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showMessageShort("请输入内容");
                } else {
                    speak_content = content;
                    customDialog.dismissDialog();
                    uploadWaitDealTransation(voice_url);
                }
            }
        });
        customDialog.show();
    }

    /**
     * 添加语音待办事项
     *
     * @param voice_url
     */
    private void uploadWaitDealTransation(String voice_url) {
        // Sends the current speak_content, which may have been edited in the voice result dialog,
        // together with the uploaded voice URL.
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", speak_content);
        params.put("voice_url", voice_url);
        waitDetalPesenter.uploadWaitTransation(params);
    }

    @Override
    public void returnWaitDealResult(BaseResult result) {
        LogUtil.e(TAG, GsonUtil.GsonString(result));
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageShort(result.getMessage());
            //发送成功之后通知刷新待办事项
            WaitDealEvent event = new WaitDealEvent();
            // The posted event carries plan_type -1; subscribers decide what to refresh from it.
            event.plan_type = -1;
            EventBus.getDefault().post(event);
        } else {
            ToastUtils.showMessageShort(result.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending conversion result from reaching uploadVoice after the activity
        // is destroyed.
        if (convertDisposable != null) {
            convertDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_waitdeal;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
