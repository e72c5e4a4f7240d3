// Stand-in for the Baidu location SDK: a device that reports one fix, on the main thread, after each start().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    final Handler handler = new Handler(Looper.getMainLooper());
    BDLocationListener listener;
    final Runnable report = new Runnable() {
        public void run() {
            // Always reports the same fixed coordinates, whereas the Baidu SDK reports the
            // device's measured position.
            listener.onReceiveLocation(new BDLocation(39.9087, 116.3975));
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
