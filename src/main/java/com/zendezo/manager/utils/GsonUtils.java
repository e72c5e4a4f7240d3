/*
 * Lazily creates a single GsonUtils together with its static Gson on the first getInstance call;
 * later calls return the same pair.
 */
package com.zendezo.manager.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static GsonUtils instance = null;
    private static Gson gson;

    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
            gson = new Gson();
        }

        return instance;
    }

    public Gson getGson() {
        return gson;
    }

}
