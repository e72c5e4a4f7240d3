// Stand-in for the Baidu search SDK: a POI search over the stand-in's held places; it answers every search on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

public class PoiSearch {
    OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    // The places near the option's location whose names contain its keyword, nearest first.
    public void searchNearby(final PoiNearbySearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.onGetPoiResult(new PoiResult(Places.near(option.location, option.keyword)));
            }
        });
    }

    // Releases the listener; an answer still on its way is dropped.
    public void destroy() {
        listener = null;
    }
}
