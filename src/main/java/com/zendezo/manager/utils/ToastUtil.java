/*
 * Shows toasts through one shared Toast that is created on first use and then reused, so each new
 * message replaces the text of the current one instead of queuing another; all Toast work is
 * posted to the main thread.
 */
package com.zendezo.manager.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zendezo.manager.ZendezoApplication;

/**
 *  Toast工具类
 */
public class ToastUtil {
    protected static ToastUtil instance = null;

    /**
     * 获取单例
     */
    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    protected Toast toast = null;

    /**
     * Bound to the main looper, so show calls can come from any thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 弹出资源文本
     * @param resource
     */
    public void showResource(int resource) {
        showResourceWithDuration(resource, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出文本
     * @param text
     */
    public void show(String text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    /**
     * Takes a string resource id; unlike showWithDuration, it does no empty check.
     */
    public void showResourceWithDuration(final int message, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    // Built with the application's base context, so it doesn't tie to any
                    // activity.
                    toast = Toast.makeText(ZendezoApplication.getInstance().getBaseContext(), message, duration);
                    toast.show();
                } else {
                    toast.setText(message);
                    toast.setDuration(duration);
                    toast.show();
                }
            }
        });
    }

    public void showWithDuration(final String message, final int duration) {
        // A null or empty message is dropped without posting anything.
        if(!TextUtils.isEmpty(message)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (toast == null) {
                        toast = Toast.makeText(ZendezoApplication.getInstance().getBaseContext(), message, duration);
                        toast.show();
                    } else {
                        toast.setText(message);
                        toast.setDuration(duration);
                        toast.show();
                    }
                }
            });
        }
    }

}
