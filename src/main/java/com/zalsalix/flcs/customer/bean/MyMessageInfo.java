/*
 * Holds one message record made of id, time, content and result strings plus an integer type, with
 * plain accessors and no parsing or validation of any field.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

public class MyMessageInfo implements Serializable {
    private String id;
    /**
     * mess_time is kept as text, so comparing it gives string order, not time order.
     */
    private String mess_time;
    private String mess_content;
    private String mess_result;
    /**
     * messageType reads 0 until set.
     */
    private int messageType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMess_time() {
        return mess_time;
    }

    public void setMess_time(String mess_time) {
        this.mess_time = mess_time;
    }

    public String getMess_content() {
        return mess_content;
    }

    public void setMess_content(String mess_content) {
        this.mess_content = mess_content;
    }

    public String getMess_result() {
        return mess_result;
    }

    public void setMess_result(String mess_result) {
        this.mess_result = mess_result;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
