/*
 * Shows a form for adding a driver or, when started with type "modify", editing one, and sends it
 * to the server. initData fills the form from a parcelable detail bean in edit mode, or asks the
 * custom-field fragment to fetch its field definitions otherwise, then routes the save button, the
 * car chooser row and the join-date row to onClick. On save, onClick validates the inputs,
 * collects the non-empty values plus driver_id into a map and posts it through addOrModifyDriver;
 * status 200 returns result 111 and closes the screen. The car chooser fills car_id and car_number
 * through ActResultRequest, and the join-date row opens a year-month-day picker that writes into
 * tv_jointime.
 */
package cn.miritor.cheduidingding.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.bean.BaseResult;
import cn.pelveno.baocar.client.RetrofitClient;
import cn.pelveno.baocar.result.ActResultRequest;
import cn.pelveno.baocar.utils.CommonUtils;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.pelveno.baocar.widget.CustomDatePicker;
import cn.pelveno.baocar.widget.StateButton;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.api.Api_XCMS;
import cn.miritor.cheduidingding.car.ui.activity.ChooseCarCDMSActivity2;
import cn.miritor.cheduidingding.common.base.BaseActivity;
import cn.miritor.cheduidingding.customfeild.bean.CustomFeildListBean;
import cn.miritor.cheduidingding.customfeild.ui.CustomFeildFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.driver.bean.DriverDeatilBean;
import cn.miritor.cheduidingding.utils.AppKeyBoardMgr;
import cn.miritor.cheduidingding.utils.Utils;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The form's text lives in the bound views; car_id, car_number and driver_id hold the values that
 * are not typed in.
 */
