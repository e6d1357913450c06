/*
 * Pairs an InfomationInfo record with a list of UpFileInfo entries; the list is kept by reference,
 * so later changes to it by the caller show here.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;
import java.util.List;

public class UpLoadFileInfo implements Serializable {

    private InfomationInfo infomation;
    private List<UpFileInfo> list;

    public List<UpFileInfo> getList() {
        return list;
    }

    public void setList(List<UpFileInfo> list) {
        this.list = list;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
