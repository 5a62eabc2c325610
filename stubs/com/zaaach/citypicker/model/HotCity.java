// Stand-in for a modified fork of CityPicker (com.zaaach.citypicker), which no registry here serves:
// a hot city offered at the top of the picker.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "", code);
    }
}
