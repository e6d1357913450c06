/*
 * Pairs an InfomationInfo record with a list of ContactsInfo entries as one serializable object;
 * both are stored and returned by reference, and either may be null.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;
import java.util.List;

public class UpLoadContactsInfo implements Serializable {
    private InfomationInfo infomation;
    private List<ContactsInfo> list;

    public List<ContactsInfo> getList() {
        return list;
    }

    public void setList(List<ContactsInfo> list) {
        this.list = list;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
