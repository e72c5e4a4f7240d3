/*
 * Base result for these API replies: transfer rebuilds the runtime subclass with Gson through
 * JSONConvert. Subclasses such as Global only add fields.
 */
package com.zendezo.manager.model;

import io.nothing.http.Result;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseResult implements Result, Serializable {

    /**
     * Stay null when the reply omits these keys.
     */
    public String code;
    public String msg;
    public String subcode;
    public String errmsg;

    @Override
    public <T extends Result> T transfer(JSONObject jsonObject) {
        return JSONConvert.transfer(jsonObject, getClass());
    }

    @Override
    public <T extends Result> List<T> transfer(JSONArray jsonArray) {
        return JSONConvert.transfer(jsonArray, getClass());
    }
}
