/*
 * Getter and setter bean that fastjson fills from the contact list reply and serialises inside
 * UpLoadContactsInfo, so the property names must match the server's keys.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * An emergency contact of a customer.
 */
public class ContactsInfo implements Serializable {
    private String name;
    private String phone;
    /**
     * A dictionary code kept as a string and looked up among the keys of the cached relation map.
     */
    private String relationType;
    private String customerId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
