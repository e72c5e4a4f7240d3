/*
 * Shares a web page through WeChat and QQ SDK clients held by one lazily made instance.
 * getInstance creates both clients once from the application context and registers the WeChat app.
 * shareToWeixin builds a webpage message from a ShareContentWebpage, while the QQ and Qzone
 * methods pass a Bundle built by the caller straight to the Tencent client.
 */
package com.zendezo.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Shares a web page to WeChat (chat or moments), QQ and Qzone.
 */
public class ShareManager {
    private static ShareManager instance;
    private IWXAPI wxApi;
    private Tencent tencent;

    private ShareManager(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    /**
     * The application context keeps the static instance from holding on to an Activity.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The picture URL is not sent: WeChat takes a thumbnail only as bytes.
     */
    public class ShareContentWebpage {
        String title;
        String summary;
        String url;

        public ShareContentWebpage(String title, String summary, String url, String picUrl) {
            this.title = title;
            this.summary = summary;
            this.url = url;
        }
    }

    /**
     * scene 0 sends to a chat (WXSceneSession), 1 to moments (WXSceneTimeline). The transaction is
     * set so that WXEntryActivity tells the reply from a login.
     */
    public void shareToWeixin(ShareContentWebpage content, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(content.url));
        message.title = content.title;
        message.description = content.summary;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix makes each transaction distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * The context must be an Activity.
     */
    public void shareToQQ(Context context, Bundle params) {
        // The listener is null, so the caller gets no share result through this call.
        tencent.shareToQQ((Activity) context, params, null);
    }

    public void shareToQzone(Context context, Bundle params) {
        tencent.shareToQzone((Activity) context, params, null);
    }
}
