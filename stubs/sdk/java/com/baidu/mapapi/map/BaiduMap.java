// Stand-in for the Baidu map SDK: the map model; keeps the status, markers and my-location settings it is given.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    int mapType;
    // Starts on the SDK's default centre, Beijing.
    MapStatus status = new MapStatus(12, new LatLng(39.915, 116.404));
    MyLocationConfiguration myLocationConfiguration;
    boolean myLocationEnabled;
    OnMapTouchListener onMapTouchListener;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    // An update changes only what it holds: a zoom of 0 or a null target keeps the current one.
    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.zoom != 0 ? update.zoom : status.zoom,
                update.target != null ? update.target : status.target);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }
}
