// Stand-in for the Baidu location SDK: location request options, which the stand-in device ignores.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int millis) {
    }
}
