/*
 * Getter and setter bean for a customer's current address. It is Serializable, so it can be put
 * into Intents and Bundles. fastjson serialises it by property name, so the field names decide the
 * keys that are sent.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * Current address of a customer: the region text and ids from the picker, the detail address and
 * the phone.
 */
public class AddressInfo implements Serializable {
    private String phone;
    private String address;
    private String customerId;
    /**
     * The province, city and county ids are kept as strings; cityname holds the region text that
     * goes with them.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    private String cityname;
    /**
     * Serialised under the key "infomation", the same key SupplyEducationFragment puts by hand, so
     * the checklist item travels with the address.
     */
    private InfomationInfo infomation;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
