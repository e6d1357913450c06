package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * Names the checklist item that a save fills: its key, the customer, the system and the list type.
 */
public class InfomationInfo implements Serializable {
    private String dataListCode;
    private String targetid;
    private String system;
    private String type;

    public String getDataListCode() {
        return dataListCode;
    }

    public void setDataListCode(String dataListCode) {
        this.dataListCode = dataListCode;
    }

    public String getTargetid() {
        return targetid;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
