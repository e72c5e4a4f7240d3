// Stand-in for the Baidu location SDK: a location fix.
package com.baidu.location;

public class BDLocation {
    final double latitude;
    final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
