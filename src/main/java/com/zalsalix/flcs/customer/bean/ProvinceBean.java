package com.zalsalix.flcs.customer.bean;

/**
 * A region of the address picker with its province, city and county ids.
 */
public class ProvinceBean {
    private String name;
    private String provinceId;
    private String cityId;
    private String countryId;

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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getPickerViewText() {
        return name;
    }
}
