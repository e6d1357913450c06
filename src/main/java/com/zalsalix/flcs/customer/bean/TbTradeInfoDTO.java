/*
 * Pairs an order id with its status code, both kept as strings exactly as set, with no parsing or
 * checks.
 */
package com.zalsalix.flcs.customer.bean;

/**
 * An order's id and status code.
 */
public class TbTradeInfoDTO {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
