/*
 * Adds a multipart photo upload to the shared rest client that authenticates by cookie. qballid
 * and skey become cookies for the target host and are installed as the client's cookie store. The
 * files are then posted with a count header, and the reply goes to the response handler the caller
 * passed, as with other requests.
 */
package com.zendezo.manager.http;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.PersistentCookieStore;

import io.nothing.http.NothingHttpResponseHandler;
import io.nothing.http.NothingParamsHandler;
import io.nothing.http.NothingResponse;
import io.nothing.http.NothingRestClient;
import io.nothing.http.SimpleMultipartEntity;

import java.io.File;
import java.util.List;

import org.apache.http.impl.cookie.BasicClientCookie;

public class ZendezoNothingRestClient extends NothingRestClient{

    public ZendezoNothingRestClient(NothingHttpResponseHandler nothingHttpResponseHandler,
                                  NothingParamsHandler nothingParamsHandler) {
        super(nothingHttpResponseHandler, nothingParamsHandler);
    }

    // Session cookies authenticate the multipart upload.
    public void uploadFiles(Context context,String qballid, String skey, String url,NothingResponse responseTransfer, List<File> imgFiles) {
        // A fresh persistent store is built on each call and then installed on the client below,
        // so the client's earlier store is replaced by this one.
        PersistentCookieStore mCookieStore = new PersistentCookieStore(context);
        BasicClientCookie newCookie = new BasicClientCookie("qballid", qballid);
        newCookie.setVersion(1);
        // The cookies are scoped to the host part of url with path "/", so they go with any path
        // on that host.
        newCookie.setDomain(Uri.parse(url).getHost());
        newCookie.setPath("/");
        mCookieStore.addCookie(newCookie);
        BasicClientCookie cookieSkey = new BasicClientCookie("skey", skey);
        cookieSkey.setVersion(1);
        cookieSkey.setDomain(Uri.parse(url).getHost());
        cookieSkey.setPath("/");
        mCookieStore.addCookie(cookieSkey);
        httpClient.setCookieStore(mCookieStore);
        // Set on the client, not on this one request. With two files the header is "2" and the
        // parts are named file_0 and file_1. The header counts the list, not the parts actually
        // added.
        httpClient.addHeader("x-file-num", String.valueOf(imgFiles.size()));
        SimpleMultipartEntity me = new SimpleMultipartEntity(getResponseHandler(responseTransfer));
        try {
            for (int i=0;i<imgFiles.size();i++) {
                File file = imgFiles.get(i);
                me.addPart("file_" + i, file);
            }
        }catch (Exception e) {
            // An exception while adding parts is only printed, and the post below still goes out
            // with the parts added so far.
            e.printStackTrace();
        }
        httpClient.post(context, url, me,"multipart/form-data;boundary="+me.getBoundary(), getResponseHandler(responseTransfer));
    }

}
