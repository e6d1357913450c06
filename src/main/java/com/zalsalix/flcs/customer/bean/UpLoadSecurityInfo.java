/*
 * Pairs an InfomationInfo record with one SecurityInfo object; Java serialization succeeds only
 * when both referenced types are serializable or the fields are null.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

public class UpLoadSecurityInfo implements Serializable {
    private InfomationInfo infomation;
    private SecurityInfo data;

    public SecurityInfo getData() {
        return data;
    }

    public void setData(SecurityInfo data) {
        this.data = data;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
