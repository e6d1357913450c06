package com.zalsalix.flcs.customer.bean;

/**
 * One item of an application's checklist: its key, its name, and its state (0 not submitted, 1
 * done, 2 to be corrected).
 */
public class CheckListInfo {
    private String key;
    private String keyName;
    private int status;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
