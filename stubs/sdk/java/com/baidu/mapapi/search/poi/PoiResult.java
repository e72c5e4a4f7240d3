// Stand-in for the Baidu search SDK: the places a POI search found; the stand-in finds none (null, as the SDK gives).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    public List<PoiInfo> getAllPoi() {
        return null;
    }
}
