// Stand-in for the Tencent statistics SDK: the store that hands out the device info.
package com.tencent.stat;

import android.content.Context;

public class n {
    static final n instance = new n();

    public static n a(Context context) {
        return instance;
    }

    public DeviceInfo b(Context context) {
        return new DeviceInfo();
    }
}
