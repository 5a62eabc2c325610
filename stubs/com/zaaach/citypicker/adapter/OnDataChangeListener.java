// Stand-in for a modified fork of CityPicker (com.zaaach.citypicker), which no registry here serves:
// called with the whole chosen list each time a city is added to it or removed from it.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.SelectCity;

import java.util.List;

public interface OnDataChangeListener {
    void sendData(List<SelectCity> data);
}
