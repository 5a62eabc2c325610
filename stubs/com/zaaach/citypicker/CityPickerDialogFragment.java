// Stand-in for a modified fork of CityPicker (com.zaaach.citypicker), which no registry here serves:
// the full-screen picker. From top to bottom: the chosen cities (tap one to remove it), the
// located city, the hot cities and all cities grouped by first letter (tap one to choose it).
// Every change of the chosen list goes to the OnDataChangeListener.
package com.zaaach.citypicker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.SelectCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.miritor.cheduidingding.R;

public class CityPickerDialogFragment extends DialogFragment {
    private static final int COLUMNS = 4;
    private LinearLayout body;

    public CityPickerDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DefaultCityPickerTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = cell("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(back);
        TextView title = text("选择城市", 18, Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        ScrollView scroll = new ScrollView(getContext());
        body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(body);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        render();
        return root;
    }

    /** (Re)builds the sections from the picker's current data. */
    void render() {
        if (body == null) {
            return;
        }
        final CityPicker picker = CityPicker.getInstance();
        body.removeAllViews();

        section("已选择城市");
        List<View> chosen = new ArrayList<>();
        for (final SelectCity city : picker.selectCities) {
            TextView chip = cell(city.getName() + " ×");
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picker.selectCities.remove(city);
                    changed();
                }
            });
            chosen.add(chip);
        }
        grid(chosen);

        section("当前定位城市");
        // Every state other than 132 shows the failure text here, including the locating state,
        // which CityPicker shows with its own locating text.
        final boolean located = picker.locatedCity != null && !TextUtils.isEmpty(picker.locatedCity.getName())
                && picker.locateState == CityPicker.LOCATE_SUCCESS;
        TextView locate = cell(located ? picker.locatedCity.getName() : "定位失败，点击重新定位");
        locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (located) {
                    pick(-1, picker.locatedCity);
                } else if (picker.onPickListener != null) {
                    picker.onPickListener.onLocate();
                }
            }
        });
        List<View> locatedRow = new ArrayList<>();
        locatedRow.add(locate);
        grid(locatedRow);

        section("热门城市");
        List<View> hot = new ArrayList<>();
        for (int i = 0; i < picker.hotCities.size(); i++) {
            hot.add(pickCell(i, picker.hotCities.get(i)));
        }
        grid(hot);

        List<City> sorted = new ArrayList<>(picker.cities);
        Collections.sort(sorted, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                int byLetter = letterOf(a).compareTo(letterOf(b));
                return byLetter != 0 ? byLetter : IndexBarDataHelper.toPinyin(a.getName()).compareTo(IndexBarDataHelper.toPinyin(b.getName()));
            }
        });
        String letter = null;
        for (City city : sorted) {
            if (!letterOf(city).equals(letter)) {
                letter = letterOf(city);
                section(letter.equals("{") ? "#" : letter);
            }
            TextView row = pickCell(picker.cities.indexOf(city), city);
            row.setGravity(Gravity.CENTER_VERTICAL);
            body.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A-Z from the given pinyin (or the name's), "{" (after Z) for anything else. */
    private static String letterOf(City city) {
        String pinyin = TextUtils.isEmpty(city.getPinyin()) ? IndexBarDataHelper.toPinyin(city.getName()) : city.getPinyin();
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "{";
    }

    private TextView pickCell(final int position, final City city) {
        TextView cell = cell(city.getName());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(position, city);
            }
        });
        return cell;
    }

    /** Tells the pick listener, and adds the city to the chosen list when it is not there yet. */
    private void pick(int position, City city) {
        CityPicker picker = CityPicker.getInstance();
        if (picker.onPickListener != null) {
            picker.onPickListener.onPick(position, city);
        }
        for (SelectCity chosen : picker.selectCities) {
            if (TextUtils.equals(chosen.getCode(), city.getCode()) && TextUtils.equals(chosen.getName(), city.getName())) {
                return;
            }
        }
        picker.selectCities.add(new SelectCity(city.getName(), city.getProvince(), city.getCode()));
        changed();
    }

    private void changed() {
        CityPicker picker = CityPicker.getInstance();
        if (picker.onDataChangeListener != null) {
            picker.onDataChangeListener.sendData(picker.selectCities);
        }
        render();
    }

    private void section(String title) {
        TextView header = text(title, 14, Color.parseColor("#999999"));
        header.setBackgroundColor(Color.parseColor("#F5F5F5"));
        body.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void grid(List<View> cells) {
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                body.addView(row);
            }
            row.addView(cells.get(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            for (int i = cells.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
            }
        }
    }

    private TextView cell(String label) {
        TextView cell = text(label, 15, Color.parseColor("#333333"));
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    private TextView text(String label, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setTextSize(sp);
        view.setTextColor(color);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
