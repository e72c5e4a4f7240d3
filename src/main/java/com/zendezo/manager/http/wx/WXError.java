/*
 * Base result for these replies: both transfer methods pass the JSON to JSONConvert with
 * getClass(), so Gson rebuilds whatever subclass the call runs on. Subclasses therefore only
 * declare public fields. errcode and errmsg stay null unless the JSON carries them.
 */
package com.zendezo.manager.http.wx;

import com.zendezo.manager.model.JSONConvert;

import io.nothing.http.Result;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WXError implements Result, Serializable {

    public String errcode;
    public String errmsg;

    @Override
    public <T extends Result> T transfer(JSONObject jsonObject) {
        // getClass() is the runtime type, so calling this on a WXUserInfoResponse yields a
        // WXUserInfoResponse.
        return JSONConvert.transfer(jsonObject, getClass());
    }

    @Override
    public <T extends Result> List<T> transfer(JSONArray jsonArray) {
        return JSONConvert.transfer(jsonArray, getClass());
    }
}
