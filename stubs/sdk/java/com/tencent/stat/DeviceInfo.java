// Stand-in for the Tencent statistics SDK: the device's user id, MAC and user type; nothing is known here.
package com.tencent.stat;

public class DeviceInfo {
    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public int g() {
        return 0;
    }
}
