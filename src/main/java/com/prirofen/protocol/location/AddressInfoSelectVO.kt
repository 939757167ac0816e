/*
 * Holds a chosen province, city and district with their ids. Each getter turns a stored null into
 * "", so readers never get null even though the setters accept it.
 */
package com.prirofen.protocol.location

import com.github.galnobex.net.domain.base.BaseEntity

class AddressInfoSelectVO() : BaseEntity() {

    var province: String? = null
        get() = field ?: ""

    var provinceId: String? = null
        get() = field ?: ""

    var city: String? = null
        get() = field ?: ""

    var cityId: String? = null
        get() = field ?: ""

    var district: String? = null
        get() = field ?: ""

    var districtId: String? = null
        get() = field ?: ""

    /**
     * Sets all six fields after the empty constructor runs. Null arguments are stored but still
     * read back as "".
     */
    constructor(
            province: String?,
            provinceId: String?,
            city: String?,
            cityId: String?,
            district: String?,
            districtId: String?
    ) : this() {
        this.province = province
        this.provinceId = provinceId
        this.city = city
        this.cityId = cityId
        this.district = district
        this.districtId = districtId
    }
}
