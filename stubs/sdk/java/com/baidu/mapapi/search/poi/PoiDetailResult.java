// Stand-in for the Baidu search SDK: a POI detail result (the stand-in never produces one).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
