// Stand-in for a modified fork of CityPicker (com.zaaach.citypicker), which no registry here serves:
// a city the user has chosen (the fork keeps the chosen list).
package com.zaaach.citypicker.model;

public class SelectCity extends City {
    public SelectCity(String name, String province, String code) {
        super(name, province, "", code);
    }
}
