// Stand-in for the AMap search SDK's place tips (com.amap.api.services), which no registry here can
// point at a reachable server. This is a tip's position; its text is "latitude,longitude".
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
