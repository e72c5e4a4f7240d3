// Stand-in for the Tencent statistics SDK: its helpers (session index, app version, JSON put, flags) used by events.
package com.tencent.stat.common;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class k {
    public static int w(Context context) {
        return 0;
    }

    public static String n(Context context) {
        return null;
    }

    public static void a(JSONObject object, String key, String value) throws JSONException {
        object.put(key, value);
    }

    public static int E(Context context) {
        return 0;
    }
}
