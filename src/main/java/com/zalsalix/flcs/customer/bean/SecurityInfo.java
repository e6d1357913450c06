/*
 * Carries a guarantor's record as plain fields with getters and setters, and checks nothing.
 * Dates, sex, relation and status values are stored as strings exactly as set, and age is the only
 * numeric field. The infomation field nests a further object. Because the class is Serializable,
 * Java serialization writes the whole record as one value, and that succeeds only if the nested
 * object's class is serializable too.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * A customer's guarantor: person, home and work, filled over three pages.
 */
public class SecurityInfo implements Serializable {
    private String name;
    private String cardId;
    private String cardEffectDate;
    private String sex;
    /**
     * Age is an int, so an unset age reads as 0 rather than null, and callers cannot tell a
     * missing age from zero.
     */
    private int age;
    private String phone;
    private String relationType;
    /**
     * Holds the customer's id as a string, stored as given with no format check.
     */
    private String customerId;
    private String address;
    private String marriedStatus;
    private String houseType;
    private String registrationType;
    private String workName;
    private String workAddress;
    private String position;
    /**
     * This monthly value is text, while SupplyJob keeps its monthly value as an int, so a value
     * copied between the two must be converted.
     */
    private String monthly;
    private String workPhone;
    /**
     * This field stays null until setInfomation is called. Readers must allow for that, since
     * getInfomation returns it as is.
     */
    private InfomationInfo infomation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardEffectDate() {
        return cardEffectDate;
    }

    public void setCardEffectDate(String cardEffectDate) {
        this.cardEffectDate = cardEffectDate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMarriedStatus() {
        return marriedStatus;
    }

    public void setMarriedStatus(String marriedStatus) {
        this.marriedStatus = marriedStatus;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMonthly() {
        return monthly;
    }

    public void setMonthly(String monthly) {
        this.monthly = monthly;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
