// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry here serves. There is no
// map renderer or tile service here: MapView is a plain view that keeps what is put on the map
// (markers, lines, camera). This makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Show the whole box, padding pixels in from the view's edges. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
