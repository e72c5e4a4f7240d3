// Stand-in for the Baidu map SDK: a marker to add to the map (the stand-in map draws none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Every setter here ignores its argument, which the SDK's options keep.
 */
public class MarkerOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        return this;
    }
}
