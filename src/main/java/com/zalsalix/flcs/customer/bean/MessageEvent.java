/*
 * Wraps one mutable message string, set by the constructor and replaceable later through
 * setMessage.
 */
package com.zalsalix.flcs.customer.bean;

public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
