// Stand-in for a modified fork of CityPicker (com.zaaach.citypicker), which no registry here serves:
// the setup chain of the city picker and the entry to update the located city. show() opens
// CityPickerDialogFragment on the given fragment manager.
package com.zaaach.citypicker;

import android.support.v4.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnDataChangeListener;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.SelectCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    static final String TAG = "CityPicker";
    /** The located-state code callers pass to locateComplete for a successful location. */
    static final int LOCATE_SUCCESS = 132;

    private static final CityPicker INSTANCE = new CityPicker();

    private FragmentManager fragmentManager;
    LocatedCity locatedCity;
    int locateState = LOCATE_SUCCESS;
    List<HotCity> hotCities = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<SelectCity> selectCities = new ArrayList<>();
    OnPickListener onPickListener;
    OnDataChangeListener onDataChangeListener;

    private CityPicker() {
    }

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Look only: the picker opens without animation here. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    /** The city the device is in (null: not known yet). */
    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities != null ? hotCities : new ArrayList<HotCity>();
        return this;
    }

    /** All cities offered, listed by the first letter of their pinyin. */
    public CityPicker setCities(List<City> cities) {
        this.cities = cities != null ? cities : new ArrayList<City>();
        return this;
    }

    /** The cities already chosen; the picker adds to and removes from this list. */
    public CityPicker setmSelectCities(List<SelectCity> selectCities) {
        this.selectCities = selectCities != null ? selectCities : new ArrayList<SelectCity>();
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public CityPicker setOnDataChangeListener(OnDataChangeListener listener) {
        onDataChangeListener = listener;
        return this;
    }

    public void show() {
        new CityPickerDialogFragment().show(fragmentManager, TAG);
    }

    /** New location result; the open picker shows it (state 132: located, else failed). */
    public void locateComplete(LocatedCity city, int state) {
        locatedCity = city;
        locateState = state;
        if (fragmentManager != null) {
            CityPickerDialogFragment open = (CityPickerDialogFragment) fragmentManager.findFragmentByTag(TAG);
            if (open != null) {
                open.render();
            }
        }
    }
}
