/*
 * Serializable holder for one region row, with a no-arg constructor, a city-level constructor and
 * a district-level one, and a getter and setter per field. @Keep stops code shrinking from
 * removing or renaming the class and its members, so readers that find fields by name still see
 * them.
 */
package com.bridalix.live.address.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One row of the local region list: province, city and district with their codes (a city row has
 * no district).
 */
@Keep
public class CityInfo implements Serializable {

    /**
     * No equals or hashCode is declared, so rows compare by identity even when every field
     * matches; codes are strings and keep any leading zeros.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;

    public CityInfo() {
    }

    /**
     * Leaves district and districtCode null.
     */
    public CityInfo(String province, String provinceCode, String city, String cityCode) {
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
    }

    /**
     * Chains to the four-argument constructor, then adds the district pair.
     */
    public CityInfo(String province, String provinceCode, String city, String cityCode, String district, String districtCode) {
        this(province, provinceCode, city, cityCode);
        this.district = district;
        this.districtCode = districtCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }
}
