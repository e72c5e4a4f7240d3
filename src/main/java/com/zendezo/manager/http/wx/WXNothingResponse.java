package com.zendezo.manager.http.wx;

import com.zendezo.manager.eventbus.ApiCodeEvent;

import de.greenrobot.event.EventBus;

import io.nothing.http.NothingResponse;
import io.nothing.http.Result;

import org.json.JSONObject;

public class WXNothingResponse<K extends Result> extends NothingResponse<K> {

    /**
     * 解析请求结果
     *
     * @param jsonObject
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @Override
    public void transfer(JSONObject jsonObject) throws IllegalAccessException, InstantiationException {
        // The result is parsed before the error check, so both paths receive a filled object.
        K result = getActualClass().transfer(jsonObject);
        // The key's presence alone decides the branch. Any errcode, even zero, goes to onFailure.
        if (jsonObject.has("errcode")) {
            onFailure(result);
        } else {
            onSuccess(result);
        }
    }

    /**
     * Builds an ApiCodeEvent from the WXError's errcode and errmsg and hands it to EventBus.getDefault().post.
     */
    public void onFailure(K result) {
        WXError error = (WXError)result;
        EventBus.getDefault().post(new ApiCodeEvent(error.errcode, "",error.errmsg));
    }
}
