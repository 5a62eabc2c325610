/*
 * Lets the user type a place name and shows AMap input tips limited to the city saved in
 * preferences. Every tap on a tip posts a single AddressEvent_Update on the EventBus and closes
 * the screen; no activity result is set. Each text change starts an asynchronous request, and a
 * sequence counter keeps only the newest reply. initView stores the launch extras that the click
 * handler copies into the event, and onResume reopens the keyboard each time the screen returns.
 */
package cn.pelveno.baocar.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.SearchAdapter;
import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.eventbus.eventbean.AddressEvent_Update;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.SPUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *****功能描述：地点搜索方法************
 */
public class SearchCityActivity_Update extends BaseActivity implements
        TextWatcher, Inputtips.InputtipsListener
         {
    @BindView(R.id.keyWord)
    EditText searchText;
    @BindView(R.id.search_list)
    ListView search_list;
    private String keyWord = "";
    private String result;
    private ProgressDialog progDialog = null;
    /**
     * Taken from the "type" extra (default 0) and passed into the event unchanged; this screen
     * does not branch on it.
     */
    private int type;
    /**
     * Holds the number of the latest tip request. A reply is shown only if the number its listener
     * captured still equals this field.
     */
    private int mTipsRequestSeq;

    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Extras are read once here, and missing positions default to 0. The keyboard is set up in
     * onResume instead, so it also reopens when the user comes back to this screen.
     */
    @Override
    public void initView() {
        init();
        final Intent intent = getIntent();
        parent_position= intent.getIntExtra("parent_position",0);
        mPosition = intent.getIntExtra("position", 0);
        type = intent.getIntExtra("type",0);

        getTv_title().setText(intent.getStringExtra("title"));

    }
    private int mPosition;
    private  int parent_position;
    private void init() {
        searchText.addTextChangedListener(this);// 添加文本输入框监听事件
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        // Blank or whitespace-only text starts no request and does not bump the counter, so an
        // earlier pending reply can still fill the list.
        if (!TextUtils.isEmpty(newText)) {
            // Tips are scoped to the city stored in preferences under "city". Each change starts
            // its own asynchronous request; only the latest request's results are shown.
            final int seq = ++mTipsRequestSeq;
            InputtipsQuery inputquery = new InputtipsQuery(newText,
                    (String) SPUtil.get(AppApplication.getContext(), "city",""));
            Inputtips inputTips = new Inputtips(SearchCityActivity_Update.this,
                    inputquery);
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    if (seq == mTipsRequestSeq) {
                        SearchCityActivity_Update.this.onGetInputtips(tipList, rCode);
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

             /**
              * 每次回到页面时弹出软键盘
              */
             @Override
             protected void onResume() {
                 super.onResume();
                 // Called after super.onResume, so focus and the soft-input mode are reapplied on
                 // every return to the screen.
                 showSoftInputFromWindow(this, searchText);
             }

             /**
              * 显示键盘
              */
             public static void showSoftInputFromWindow(
                     Activity aty, EditText editText) {
                 // The view is made focusable in both modes first, because requestFocus only
                 // succeeds on a focusable view.
                 editText.setFocusable(true);
                 editText.setFocusableInTouchMode(true);
                 editText.requestFocus();

                 aty.getWindow().setSoftInputMode(
                         WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
             }

             SearchAdapter searchAdapter;
    /**
     * On code 1000, each tip becomes a map with "name" and "address" (the district) in tip order,
     * so row i matches tipList entry i. A new adapter and click listener replace the old ones on
     * every accepted reply.
     */
    @Override
    public void onGetInputtips(final List<Tip> tipList, int rCode) {
        if (rCode == 1000) {// 正确返回
            final List<HashMap<String, String>> listString = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < tipList.size(); i++) {
                HashMap map = new HashMap();
                map.put("name", tipList.get(i).getName());
                map.put("address",tipList.get(i).getDistrict());
                listString.add(map);
            }
            searchAdapter = new SearchAdapter(SearchCityActivity_Update.this,listString);
            search_list.setAdapter(searchAdapter);
            search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // child_position and select_number both receive mPosition, and
                        // parent_position comes from the launch extras.
                        AddressEvent_Update event = new AddressEvent_Update();
                        event.setParent_position(parent_position);
                        event.setChild_position(mPosition);
                        event.setType(type);
                        event.setSelect_number(mPosition);
                        event.setTravle_from_area(listString.get(i).get("address"));
                        event.setTravle_from_place(listString.get(i).get("name"));
                        if (tipList.get(i).getPoint() != null) {
                            String temp = tipList.get(i).getPoint().toString();
                            LogUtil.e(temp);
                            // The two comma-separated parts of the point's text are swapped:
                            // "30.5,114.3" becomes "114.3,30.5".
                            String j_from = temp.split(",")[1];
                            String w_from = temp.split(",")[0];
                            event.setTravle_from_lnglat(j_from+","+w_from);
                            LogUtil.e(w_from);
                        } else {
                            // A tip without a point posts no event and keeps the screen open
                            // so another place can be chosen.
                            ToastUtils.showMessageLong("经纬度为空，请重新选择地点");
                            event.setTravle_from_area("");
                            event.setTravle_from_place("");
                            return;
                        }
                       // Posted before finish, so a subscriber on the previous screen gets the
                       // place while this one closes.
                       EventBus.getDefault().post(event);
                        finish();
                }
            });
            searchAdapter.notifyDataSetChanged();


        } else {
            // A non-1000 code is shown in a toast, and the previous list stays in place.
            ToastUtils.showMessageShort(String.valueOf(rCode));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.poikeywordsearch_activity;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
