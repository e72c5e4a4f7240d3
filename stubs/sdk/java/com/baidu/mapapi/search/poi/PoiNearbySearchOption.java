// Stand-in for the Baidu search SDK: a nearby search request, a keyword around a point.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Only keyword and location here; the SDK's option also takes a radius and paging.
 */
public class PoiNearbySearchOption {
    String keyword;
    LatLng location;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
