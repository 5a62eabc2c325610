/*
 * Lets the user type a place name, lists AMap input tips limited to the city saved in preferences,
 * and hands the chosen place back to the calling screen. Each text change in the search box starts
 * an asynchronous tip request, and a sequence counter lets only the newest reply rebuild the list.
 * Tapping a row builds an address event from that row's name, district and point. Depending on the
 * "type" extra read in initView, the event is either posted on the EventBus or returned as an
 * activity result. initView must run before any tap, because the click handler reads the position
 * and type fields that it fills.
 */
package cn.pelveno.baocar.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import cn.pelveno.baocar.eventbus.eventbean.AddressChildrenEvent;
import cn.pelveno.baocar.eventbus.eventbean.AddressEvent;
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
描述: 搜索地点
*/
public class SearchCityActivity extends BaseActivity implements
        TextWatcher, Inputtips.InputtipsListener
         {
    /**
     * Bound to R.id.keyWord by the matching view-binding class; its text drives every tip request.
     */
    @BindView(R.id.keyWord)
    EditText searchText;
    @BindView(R.id.search_list)
    ListView search_list;
    private String keyWord = "";
    private String result;
    private ProgressDialog progDialog = null;
    private String title;

    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Reads the launch extras into fields that the row-click handler later copies into events. A
     * missing "type" extra defaults to 10, which matches none of the explicit branches, so such
     * launches return the choice through setResult instead of the EventBus. The keyboard is forced
     * open when the screen starts.
     */
    @Override
    public void initView() {
        init();
        final Intent intent = getIntent();
        title = getIntent().getStringExtra("title");
        getTv_title().setText(title);
        parent_position= intent.getIntExtra("parent_position",0);
        mPosition = intent.getIntExtra("position", 0);
        type = intent.getIntExtra("type",10);
        searchText.setFocusable(true);
        searchText.setFocusableInTouchMode(true);
        searchText.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * Row index and parent row index passed in by the caller; they are copied into the event so
     * the receiver gets back the same positions it sent.
     */
    private int mPosition;
    private  int parent_position;
    private  int  type ;
    /**
     * Counts tip requests. Each request's listener captures the value current when it was created
     * and compares it with this field, so late replies for older text are dropped.
     */
    private int tipsRequestSeq;
    private void init() {
        searchText.addTextChangedListener(this);// 添加文本输入框监听事件
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Blank or whitespace-only text starts no request and leaves both the counter and the current
     * list unchanged, so a reply still pending for earlier text can still fill the list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            // Tips are scoped to the city stored in preferences under "city". Each change starts
            // its own asynchronous request; only the latest one reports back to onGetInputtips.
            InputtipsQuery inputquery = new InputtipsQuery(newText,
                       (String) SPUtil.get(AppApplication.getContext(), "city",""));
            Inputtips inputTips = new Inputtips(SearchCityActivity.this,
                    inputquery);
            // Example: typing "ab" and then "abc" gives seq 1 and then 2. If the reply for "ab"
            // arrives last, 1 != 2 and it is ignored.
            final int seq = ++tipsRequestSeq;
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    if (seq == tipsRequestSeq) {
                        SearchCityActivity.this.onGetInputtips(tipList, rCode);
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
    SearchAdapter searchAdapter;
    /**
     * Reached only through the per-request listener above. On code 1000 it turns each tip into a
     * map with the keys "name" and "address" (the district), in tip order. Row i of the adapter,
     * listString and tipList therefore all describe the same tip. Every accepted reply replaces
     * the previous adapter and click listener with new ones.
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

            searchAdapter = new SearchAdapter(SearchCityActivity.this,listString);
            search_list.setAdapter(searchAdapter);
            search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Branches on type. Types 0 and 3 post an AddressEvent carrying that type. Type 1
                // posts an AddressChildrenEvent that also carries parent_position. Any other value
                // builds a type-0 AddressEvent and returns it to the caller as a result.
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(type==0) {
                        AddressEvent event = new AddressEvent();
                        event.setType(0);
                        event.setSelect_number(mPosition);
                        event.setTravle_from_area(listString.get(i).get("address"));
                        event.setTravle_from_place(listString.get(i).get("name"));
                        if (tipList.get(i).getPoint() != null) {
                            String temp = tipList.get(i).getPoint().toString();
                            LogUtil.e(temp);
                            // The point's text is split on commas and its two parts are swapped: a
                            // point that prints as "30.5,114.3" is stored as "114.3,30.5".
                            String j_from = temp.split(",")[1];
                            String w_from = temp.split(",")[0];
                            event.setTravle_from_lnglat(j_from+","+w_from);
                            LogUtil.e(w_from);
                        } else {
                            // Without a point no event is posted and the screen stays open so
                            // another place can be chosen.
                            ToastUtils.showMessageLong("经纬度为空，请重新选择地点");
                            event.setTravle_from_area("");
                            event.setTravle_from_place("");
                            return;
                        }
                        // The event is posted before finish, so a subscriber on the previous
                        // screen receives the place as this screen closes.
                        EventBus.getDefault().post(event);
                        finish();
                    }
                    else if (type==3){
                        AddressEvent event = new AddressEvent();
                        event.setType(3);
                        event.setSelect_number(mPosition);
                        event.setTravle_from_area(listString.get(i).get("address"));
                        event.setTravle_from_place(listString.get(i).get("name"));
                        if (tipList.get(i).getPoint() != null) {
                            String temp = tipList.get(i).getPoint().toString();
                            LogUtil.e(temp);
                            String j_from = temp.split(",")[1];
                            String w_from = temp.split(",")[0];
                            event.setTravle_from_lnglat(j_from+","+w_from);
                            LogUtil.e(w_from);
                        } else {
                            ToastUtils.showMessageLong("经纬度为空，请重新选择地点");
                            event.setTravle_from_area("");
                            event.setTravle_from_place("");
                            return;
                        }
                        EventBus.getDefault().post(event);
                        finish();
                    } else if (type==1){
                        // This event carries both the parent position and the child position from
                        // the launch extras, not only the selected position.
                        AddressChildrenEvent event = new AddressChildrenEvent();
                        event.setType(1);
                        event.setSelect_number(mPosition);
                        event.setParent_number(parent_position);
                        event.setTravle_area_childern(listString.get(i).get("address"));
                        event.setTravle_place_childern(listString.get(i).get("name"));
                        if (tipList.get(i).getPoint() != null) {
                            String temp = tipList.get(i).getPoint().toString();
                            LogUtil.e(temp);
                            String j_from = temp.split(",")[1];
                            String w_from = temp.split(",")[0];
                            event.setTravle_lnglat_children(j_from+","+w_from);
                            LogUtil.e(w_from);
                        } else {
                            ToastUtils.showMessageLong("经纬度为空，请重新选择地点");
                            event.setTravle_area_childern("");
                            event.setTravle_place_childern("");
                            return;
                        }
                        EventBus.getDefault().post(event);
                        finish();
                    }else {
                            AddressEvent event = new AddressEvent();
                            event.setType(0);
                            event.setSelect_number(mPosition);
                            event.setTravle_from_area(listString.get(i).get("address"));
                            event.setTravle_from_place(listString.get(i).get("name"));
                            if (tipList.get(i).getPoint() != null) {
                                String temp = tipList.get(i).getPoint().toString();
                                LogUtil.e(temp);
                                String j_from = temp.split(",")[1];
                                String w_from = temp.split(",")[0];
                                event.setTravle_from_lnglat(j_from + "," + w_from);
                                LogUtil.e(w_from);
                            } else {
                                ToastUtils.showMessageLong("经纬度为空，请重新选择地点");
                                event.setTravle_from_area("");
                                event.setTravle_from_place("");
                                return;
                            }
                            // The event goes back as a Parcelable under the key "parceable" with
                            // result code 333. The result is delivered only if the launching
                            // screen started this one for a result and reads that key.
                            Intent intent=new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putParcelable("parceable", event);
                            intent.putExtras(mBundle);
                            setResult(333, intent);
                            finish();
                    }
                }
            });
            searchAdapter.notifyDataSetChanged();
        } else {
            // Any other result code is shown raw in a short toast, and the list from the last
            // accepted reply stays on screen.
            ToastUtils.showMessageShort(String.valueOf(rCode));
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the keyWord and search_list ids that the view-binding class
        // looks up.
        return R.layout.poikeywordsearch_activity;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

             @Override
             public void onPointerCaptureChanged(boolean hasCapture) {

             }
         }
