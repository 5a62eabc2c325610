// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry here serves. There is no
// map renderer or tile service here: MapView is a plain view that keeps what is put on the map
// (markers, lines, camera). These are the map's control switches (accepted, nothing to show them on).
package com.amap.api.maps;

public final class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
