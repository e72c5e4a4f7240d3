/*
 * Turns a JSON string into a UTF-8 byte entity for a request body; a null json throws.
 */
package io.nothing.http;

import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class NothingParamsHandler {

    public HttpEntity toEntity(String json) {
        return new ByteArrayEntity(json.getBytes(Charset.forName("UTF-8")));
    }
}
