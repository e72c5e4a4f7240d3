/*
 * Bridges org.json objects to Gson: each element is serialised back to a string and parsed into
 * the given class.
 */
package com.zendezo.manager.model;

import com.google.gson.Gson;

import io.nothing.http.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONConvert {

    public static <T extends Result> T transfer(JSONObject jsonObject, Class clazz) {
        // A null object yields null. The cast is unchecked, so a mismatched T fails only where the
        // caller uses the result.
        return jsonObject == null ? null : (T)new Gson().fromJson(jsonObject.toString(), clazz);
    }

    public static <T extends Result> List<T> transfer(JSONArray jsonArray, Class clazz) {
        List<T> list = new ArrayList<T>();
        // An element that getJSONObject rejects is skipped after its stack trace is printed, so
        // the result can be shorter than the array. A null array throws NullPointerException.
        for (int i = 0; i < jsonArray.length(); i ++) {
            try {
                list.add((T)transfer(jsonArray.getJSONObject(i), clazz));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
