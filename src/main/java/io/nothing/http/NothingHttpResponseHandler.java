/*
 * Hooks that see every answer and failure of a request, split by body type: JSON object, JSON
 * array or plain string. The transform methods return the body to pass on and the failure methods
 * return a throwable; NothingRestClient uses only the object transform's return value.
 */
package io.nothing.http;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hooks NothingRestClient calls for every response and failure.
 */
public interface NothingHttpResponseHandler {

    Throwable handleArrayFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray response);

    Throwable handleObjectFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response);

    String transformStringResponse(int statusCode, Header[] headers, String response);

    Throwable handleStringFailure(int statusCode, Header[] headers, String response, Throwable throwable);

    JSONArray transformArrayResponse(int statusCode, Header[] headers, JSONArray response);

    JSONObject transformObjectResponse(int statusCode, Header[] headers, JSONObject response);
}
