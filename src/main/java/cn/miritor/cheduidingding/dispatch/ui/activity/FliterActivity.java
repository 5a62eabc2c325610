/*
 * Lets the user filter a list by keyword and by a start and end day, then posts the values as a
 * FliterBean on the default EventBus and finishes. Launch extras set the mode (which) and prefill
 * any earlier keyword and days. Mode 1 hides the keyword box and uses a day picker spanning sixty
 * years; other modes cap the end at fourteen days after the start. Both pickers and their
 * callbacks share the two date labels, reading one and sometimes clearing the other, and commit
 * re-checks their order before posting.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.FileUtil;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.ClearEditText;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.FliterBean;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FliterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the LogUtil messages written by the pickers and the image result.
     */
    private static final String TAG = "FliterActivity";
    @BindView(R.id.et_companyname)
    ClearEditText etCompanyname;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_con_start)
    LinearLayout llConStart;
    @BindView(R.id.ll_con_end)
    LinearLayout llConEnd;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.btn_clear)
    TextView btn_clear;
    /**
     * Mode from the "which" extra, -1 when absent. With 1 the keyword box is hidden and days are
     * picked with selectorDateYMD; every other value uses selectorDate and its fourteen-day end
     * range. It is copied into each posted FliterBean as its type.
     */
    private int mWhich;
    /**
     * Keyword and day strings from the launch extras; they only prefill the form, while
     * startFliter reads the on-screen values instead.
     */
    private String mKeyWords;
    private String mStart_time;
    private String mEnd_time;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        mWhich = intent.getIntExtra("which", -1);

        mKeyWords = intent.getStringExtra("keywords");
        mStart_time = intent.getStringExtra("start_time");
        mEnd_time = intent.getStringExtra("end_time");
        // An empty or missing extra leaves the view unchanged, so its layout text or hint stays.
        if (!TextUtils.isEmpty(mKeyWords)) {
            etCompanyname.setText(mKeyWords);
        }
        if (!TextUtils.isEmpty(mStart_time)) {
            tv_start_time.setText(mStart_time);
        }
        if (!TextUtils.isEmpty(mEnd_time)) {
            tv_end_time.setText(mEnd_time);
        }
        // Mode 1 sets a hint but also hides the box, so any prefilled keyword is still posted on
        // commit though it cannot be edited; values other than 1 and 2 leave the box as laid out.
        if (mWhich == 1) {
            etCompanyname.setHint("请输入车牌号");
            etCompanyname.setVisibility(View.GONE);
        } else if (mWhich == 2) {
            etCompanyname.setVisibility(View.VISIBLE);
            etCompanyname.setHint("请输入客户名称/司机姓名");
        }

    }

    @Override
    public void initView() {
        getTv_title().setText("筛选");
        isShowMSGCount(false);
        // Every view sends its taps to onClick, which dispatches on the view id.
        btnCommit.setOnClickListener(this);
        llConStart.setOnClickListener(this);
        llConEnd.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
    }

    /**
     * Images from the last gallery result; startSelectPic passes this list back in as the
     * already-selected media.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_fliter;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_con_start:
                // Hides the keyboard so it does not stay open over the picker.
                hideKeyborad(v);
                if (mWhich == 1) {
                    selectorDateYMD(tv_start_time);
                } else {
                    // Passing 1 makes the callback treat the pick as the start day, so it checks
                    // against the end day and may clear it.
                    selectorDate(1, tv_start_time);

                }
                break;
            case R.id.ll_con_end:
                hideKeyborad(v);
                // An end day can only be picked after a start day, since both pickers derive the
                // end range from the start label.
                String startTime = tv_start_time.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showMessageShort("请先选择开始时间");
                    return;
                }
                if (mWhich == 1) {
                    selectorDateYMD(tv_end_time);
                } else {
                    // Passing 2 makes the callback reject an end that is not later than the start.
                    selectorDate(2, tv_end_time);
                }
                break;
            case R.id.btn_commit:
                startFliter();
                break;
            case R.id.btn_clear:
                // Clearing posts a bean with the current mode and empty content and days, then
                // finishes; unlike commit it ignores the form and skips the date check.
                FliterBean out = new FliterBean();
                out.setFliterType(mWhich);
                out.setFliterContent("");
                out.setStartTime("");
                out.setEndTime("");
                EventBus.getDefault().post(out);//发送一个窗口的EventBus
                finish();
                break;
        }
    }

    /**
     * Opens a multi-select image gallery preloaded with mMediaList; the chosen list comes back
     * through onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void startSelectPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(10)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(mMediaList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认为100 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so mMediaList keeps its previous selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mMediaList = PictureSelector.obtainMultipleResult(data);
                    LogUtil.e(TAG, (GsonUtil.GsonString(mMediaList)));
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 注意：音频时可直接通过media.getPath()拿到路径
                    break;
            }
        }
    }

    /**
     * Reads the on-screen keyword and days, refuses to post when both days are set and the start
     * is after the end, and otherwise posts them with the mode and finishes.
     */
    private void startFliter() {
        String companyname = etCompanyname.getText().toString().trim();
        String start_time = tv_start_time.getText().toString().trim();
        String end_time = tv_end_time.getText().toString().trim();
        // Order is checked only when both days are present; with one or none the strings are
        // posted as they are.
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            Date d1;
            Date d2;
            int result = 0;
            try {
                d1 = sdfYMD.parse(start_time);
                d2 = sdfYMD.parse(end_time);
                // compareDate gives 2 only when the start is strictly later, so equal days pass.
                // For a start three days after the end the result is 2, the toast shows and
                // nothing is posted.
                result = compareDate(d1, d2);
                if (result == 2) {
                    ToastUtils.showMessageShort("开始时间不能晚于结束时间");
                    return;
                }
            } catch (ParseException e) {
                // An unparsable day only prints the stack trace and falls through to posting the
                // raw strings.
                e.printStackTrace();
            }
        }


        FliterBean out = new FliterBean();
        out.setFliterType(mWhich);
        out.setFliterContent(companyname);
        out.setStartTime(start_time);
        out.setEndTime(end_time);
        EventBus.getDefault().post(out);//发送一个窗口的EventBus
        finish();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; flag 0 requests no special
     * hiding behaviour.
     */
    private void hideKeyborad(View v) {
        InputMethodManager inputmanger =
                (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Shows a year-month-day picker for modes other than 1. startOrEnd 1 means the pick is a start
     * day and 2 an end day; view is the label that receives the text. The range runs from a fixed
     * first day to sixty years after now, except that the end picker, when a start day is shown,
     * spans only the start day through fourteen days later.
     */
    private void selectorDate(final int startOrEnd, final View view) {
        //时间选择器
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = fmt.format(new Date());
        int nowYear = startDate.get(Calendar.YEAR);
        int nowMonth = startDate.get(Calendar.MONTH);
        int nowDay = startDate.get(Calendar.DAY_OF_MONTH);
        int nowHour = startDate.get(Calendar.HOUR_OF_DAY);
        int nowMinute = startDate.get(Calendar.MINUTE);
        int nowSecond = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + nowYear + "|month:" + nowMonth + "|day:" + nowDay);
        // Calendar months are zero-based; this set call takes no seconds, so they keep their
        // current value.
        startDate.set(2017, 0, 1, 0, 0);
        // The wheels open on the current day.
        selectedDate.set(nowYear, nowMonth, nowDay, nowHour, nowMinute);

        String start_time = tv_start_time.getText().toString().trim();
        // The range is narrowed by the label passed in, not by startOrEnd, and only when a start
        // day is shown. For a start on day 10 of a month, the end picker spans day 10 to day 24.
        if (!TextUtils.isEmpty(start_time) && view.getId() == R.id.tv_end_time) {
            try {

                sdfYMD.parse(start_time);
                startDate.setTime(sdfYMD.parse(start_time));
                endDate.setTime(sdfYMD.parse(start_time));
                endDate.add(Calendar.DATE, 14);//十四天的时间范围
            } catch (ParseException e) {
                // If the start label cannot be parsed, the range keeps its fixed first day and
                // ends at now, since endDate was never advanced.
                e.printStackTrace();
            }
        } else {
            endDate.add(Calendar.YEAR, 60);//六十年的时间范围
        }
        LogUtil.e(TAG, "selectedDate:" + fmt.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + fmt.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + fmt.format(endDate.getTime()));
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked Date is reduced to a yyyy-MM-dd string, which is the form every label
                // holds.
                SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
                String pickedDate = ymdFormat.format(date);
                if (startOrEnd == 1) {
                    String end_time = tv_end_time.getText().toString().trim();
                    // With an end day already shown, picking a start may clear it so the pair
                    // stays ordered and at most fourteen days apart.
                    if (!TextUtils.isEmpty(end_time)) {
                        SimpleDateFormat ymdFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Formatting and reparsing drops the time of day, so d is midnight of
                            // the picked day and compares with the end by day.
                            Date d = sdfYMD.parse(sdfYMD.format(date));
                            Date b = ymdFormat1.parse(end_time);
                            int result = compareDate(d, b);
                            // A start after the end keeps the new start and clears the end.
                            if (result == 2) {
                                ((TextView) view).setText(pickedDate);
                                tv_end_time.setText("");
                            } else {//b不早于d
                                // Example: for a start on day 1, fourteen days later is day 15. An
                                // end on day 20 lies after that, so compareTo gives -1 and the end
                                // is cleared; an end on day 15 gives 0 and is kept.
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(d);
                                cal.add(Calendar.DAY_OF_MONTH, 14);
                                String fourteenDaysLater = sdfYMD.format(cal.getTime());
                                Date dateCompare = sdfYMD.parse(fourteenDaysLater);
                                int resultCompare = dateCompare.compareTo(b);
                                if (resultCompare == -1) { //compare之间的天数不在于14天以内就要清空结束时间
                                    tv_end_time.setText("");
                                    ((TextView) view).setText(pickedDate);
                                } else {//compare之间的天数在14天以内就不清空数据
                                    ((TextView) view).setText(pickedDate);
                                }
                            }
                        } catch (ParseException e) {
                            // A parse failure shows a toast and leaves the start label as it was.
                            ToastUtils.showMessageShort("出错");
                            e.printStackTrace();
                        }
                    } else {
                        ((TextView) view).setText(pickedDate);
                    }
                } else if (startOrEnd == 2) {
                    String start_time = tv_start_time.getText().toString().trim();
                    // With no start shown the pick is written unchecked; onClick normally keeps
                    // the end picker closed until a start exists.
                    if (!TextUtils.isEmpty(start_time)) {
                        SimpleDateFormat ymdFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date d = ymdFormat1.parse(start_time);
                            // The raw picked Date is compared with midnight of the start day. Only
                            // a result of 2 (strictly later) is written; earlier or equal shows a
                            // toast and clears the end label.
                            int result = compareDate(date, d);
                            if (result == 1 || result == -1) {
                                ToastUtils.showMessageShort("结束时间不能早于开始时间");
                                ((TextView) view).setText("");
                            } else {
                                ((TextView) view).setText(pickedDate);
                            }
                        } catch (ParseException e) {
                            ToastUtils.showMessageShort("出错");
                            e.printStackTrace();
                        }
                    } else {
                        ((TextView) view).setText(pickedDate);
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字

                .setContentTextSize(18)//滚轮文字大小

                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setSubmitColor(0xFF0DB592)//确定按钮文字颜色

                .setSubCalSize(16)//确定和取消文字大小

                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色 Night mode
                .setDividerColor(0xFFCCCCCC)//分割线的颜色
                .setTextColorCenter(0xFF555555)//设置选中项文字颜色

                .setLineSpacingMultiplier(2.2f)//条目间距倍数
                .setTextColorOut(0xFF888888)//设置没有被选中项文字的颜色

                .setBgColor(Color.WHITE)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。


                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    /**
     * Shared yyyy-MM-dd formatter used by startFliter, both pickers and their callbacks. It is
     * lenient by default, so out-of-range fields roll over instead of failing.
     */
    SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 比较两个时间参数的先后
     *
     * @param d1
     * @param d2
     * @return 1表示d1早于d2,2表示d1晚于d2,-1表示d1等于d2
     */
    private int compareDate(Date d1, Date d2) {
        // Compares millisecond instants, so two Dates on the same day are not equal unless their
        // times match: midnight against noon of one day gives 1.
        long l1 = d1.getTime();
        long l2 = d2.getTime();
        if (l1 < l2)
            return 1;
        else if (l1 > l2)
            return 2;
        else
            return -1;
    }

    /**
     * Day picker for mode 1 that writes the picked day into view, one of the two date labels. Its
     * range runs from a fixed first day to sixty years after now, or from the start day to sixty
     * years after it when picking an end with a start shown. Unlike selectorDate it has no
     * fourteen-day limit.
     */
    private void selectorDateYMD(final View view) {
        //时间选择器
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDate = fmt.format(new Date());
        int nowYear = startDate.get(Calendar.YEAR);
        int nowMonth = startDate.get(Calendar.MONTH);
        int nowDay = startDate.get(Calendar.DAY_OF_MONTH);
        int nowHour = startDate.get(Calendar.HOUR_OF_DAY);
        int nowMinute = startDate.get(Calendar.MINUTE);
        int nowSecond = startDate.get(Calendar.SECOND);
        LogUtil.e(TAG, "year:" + nowYear + "|month:" + nowMonth + "|day:" + nowDay);
        startDate.set(2017, 0, 1, 0, 0);
        selectedDate.set(nowYear, nowMonth, nowDay, nowHour, nowMinute);

        String end_time = tv_end_time.getText().toString().trim();
        String start_time = tv_start_time.getText().toString().trim();
        // Only the end picker is narrowed, so its wheels begin at the start day.
        if (!TextUtils.isEmpty(start_time) && view.getId() == R.id.tv_end_time) {
            try {
                sdfYMD.parse(start_time);
                startDate.setTime(sdfYMD.parse(start_time));
                endDate.setTime(sdfYMD.parse(start_time));
                endDate.add(Calendar.YEAR, 60);//六十年的时间范围
            } catch (ParseException e) {
                // On a parse failure the range keeps its fixed first day and ends at now, since
                // endDate is not advanced.
                e.printStackTrace();
            }
        } else {
            endDate.add(Calendar.YEAR, 60);//六十年的时间范围
        }
        LogUtil.e(TAG, "selectedDate:" + fmt.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + fmt.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + fmt.format(endDate.getTime()));
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
                String pickedDate = ymdFormat.format(date);
                try {
                    // Reparsing the formatted string gives b at midnight of the picked day.
                    Date b = ymdFormat.parse(pickedDate);

                    String end_time = tv_end_time.getText().toString().trim();
                    // Only a start pick is checked against an existing end; an end pick is written
                    // directly because its range already begins at the start day.
                    if (!TextUtils.isEmpty(end_time) && view.getId() == R.id.tv_start_time) {
                        Date d = sdfYMD.parse(end_time);
                        int result = b.compareTo(d);
                        // Date.compareTo returns 1 only when b is later, so a start after the end
                        // clears the end while the same day keeps it.
                        if (result == 1) {//b晚于d
                            tv_end_time.setText("");
                            ((TextView) view).setText(pickedDate);
                        } else {
                            ((TextView) view).setText(pickedDate);
                        }
                    } else {
                        ((TextView) view).setText(pickedDate);
                    }
                } catch (ParseException e) {
                    // A parse failure leaves the label unchanged.
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setSubmitColor(0xFF0DB592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小

                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色 Night mode
                .setDividerColor(0xFFCCCCCC)//分割线的颜色
                .setTextColorCenter(0xFF555555)//设置选中项文字颜色

                .setLineSpacingMultiplier(2.2f)//条目间距倍数
                .setTextColorOut(0xFF888888)//设置没有被选中项文字的颜色

                .setBgColor(Color.WHITE)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。


                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }
}
