// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry here serves. There is no
// map renderer or tile service here: MapView is a plain view that keeps what is put on the map
// (markers, lines, camera). This is a marker icon: a picture or a drawable resource.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResId() {
        return resId;
    }
}
