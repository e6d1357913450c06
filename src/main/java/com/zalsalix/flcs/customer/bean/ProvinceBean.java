/*
 * Holds one province's display name and id for a picker. getPickerViewText returns the same name
 * as getName, so the picker shows exactly the stored name.
 */
package com.zalsalix.flcs.customer.bean;

/**
 * A province of the address picker, with its id.
 */
public class ProvinceBean {
    private String name;
    private String provinceId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPickerViewText() {
        return name;
    }
}
