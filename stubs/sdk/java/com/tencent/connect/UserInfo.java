// Stand-in for the QQ open SDK: the signed-in user's profile, a nickname and an avatar URL made from the open id.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    // The answer comes on the main thread.
    public void getUserInfo(final IUiListener listener) {
        final Map<String, Object> m = new HashMap<String, Object>();
        // Only these two keys here; the SDK's profile answer also carries ret, gender and other
        // avatar sizes.
        m.put("nickname", "QQ" + token.openId.substring(0, 6));
        m.put("figureurl_qq_2", "http://q.qlogo.cn/qqapp/" + token.appId + "/" + token.openId + "/100");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(new JSONObject(m));
            }
        });
    }
}
