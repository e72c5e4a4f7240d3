/*
 * post sends a JSON string as a UTF-8 body and get sends a plain request, each with a handler
 * built by getResponseHandler. That handler routes each outcome to the matching hook by body type.
 * Array and string answers and all failures stop at the hooks, so only a transformed object answer
 * reaches the response's transfer.
 */
package io.nothing.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends JSON requests through AsyncHttpClient. Every answer and failure passes the
 * NothingHttpResponseHandler hooks; a JSON object answer then goes to the NothingResponse.
 */
public class NothingRestClient {

    /**
     * One AsyncHttpClient is shared by every request this client makes.
     */
    protected AsyncHttpClient httpClient = new AsyncHttpClient();
    private NothingHttpResponseHandler responseHandler;
    private NothingParamsHandler paramsHandler;

    public NothingRestClient(NothingHttpResponseHandler responseHandler, NothingParamsHandler paramsHandler) {
        this.responseHandler = responseHandler;
        this.paramsHandler = paramsHandler;
    }

    public void post(Context context, String url, NothingResponse response, String json) {
        // The content type is always application/json, whatever entity paramsHandler builds.
        httpClient.post(context, url, paramsHandler.toEntity(json), "application/json", getResponseHandler(response));
    }

    public void get(String url, NothingResponse response) {
        httpClient.get(url, getResponseHandler(response));
    }

    protected ResponseHandlerInterface getResponseHandler(final NothingResponse response) {
        return new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                // Exceptions from transfer, including reflection errors from getActualClass, are
                // printed and dropped, so the caller gets no failure callback from here.
                try {
                    response.transfer(responseHandler.transformObjectResponse(statusCode, headers, json));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray json) {
                // The transformed array is not passed on; the response object never sees an array
                // answer.
                responseHandler.transformArrayResponse(statusCode, headers, json);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                responseHandler.transformStringResponse(statusCode, headers, s);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
                // The throwables returned by the failure hooks are ignored, and the response's
                // onFailure is not called here.
                responseHandler.handleObjectFailure(statusCode, headers, throwable, json);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray json) {
                responseHandler.handleArrayFailure(statusCode, headers, throwable, json);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                responseHandler.handleStringFailure(statusCode, headers, s, throwable);
            }
        };
    }
}
