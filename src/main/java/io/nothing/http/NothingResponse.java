/*
 * Base for request callbacks: transfer receives the JSON object answer, and getActualClass makes a
 * fresh result instance for it to fill.
 */
package io.nothing.http;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

public abstract class NothingResponse<K extends Result> {

    public abstract void transfer(JSONObject o) throws IllegalAccessException, InstantiationException;

    /**
     * A new K, the type argument the handler's class gives this one.
     */
    @SuppressWarnings("unchecked")
    protected K getActualClass() throws IllegalAccessException, InstantiationException {
        // Works only when the direct superclass of the runtime class is generic with K as its
        // first type argument and K has a public no-argument constructor; otherwise the cast or
        // newInstance throws.
        return ((Class<K>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
    }

    public void onSuccess(K result) {
    }

    public void onFailure(K result) {
    }
}
