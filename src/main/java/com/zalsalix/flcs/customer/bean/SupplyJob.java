/*
 * Carries a customer's job record as plain fields with getters and setters, and checks nothing.
 * Monthly income and the three code fields are ints, so any left unset read as 0, which cannot be
 * told apart from a real 0. The hire date stays a string as set. The nested infomation object must
 * itself be serializable for Java serialization of the record to succeed.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * A customer's job; the three types are dictionary codes.
 */
public class SupplyJob implements Serializable {
    private String customerId;
    private String hireDate;
    /**
     * Monthly income is an int here, while SecurityInfo keeps its monthly value as a string.
     */
    private int monthly;
    private String workName;
    private String workAddress;
    private String workPhone;
    /**
     * No range is checked for this code or the two after it, so any int is stored as given.
     */
    private int workType;
    private int industryType;
    private int position;
    private InfomationInfo infomation;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }

    public int getMonthly() {
        return monthly;
    }

    public void setMonthly(int monthly) {
        this.monthly = monthly;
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

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getIndustryType() {
        return industryType;
    }

    public void setIndustryType(int industryType) {
        this.industryType = industryType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public InfomationInfo getInfomation() {
        return infomation;
    }

    public void setInfomation(InfomationInfo infomation) {
        this.infomation = infomation;
    }
}
