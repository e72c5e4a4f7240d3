/*
 * Library-wide hook for every request of the shared client. Successful replies pass through
 * unchanged, and JSON object replies are also logged. Object and string failures are turned into
 * EventBus ExceptionEvents through reportError. Array failures are returned untouched and post no
 * event.
 */
package com.zendezo.manager.http;

import android.util.Log;

import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.utils.GsonUtils;

import de.greenrobot.event.EventBus;

import io.nothing.http.NothingHttpResponseHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZendezoResponseHandler implements NothingHttpResponseHandler {

    private static final String logTag = ZendezoResponseHandler.class
            .getSimpleName();

    @Override
    public Throwable handleArrayFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response) {
        return throwable;
    }

    @Override
    public Throwable handleObjectFailure(int statusCode, Header[] headers, Throwable throwable,
                                         JSONObject response) {
        // Stays null when there is no body or no "message" key, because the JSONException is
        // ignored.
        String errorStr = null;
        if (response!=null){
            try{
            errorStr= response.getString("message");
            }catch (JSONException j){}
        }
        reportError(statusCode,errorStr,throwable);
        return  throwable;
    }

    @Override
    public String transformStringResponse(int statusCode, Header[] headers, String s) {
        return s;
    }

    @Override
    public Throwable handleStringFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        // Uses the exception's own message, not the body text.
        reportError(statusCode,throwable.getMessage(),throwable);
        return  throwable;
    }

    @Override
    public JSONArray transformArrayResponse(int statusCode, Header[] headers, JSONArray response) {
        return response;
    }

    @Override
    public JSONObject transformObjectResponse(int statusCode, Header[] headers, JSONObject response) {
        String jsonStr = GsonUtils.getInstance().getGson().toJson(response);
        Log.d(logTag, jsonStr);
        return response;
    }

    /**
     * Posts up to two events per failure: one named after the exception class, then always one
     * carrying the status code as text. The IOException check must stay last, because the
     * connection, timeout, unknown-host and response exceptions are all IOException subclasses and
     * would otherwise all be reported as HTTP_CONNECTION_REFUSED. A timeout with status 0 gives
     * SOCKET_TIMEOUT, then "0".
     */
    private void reportError(int statusCode,String message,Throwable throwable){
        if (throwable instanceof HttpHostConnectException) {
            EventBus.getDefault().post(new ExceptionEvent("HTTP_CONNECTION_REFUSED", "", message));

        } else if (throwable instanceof SocketTimeoutException) {
            EventBus.getDefault().post(new ExceptionEvent("SOCKET_TIMEOUT","",message));
        } else if (throwable instanceof HttpResponseException) {
            EventBus.getDefault().post(new ExceptionEvent("HTTP_RESPONSE_ERROR", "", message));
        } else if (throwable instanceof UnknownHostException) {
            EventBus.getDefault().post(new ExceptionEvent("HTTP_CONNECTION_REFUSED", "", message));
        } else if (throwable instanceof IOException) {
            EventBus.getDefault().post(new ExceptionEvent("HTTP_CONNECTION_REFUSED", "", message));
        }

        // All three branches post the same event, so every status, 400, 401 or any other, is
        // reported with its number as the code.
        if (400 == statusCode){
            EventBus.getDefault().post(new ExceptionEvent(String.valueOf(statusCode), "", message));
        }else if (401 == statusCode){
            EventBus.getDefault().post(new ExceptionEvent(String.valueOf(statusCode), "", message));
        }else{
            EventBus.getDefault().post(new ExceptionEvent(String.valueOf(statusCode), "", message));
        }
    }
}
