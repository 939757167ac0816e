/*
 * Located city that adds an optional coordinate, plus province, address and district whose getters
 * return "" for null.
 */
package com.prirofen.protocol.location

class LocationCityDTO : CityBasicDTO {

    //坐标点
    var coordinate:Pair<Double,Double>? = null

    var province: String? = null
        get() = field ?: ""

    //地址
    var address: String? = null
        get() = field ?: ""

    //行政区域
    var district: String? = null
        get() = field ?: ""


    /**
     * 定位城市信息
     *
     */
    constructor(
            cityId: String,
            cityLevel: Int,
            cityName: String,
            coordinate: Pair<Double, Double>?
    ) : super(cityId, cityLevel, cityName) {
        this.coordinate = coordinate
    }

    /**
     * Builds a city known only by name, with cityCode "" and cityLevel -1. As selectCity or
     * locationCity, it makes getCityId return "".
     */
    constructor(cityName: String, coordinate: Pair<Double, Double>?, province: String?, address: String?, district: String?)
            : this("", -1, cityName, coordinate) {
        this.province = province
        this.address = address
        this.district = district
    }


}
