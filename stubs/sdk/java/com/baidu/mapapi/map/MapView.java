// Stand-in for the Baidu map SDK: the map view, a plain View holding its BaiduMap; a drag moves the map's centre with the finger.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    // The stand-in does not zoom: a pixel of drag is always this many degrees.
    static final double DEGREES_PER_PIXEL = 0.00002;
    final BaiduMap map = new BaiduMap();
    float lastX;
    float lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The centre moves before the map's touch listener sees the MOVE, against the finger: a drag to
    // the right shows what lies west.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LatLng centre = map.status.target;
            map.status = new MapStatus(new LatLng(centre.latitude + (event.getY() - lastY) * DEGREES_PER_PIXEL,
                    centre.longitude - (event.getX() - lastX) * DEGREES_PER_PIXEL));
        }
        lastX = event.getX();
        lastY = event.getY();
        if (map.touchListener != null)
            map.touchListener.onTouch(event);
        return true;
    }

    /**
     * These three are empty here; the SDK's map view resumes, pauses and frees its map drawing in
     * them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
