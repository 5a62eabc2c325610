// Stand-in for the AMap search SDK's place tips (com.amap.api.services), which no registry here can
// point at a reachable server. One suggested place: its name, its district (e.g. "北京市东城区") and
// its position (null when the place has none).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final String district;
    private final LatLonPoint point;

    Tip(String name, String district, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
