/*
 * Carries code, subcode and message strings as public fields in one object for posting as an
 * event.
 */
package com.zendezo.manager.eventbus;

public class SuccessEvent {
    public String code;
    public String subcode;
    public String message;

    public SuccessEvent(String code, String subcode, String message) {
        this.code = code;
        this.subcode = subcode;
        this.message = message;
    }
}
