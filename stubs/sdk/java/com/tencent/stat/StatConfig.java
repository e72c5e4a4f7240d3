// Stand-in for the Tencent statistics SDK: its settings (app key, channel, custom user id, device id); none is set here.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    public static String a(Context context) {
        return null;
    }

    public static String b(Context context) {
        return null;
    }

    public static String c(Context context) {
        return null;
    }

    public static String d(Context context) {
        return null;
    }
}
