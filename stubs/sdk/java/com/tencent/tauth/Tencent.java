// Stand-in for the QQ open SDK: a sign-in client; login answers as the QQ app would, for one QQ account per app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    final QQToken token;

    Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.accessToken != null && token.openId != null;
    }

    public void logout(Context context) {
        token.accessToken = null;
        token.openId = null;
    }

    // The open id is fixed for this app id and package, the token is new each time; the
    // answer comes on the main thread.
    public int login(Activity activity, String scope, final IUiListener listener) {
        final Map<String, Object> m = new HashMap<String, Object>();
        m.put("openid", hex(UUID.nameUUIDFromBytes((token.appId + activity.getPackageName()).getBytes())));
        m.put("access_token", hex(UUID.randomUUID()));
        m.put("expires_in", 7776000L);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(new JSONObject(m));
            }
        });
        return 0;
    }

    static String hex(UUID id) {
        return id.toString().replace("-", "").toUpperCase();
    }

    /**
     * expiresIn is ignored, so a session here never lapses; the SDK keeps the expiry, and
     * isSessionValid turns false after it.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public QQToken getQQToken() {
        return token;
    }

    // Login answers without a QQ activity, so there is nothing to handle.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // Sharing hands the bundle to the QQ app, which is not here.
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }

    /**
     * Empty too, so the listener is never called, where the SDK answers through it once QQ
     * returns.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
    }
}
