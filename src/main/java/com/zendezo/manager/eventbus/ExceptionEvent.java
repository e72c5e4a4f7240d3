/*
 * Event object carrying a code, a subcode and a message, each set once by the constructor.
 */
package com.zendezo.manager.eventbus;

public class ExceptionEvent {
    public String code;
    public String subcode;
    public String message;

    public ExceptionEvent(String code, String subcode, String message) {
        this.code = code;
        this.subcode = subcode;
        this.message = message;
    }
}
