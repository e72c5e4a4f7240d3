// Stand-in for the Baidu map SDK: a marker image (the stand-in map draws none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
