/*
 * Mutable holder of address fields, all public. It is filled either one field at a time after the
 * no-arg constructor or in one call by the twelve-argument constructor. @Keep preserves its field
 * names from shrinking.
 */
package com.bridalix.live.address.entity;

import androidx.annotation.Keep;

@Keep
 public class AddressParams {
    public String name;
    public String mobile;
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String area;
    public String distinguishCode;
    public String streetName;
    public String streetCode;
    public String address;
    public String addressLabel;
    /**
     * The twelve-argument constructor does not set adorderid, addrid or defaultFlag, so they stay
     * null, null and 0 until assigned.
     */
    public String adorderid;
    public String addrid;
    public int defaultFlag;
    public AddressParams() {
    }

    /**
     * Assigns the twelve values in parameter order; because all are Strings, swapped arguments
     * still compile, so callers must match the order exactly.
     */
    public AddressParams( String name, String mobile, String province, String provinceCode, String city, String cityCode, String area, String distinguishCode, String streetName, String streetCode, String address, String addressLabel) {
        this.name = name;
        this.mobile = mobile;
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
        this.area = area;
        this.distinguishCode = distinguishCode;
        this.streetName = streetName;
        this.streetCode = streetCode;
        this.address = address;
        this.addressLabel = addressLabel;
    }
}
