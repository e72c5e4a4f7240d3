/*
 * Holds a code, subcode and message in public, settable fields, given as a single event object.
 */
package com.zendezo.manager.eventbus;

public class ApiCodeEvent {
    public String code;
    public String subcode;
    public String message;

    public ApiCodeEvent(String code, String subcode, String message) {
        this.code = code;
        this.subcode = subcode;
        this.message = message;
    }
}
