/*
 * Carries a set of loan plan figures as plain strings, read and written only through paired
 * getters and setters; nothing is parsed, checked or derived, so amounts, ratios and counts keep
 * whatever text the caller or deserializer stored.
 */
package com.zalsalix.flcs.customer.bean;

import java.io.Serializable;

/**
 * Fields have no access modifier, so other classes in the same package can read and write them
 * directly without going through the accessors.
 */
public class ALLFeed implements Serializable {

    String loanAmount; //借款金额
    String planAmount;
    String schemaLimit; //分期还款期数
    String firstPaymentProperty; //首付比例
    String firstPayment; //首付金额
    String id;
    /**
     * A ratio and an amount are both kept as text here, so any arithmetic on them needs a
     * conversion done by the caller.
     */
    String lastPaymentProperty;
    String marginTotal;

    public String getLastPaymentProperty() {
        return lastPaymentProperty;
    }

    public void setLastPaymentProperty(String lastPaymentProperty) {
        this.lastPaymentProperty = lastPaymentProperty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstPaymentProperty() {
        return firstPaymentProperty;
    }

    public void setFirstPaymentProperty(String firstPaymentProperty) {
        this.firstPaymentProperty = firstPaymentProperty;
    }

    public String getFirstPayment() {
        return firstPayment;
    }

    public void setFirstPayment(String firstPayment) {
        this.firstPayment = firstPayment;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public String getSchemaLimit() {
        return schemaLimit;
    }

    public void setSchemaLimit(String schemaLimit) {
        this.schemaLimit = schemaLimit;
    }

    public String getMarginTotal() {
        return marginTotal;
    }

    public void setMarginTotal(String marginTotal) {
        this.marginTotal = marginTotal;
    }
}
