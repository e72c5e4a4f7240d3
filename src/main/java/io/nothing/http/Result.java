/*
 * Contract for result models that build themselves, or a list of themselves, from JSON.
 */
package io.nothing.http;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface Result {

    <T extends Result> T transfer(JSONObject jsonObject);

    <T extends Result> List<T> transfer(JSONArray jsonArray);
}
