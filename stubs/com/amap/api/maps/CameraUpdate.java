// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry here serves. There is no
// map renderer or tile service here: MapView is a plain view that keeps what is put on the map
// (markers, lines, camera). This is a camera move: show a box with some padding.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
