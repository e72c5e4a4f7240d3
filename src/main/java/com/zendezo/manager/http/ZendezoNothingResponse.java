/*
 * Parses a JSON reply into the caller's result type and routes it by the server's "code" field. A
 * code of "0" calls onSuccess and then posts a SuccessEvent. Any other code calls onFailure, which
 * posts an ApiCodeEvent. A reply with no "code" goes to onSuccess without any event.
 */
package com.zendezo.manager.http;

import android.util.Log;

import com.zendezo.manager.eventbus.ApiCodeEvent;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.eventbus.SuccessEvent;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.utils.GsonUtils;

import de.greenrobot.event.EventBus;

import io.nothing.http.NothingResponse;
import io.nothing.http.Result;

import org.json.JSONObject;

public abstract class ZendezoNothingResponse<K extends Result> extends NothingResponse<K>{

    @SuppressWarnings("unchecked")
    @Override
    public void transfer(JSONObject o) throws IllegalAccessException, InstantiationException {
        String jsonStr1 = GsonUtils.getInstance().getGson().toJson(o);
        Log.d("response",jsonStr1);
        // Parsing happens before the code is checked, so onFailure also receives a fully built
        // result.
        Result result = getActualClass().transfer(o);
        if(o.has("code")){
            String subcode = "";
            try{
                subcode = o.optString("subcode");
                if("0".equals(o.getString("code"))){
                    onSuccess((K) result);
                    EventBus.getDefault().post(new SuccessEvent("200",subcode,""));
                }else{
                    onFailure((K) result);
                }
            }catch (Exception e){
                // Any exception in the try ends here, including one thrown by a subclass's
                // onSuccess, and subcode keeps whatever was read before the failure.
                EventBus.getDefault().post(new ExceptionEvent("HTTP_ERROR",subcode,"http response error"));
                e.printStackTrace();
            }
        }else{
            onSuccess((K) result);
        }
    }

    public void onFailure(K result) {
        // This cast needs K to extend ResponseResult. Otherwise the ClassCastException is caught
        // in transfer and an HTTP_ERROR event is posted instead.
        ResponseResult responseResult = ((ResponseResult)result);
        EventBus.getDefault().post(new ApiCodeEvent(responseResult.code,responseResult.subcode,responseResult.errmsg));
    }
}
