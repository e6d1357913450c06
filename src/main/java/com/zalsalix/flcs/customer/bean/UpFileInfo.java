package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * An uploaded file of a checklist item: its address, which slot of the item it fills (listType),
 * the item's key (source) and the customer (referId).
 */
public class UpFileInfo implements Serializable {
    private String fileAddress;
    private int listType;
    private String source;
    private String referId;

    public String getFileAddress() {
        return fileAddress;
    }

    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }
}