public class DriverAddActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView toolbar_title;
  @BindView(R.id.et_driver_phone) EditText et_driver_phone;
  @BindView(R.id.et_driver_name) EditText et_driver_name;
  @BindView(R.id.et_driver_connect_name) EditText et_driver_connect_name;
  @BindView(R.id.et_driver_connect_phone) EditText et_driver_connect_phone;
  @BindView(R.id.tv_jointime) TextView tv_jointime;
  @BindView(R.id.et_driver_carid) EditText et_driver_carid;
  @BindView(R.id.btn_save) StateButton btn_save;
  @BindView(R.id.tv_at_area) TextView tv_at_area;
  @BindView(R.id.rl_choosedriver) RelativeLayout rl_choosedriver;
  @BindView(R.id.ll_join_time) LinearLayout ll_join_time;
  private String select_time;
  /**
   * The car chooser must return exactly this code for its extras to be read; any other code leaves
   * the current car selection as it was.
   */
  private static int ResultCode=2333;
  /**
   * Taken from the "type" extra: the exact string "modify" selects edit mode, and a null value is
   * what makes a car choice mandatory on save.
   */
  private String type;
  /**
   * Zero means no car has been chosen yet, which save rejects only when type is null.
   */
  private int car_id;
  private DriverDeatilBean driverDeatilBean;
  /**
   * Stays 0 in add mode; save sends it as driver_id in both modes.
   */
  private int driver_id;

  /**
   * Found by id in initData; it holds the custom field definitions and the values entered for
   * them, which save reads back through getCustomDefinedList.
   */
  private CustomFeildFragment feildFragment;

  private static final String TAG = DriverAddActivity.class.getSimpleName();

  private String car_number;

  @Override protected int getLayoutId() {
    return R.layout.activity_add_driver;
  }

  @Override protected void setupActivityComponent(AppComponent appComponent) {

  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    setToolBar(toolbar);
    toolbar_title.setText("添加司机");
    feildFragment =
        (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
    type = getIntent().getStringExtra("type");

    // Only the exact string "modify" enters edit mode; the car chooser row is hidden here because
    // save sends car_id only when type is null.
    if (type != null && type.equals("modify")) {
      toolbar_title.setText("修改司机");
      rl_choosedriver.setVisibility(View.GONE);
      driverDeatilBean = getIntent().getParcelableExtra("driverDetailBean");
      // A missing bean or missing data leaves the form empty and driver_id at 0.
      if (driverDeatilBean != null && driverDeatilBean.getData() != null) {
        et_driver_name.setText(driverDeatilBean.getData().getName());
        et_driver_phone.setText(driverDeatilBean.getData().getMobile());
        et_driver_connect_name.setText(driverDeatilBean.getData().getUrgent_name());
        et_driver_connect_phone.setText(driverDeatilBean.getData().getUrgent_mobile());
        tv_jointime.setText(driverDeatilBean.getData().getJoin_at());
        et_driver_carid.setText(driverDeatilBean.getData().getDriving_licence());
        // Kept so that save sends this driver's id back as driver_id.
        driver_id = driverDeatilBean.getData().getDriver_id();

        List<CustomFeildListBean.DataBean.ListBean> definable_fields =
            driverDeatilBean.getData().getDefinable_fields();

        // With a null or empty list the fragment gets no fields in edit mode, since requestNet is
        // called only in the add branch below.
        if (definable_fields != null && definable_fields.size() > 0 && feildFragment != null) {
          feildFragment.init(definable_fields,true);
        }
      }
    } else {
      // In add mode the fragment fetches its own field definitions.
      feildFragment.requestNet("4");
    }
    btn_save.setOnClickListener(this);
    rl_choosedriver.setOnClickListener(this);
    ll_join_time.setOnClickListener(this);
  }

  /**
   * Handles the three views registered in initData, told apart by id.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      //保存
      case R.id.btn_save:
        // Only filled optional fields are added, so empty inputs arrive as missing keys rather
        // than empty strings.
        Map<String, Object> data_map = new HashMap<>();
        //司机名称
        if (TextUtils.isEmpty(et_driver_name.getText().toString().trim())) {
          ToastUtils.showMessageLong("司机名称不能为空");
          return;
        } else {
          data_map.put("name", et_driver_name.getText().toString().trim());
        }
        //联系电话
        if (TextUtils.isEmpty(et_driver_phone.getText().toString().trim())) {
          ToastUtils.showMessageLong("联系电话不能为空");
          return;
        }
        // matches() requires Utils.pattern to cover the whole trimmed number, not just part of it;
        // the emergency contact phone is checked against the same pattern below.
        if (!Pattern.compile(Utils.pattern)
            .matcher(et_driver_phone.getText().toString().trim())
            .matches()) {
          ToastUtils.showMessageLong("手机号格式不正确");
          return;
        } else {
          data_map.put("mobile", et_driver_phone.getText().toString().trim());
        }

        //自定义
        if (feildFragment != null
            && feildFragment.getCustomDefinedList() != null
            && feildFragment.getCustomDefinedList().size() > 0) {
          // The list is sent as it is under definable_fields once every required field has a
          // value; the first required field left empty stops the save and is named in the toast.
          List<CustomFeildListBean.DataBean.ListBean> list = feildFragment.getCustomDefinedList();
          for (int i = 0; i < list.size(); i++) {
            // Only a flag of exactly 1 counts as required; TextUtils.isEmpty treats a null value
            // and an empty one alike.
            if (list.get(i).getIs_required() == 1 && TextUtils.isEmpty(list.get(i).getValue())) {
              ToastUtils.showMessageShort("请填写自定义字段:" + list.get(i).getName());
              return;
            }
          }
          data_map.put("definable_fields", list);
        }
        //车辆
        if (this.type == null) {
          // Checked only when the activity was started without a type extra; in edit mode no
          // car_id is sent.
          if (car_id == 0) {
            ToastUtils.showMessageLong("驾驶车辆不能为空");
            return;
          } else {
            data_map.put("car_id", car_id);
          }
        }
        //入职时间
        if (!TextUtils.isEmpty(tv_jointime.getText().toString().trim())) {
          // The picker writes the date in yyyy年MM月dd日 form and edit mode shows the raw join_at
          // text; both pass through CommonUtils.changeDate before sending.
          data_map.put("join_at", CommonUtils.changeDate(tv_jointime.getText().toString().trim()));
        }
        //驾驶证
        if (!TextUtils.isEmpty(et_driver_carid.getText().toString().trim())) {
          data_map.put("driving_licence", et_driver_carid.getText().toString().trim());
        }
        //紧急联系人
        if (!TextUtils.isEmpty(et_driver_connect_name.getText().toString().trim())) {
          data_map.put("urgent_name", et_driver_connect_name.getText().toString().trim());
        }
        // An empty emergency phone is skipped, but a non-empty one that fails the pattern blocks
        // the whole save.
        if (!TextUtils.isEmpty(et_driver_connect_phone.getText().toString().trim())) {
          if (Pattern.compile(Utils.pattern)
              .matcher(et_driver_connect_phone.getText().toString().trim())
              .matches()) {
            data_map.put("urgent_mobile", et_driver_connect_phone.getText().toString().trim());
          } else {
            ToastUtils.showMessageLong("手机号格式不正确");
            return;
          }
        }
        data_map.put("driver_id", driver_id);
        // The response is routed through RetrofitClient's schedulersTransformer before the
        // observer sees it; the map step returns its input unchanged.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet-dispatch.example/")
            .create(Api_XCMS.class)
            .addOrModifyDriver("save",(HashMap) data_map)
            .map(new Function<BaseResult, BaseResult>() {
              @Override public BaseResult apply(BaseResult baseResult) throws Exception {
                return baseResult;
              }
            })
            .compose(RetrofitClient.schedulersTransformer)
            .subscribe(new Observer<BaseResult>() {
              @Override public void onSubscribe(Disposable d) {

              }

              @Override public void onNext(BaseResult baseResult) {
                // Only status_code 200 counts as success: result code 111 goes back to the caller
                // and the screen closes, while any other code just shows the server's message and
                // keeps the form open.
                if (baseResult.getStatus_code() == 200) {
                  ToastUtils.showMessageLong(baseResult.getMessage().toString());
                  Intent intent = new Intent();
                  setResult(111, intent);
                  finish();
                } else {
                  ToastUtils.showMessageLong(baseResult.getMessage().toString());
                }
              }

              @Override public void onError(Throwable e) {
                // Falls back to toString when the throwable has no message, so the toast always
                // has text.
                ToastUtils.showMessageLong(e.getMessage() != null ? e.getMessage() : e.toString());
              }

              @Override public void onComplete() {

              }
            });

        break;
      //入职时间
      case R.id.ll_join_time:
        // The chosen date is written straight into tv_jointime, which save reads later.
        selectorDate(tv_jointime);
        break;
      //选择车辆
      case R.id.rl_choosedriver:
        Intent intent =new Intent(this, ChooseCarCDMSActivity2.class);
        intent.putExtra("type",2);
        // ActResultRequest hands the chooser's result to this callback, with 2 passed to the
        // chooser as its type extra.
        new ActResultRequest(this).startForResult(intent, new ActResultRequest.Callback() {
          @Override public void onActivityResult(int resultCode, Intent data) {
            // Cancelling or any code other than ResultCode keeps the previous car.
            if (resultCode==DriverAddActivity.ResultCode){
              // The default of 0 matches the value save treats as no car chosen.
              car_id = data.getIntExtra("car_id", 0);
              car_number = data.getStringExtra("car_number");
              tv_at_area.setText(car_number);
            }
          }
        });
        break;
      default:
        break;
    }
  }

  /**
   * Opens a date-only CustomDatePicker whose range runs from the start of 2000 up to the current
   * time; the handler keeps the full time string and puts the text before the first space into
   * tv_jointime.
   */
  private void selectorDate() {
    CustomDatePicker customDatePicker =
        new CustomDatePicker(DriverAddActivity.this, new CustomDatePicker.ResultHandler() {
          @Override public void handle(String time) {
            select_time = time;
            tv_jointime.setText(select_time.substring(0, select_time.indexOf(" ")));
          }
        }, "2000-01-01 00:00", CommonUtils.getCurrentTime());

    customDatePicker.showSpecificTime(false); // 不显示时和分
    customDatePicker.setIsLoop(true); // 允许循环滚动
    customDatePicker.show(CommonUtils.getCurrentTime());
  }

  /**
   * Builds a year-month-day picker in which today is both the default and the latest selectable
   * day and the earliest is the start of 2000; the chosen date goes into view, which must be a
   * TextView or the cast in the callback throws.
   */
  private void selectorDate(View view) {
    //隐藏软件盘
    AppKeyBoardMgr.hideInputMethod(this);
    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
    // Today's date, formatted as yyyy-MM-dd, splits into three parts that parse as year, one-based
    // month and day.
    String format = myFmt2.format(new Date());
    String[] split = format.split("-");
    int year = Integer.parseInt(split[0]);
    int month = Integer.parseInt(split[1]);
    int day = Integer.parseInt(split[2]);

    LogUtil.e(TAG, "year:" + year + "|" + "month:" + month + "|" + "day:" + day);

    //Calendar 的月份从0开始
    selectedDate.set(year, month - 1, day);
    // Month index 0 is January, the same zero-based rule behind the month - 1 above.
    startDate.set(2000, 0, 1);
    // Ending the range at today keeps future dates out of the picker.
    endDate.set(year, month - 1, day);

    LogUtil.e(TAG, "selectedDate:" + myFmt2.format(selectedDate.getTime()));
    LogUtil.e(TAG, "startDate:" + myFmt2.format(startDate.getTime()));
    LogUtil.e(TAG, "endDate:" + myFmt2.format(endDate.getTime()));

    new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        // Save later passes this Chinese year-month-day text to CommonUtils.changeDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = format.format(date);
        TextView tv = (TextView) view;
        tv.setText(dateString);
      }
    }).setType(new boolean[] { true, true, true, false, false, false })// 只显示年月日
        .setCancelText("取消")// 取消按钮文字
        .setSubmitText("确定")// 确认按钮文字
        .setContentTextSize(18)// 滚轮文字大小
        .setCancelColor(0xFF999999)// 取消按钮文字颜色
        .setSubmitColor(0xFF0DB592)// 确定按钮文字颜色
        .setSubCalSize(16)// 确定和取消文字大小
        .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(false)// 是否循环滚动
        .setTitleColor(0xFF333333)// 标题文字颜色
        .setTitleBgColor(0xFFF5F5F5)// 标题背景颜色

        .setDividerColor(0xFFCCCCCC)
        .setTextColorCenter(0xFF555555)// 设置选中项的颜色
        .setLineSpacingMultiplier(2.2f)// 设置两横线之间的间隔倍数
        .setTextColorOut(0xFF888888)// 设置没选中的item（上下项）的颜色
        .setBgColor(0xFFFFFFFF)// 滚轮背景颜色
        .setDate(selectedDate)// 默认选中的日期
        .setRangDate(startDate, endDate)// 起始终止年月日设定
        .setLabel("年", "月", "日", "时", "分", "秒")

        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

        .isDialog(false)// 是否显示为对话框样式
        .build().show();
  }
}
