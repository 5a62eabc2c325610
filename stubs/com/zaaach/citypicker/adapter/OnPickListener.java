// Stand-in for a modified fork of CityPicker (com.zaaach.citypicker), which no registry here serves:
// called when a city is picked, and when the user asks to locate again.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();
}
