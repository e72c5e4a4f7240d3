// Stand-in for the Baidu map SDK: the map model; keeps its status (centre) and the touch listener that MapView hands touches to, and draws nothing.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    // Starts on the SDK's default centre, Beijing.
    MapStatus status = new MapStatus(new LatLng(39.915, 116.404));
    OnMapTouchListener touchListener;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public void setMapType(int type) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    // An update without a target keeps the current centre.
    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null)
            status = new MapStatus(update.target);
    }

    /**
     * Applies the update at once, whereas the Baidu SDK moves the map there over an animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void clear() {
    }
}
