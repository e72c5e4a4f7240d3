// Stand-in for the Baidu search SDK's place data: a few named places of its own, within a couple of
// kilometres of the location stand-in's fix (39.9087, 116.3975). The geocoder and the POI search answer from them.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Places {
    // How far from a point a place is near it, in metres.
    static final double NEAR = 2000;
    static final Object[][] HELD = {
            {"篮球场", "东城区南池子大街20号", 39.9120, 116.4000},
            {"羽毛球中心", "东城区正义路3号", 39.9050, 116.4030},
            {"东城体育馆", "东城区北河沿大街8号", 39.9150, 116.4050},
            {"体育公园", "西城区南长街12号", 39.9010, 116.3880},
    };

    /** The held places near the point whose names contain the keyword, nearest first. */
    public static List<PoiInfo> near(final LatLng point, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Object[] held : HELD) {
            PoiInfo poi = new PoiInfo();
            poi.name = (String) held[0];
            poi.address = (String) held[1];
            poi.location = new LatLng((Double) held[2], (Double) held[3]);
            if (poi.name.contains(keyword) && metres(point, poi.location) <= NEAR)
                found.add(poi);
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(metres(point, a.location), metres(point, b.location));
            }
        });
        return found;
    }

    // Metres between two points on a flat map around them, close enough over a few kilometres.
    static double metres(LatLng a, LatLng b) {
        double north = (a.latitude - b.latitude) * 111320;
        double east = (a.longitude - b.longitude) * 111320 * Math.cos(Math.toRadians(a.latitude));
        return Math.sqrt(north * north + east * east);
    }
}
