/*
 * Getter and setter bean for a customer's spouse: name, card, phone and address fields tied to a
 * customer id. It is Serializable, so it can go into Intents and Bundles, and fastjson turns its
 * property names into the keys of the request.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * The spouse of a customer.
 */
public class MarriageInfo implements Serializable {
    private String spouseName;
    private String spouseCard;
    private String spousePhone;
    private String spouseAddress;
    private String customerId;
    /**
     * Serialised under the key "infomation", which SupplyEducationFragment also uses, naming the
     * checklist item that the save completes.
     */
    private InfomationInfo infomation;

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseCard() {
        return spouseCard;
    }

    public void setSpouseCard(String spouseCard) {
        this.spouseCard = spouseCard;
    }

    public String getSpousePhone() {
        return spousePhone;
    }

    public void setSpousePhone(String spousePhone) {
        this.spousePhone = spousePhone;
    }

    public String getSpouseAddress() {
        return spouseAddress;
    }

    public void setSpouseAddress(String spouseAddress) {
        this.spouseAddress = spouseAddress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
