/*
 * Flat location result with address parts, coordinates, city code, status and a success flag.
 * Nullable getters give "" for strings and 0 for numbers.
 */
package com.prirofen.protocol.location

import com.github.galnobex.net.domain.base.BaseEntity

class LocationDTO() : BaseEntity() {

    var country: String? = null
        get() = field ?: ""

    //省
    var province: String? = null
        get() = field ?: ""

    //市
    var city: String? = null
        get() = field ?: ""

    //行政区域
    var district: String? = null
        get() = field ?: ""

    /**
     * Reads 0.0 both by default and after null is set, so a real 0.0 cannot be told apart from a
     * missing value.
     */
    var lat: Double? = 0.toDouble()
        get() = field ?: 0.toDouble()

    var lon: Double? = 0.toDouble()
        get() = field ?: 0.toDouble()

    var errorInfo: String? = null
        get() = field ?: ""

    var cityCode: String? = null
        get() = field ?: ""

    /**
     * Same rule: a null status reads as 0.
     */
    var status: Int? = 0
        get() = field ?: 0

    /**
     * 定位是否成功
     */
    var isLocSuccess: Boolean = false


    constructor(
            country: String?,
            province: String?,
            city: String?,
            district: String?,
            lat: Double?,
            lon: Double?,
            errorInfo: String?,
            cityCode: String?,
            status: Int?,
            isLocSuccess: Boolean?
    ) : this() {
        this.country = country
        this.province = province
        this.city = city
        this.district = district
        this.lat = lat
        this.lon = lon
        this.errorInfo = errorInfo
        this.cityCode = cityCode
        this.status = status
        // A null flag becomes false, the same as the field's default.
        this.isLocSuccess = isLocSuccess ?: false
    }
}
