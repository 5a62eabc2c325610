/*
 * Searches place suggestions with the AMap input-tips service as the user types and lets the user
 * pick one, which is posted as a CityLatlngEvent on the default EventBus before the screen
 * finishes. Each text change starts an asynchronous query. The reply rebuilds the list with the
 * typed text itself as the first row, followed by one row per tip. Launch extras give the title
 * and three integers that are passed back unchanged in the event.
 */
package cn.miritor.cheduidingding.dispatch.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import cn.pelveno.baocar.adapter.SearchAdapter;
import cn.pelveno.baocar.base.BaseActivity;
import cn.pelveno.baocar.utils.GsonUtil;
import cn.pelveno.baocar.utils.LogUtil;
import cn.pelveno.baocar.utils.ToastUtils;
import cn.miritor.cheduidingding.R;
import cn.miritor.cheduidingding.dispatch.bean.CityLatlngEvent;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputTipCityActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener {


    @BindView(R.id.keyWord)
    EditText searchText;
    @BindView(R.id.search_list)
    ListView search_list;

    SearchAdapter searchAdapter;

    private String title;
    /**
     * type, position and positionInner come from the launch extras, -1 when absent, and are only
     * copied into the posted event.
     */
    private int type;
    private int mPosition;
    private int mPositionInner;
    /**
     * Grows by one per text change; replies stamped with an older value are dropped.
     */
    private int mTipsRequestId;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        mPosition = getIntent().getIntExtra("position", -1);
        mPositionInner = getIntent().getIntExtra("positionInner", -1);
        getTv_title().setText(title);
        // Focus plus an always-visible soft input opens the keyboard on the search box as soon as
        // the screen shows.
        searchText.setFocusable(true);
        searchText.setFocusableInTouchMode(true);
        searchText.requestFocus();
        searchText.addTextChangedListener(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.poikeywordsearch_activity;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Starts one asynchronous request per text change. Only the reply to the newest request
        // rebuilds the list from its own tips.
        String newText = s.toString().trim();
        InputtipsQuery inputtipsQuery = new InputtipsQuery(newText, "");
        // setCityLimit(false) with the empty city string lets tips come from any city.
        inputtipsQuery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(this, inputtipsQuery);
        final int requestId = ++mTipsRequestId;
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                if (requestId == mTipsRequestId) {
                    InputTipCityActivity.this.onGetInputtips(tipList, rCode);
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetInputtips(final List<Tip> tipList, int rCode) {
        // 1000 is the service's success code; any other code is shown as a toast and the current
        // list stays.
        if (rCode == 1000) {//正确返回
            final List<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < tipList.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("name", tipList.get(i).getName());
                map.put("address", tipList.get(i).getDistrict());
                searchList.add(map);
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", searchText.getText().toString().trim());
            map.put("address", "");
            // Putting the typed text first with an empty address lets the user pick exactly what
            // was typed, even when there are no tips.
            searchList.add(0, map);
            LogUtil.e(TAG, GsonUtil.GsonString(searchList));

            // A fresh adapter and click listener are set on each reply, so the listener's
            // searchList and tipList belong to the list on screen.
            searchAdapter = new SearchAdapter(this, searchList);
            search_list.setAdapter(searchAdapter);
            search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    CityLatlngEvent out = new CityLatlngEvent();
                    out.setTravel_from_place(searchList.get(position).get("address"));
                    out.setTravel_from_place_name(searchList.get(position).get("name"));
                    // For row 0, index -1 throws and the catch stores an empty lnglat; any other
                    // failure while reading a tip's point is handled the same way.
                    try {
                        // 第0项是输入的文字本身，之后各项对应tipList中前移一位的Tip
                        out.setTravel_from_lnglat(tipList.get(position - 1).getPoint().toString());
                    } catch (Exception e) {
                        out.setTravel_from_lnglat("");
                    }
                    out.setType(type);
                    out.setPosition(mPosition);
                    out.setPositionInner(mPositionInner);
                    // The event carries the district as address, the name, the point text and the
                    // three launch integers.
                    EventBus.getDefault().post(out);//发送一个窗口的EventBus
                    finish();
                }
            });


            searchAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showMessageShort(String.valueOf(rCode));
        }
    }
}
