package com.zendezo.manager.http.wx;

import com.zendezo.manager.eventbus.ApiCodeEvent;
import com.zendezo.manager.model.ResponseResult;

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
     * Builds an ApiCodeEvent from code, subcode and errmsg and hands it to EventBus.a().c.
     */
    public void onFailure(K result) {
        // Requires K to be a ResponseResult subtype, or this cast throws ClassCastException.
        ResponseResult subresult = (ResponseResult)result;
        EventBus.a().c(new ApiCodeEvent(subresult.code, subresult.subcode,subresult.errmsg));
    }
}
