// Stand-in for the Baidu search SDK: a geocoder with no address data; a point's address is its coordinates, and the places near it are the stand-in's held ones.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

public class GeoCoder {
    OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    // Answers on the main thread, as the SDK does.
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng p = option.location;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                        p.latitude + "," + p.longitude, p, Places.near(p, "")));
            }
        });
    }

    // Releases the listener; an answer still on its way is dropped.
    public void destroy() {
        listener = null;
    }
}
