// Stand-in for a modified fork of CityPicker (com.zaaach.citypicker), which no registry here serves:
// the city the device is in.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "", code);
    }
}
