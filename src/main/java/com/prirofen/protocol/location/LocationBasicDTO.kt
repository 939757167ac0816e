/*
 * Pairs a located city with a selected city and a status code, which is an ELocationCode ordinal.
 * It picks which city id to use and exposes the located coordinate.
 */
package com.prirofen.protocol.location

import com.github.galnobex.net.domain.base.BaseEntity

data class LocationBasicDTO(var locationCity: LocationCityDTO?,
                            var selectCity: CityBasicDTO?,
                            var code: Int) : BaseEntity() {

    /**
     * Starts with no cities and the DEFAULT ordinal, so isLocationSuccess stays false until code
     * is set.
     */
    constructor() : this(null, null, ELocationCode.DEFAULT.ordinal)

    /**
     * 定位结果无错误
     */
    private fun checkLocationEffectiveness(): Boolean {
        return locationCity != null
    }


    /**
     *  定位城市和选择城市是否一致
     */
    fun cityAlignment(): Boolean {
        // False if either city is missing; otherwise only cityCode is compared.
        return selectCity != null
                && locationCity != null
                && selectCity!!.cityCode == locationCity!!.cityCode
    }


    /**
     * 保障所有地方获取cityId,获取优先顺序为 selectCity --> locationCity
     */
    fun getCityId(): String {
        // The selected city wins, e.g. selected "A" and located "B" gives "A". With neither city
        // set, the result is "".
        return if (selectCity != null) {
            selectCity!!.cityCode
        } else if (locationCity != null) {
            locationCity!!.cityCode
        } else {
            ""
        }
    }


    /**
     * 获取经纬度
     */
    fun getLocationCoordinate(): Pair<Double,Double>?{
        // Null when there is no located city, or when that city has no coordinate.
        return if(checkLocationEffectiveness()){
            locationCity!!.coordinate
        }else null
    }

    fun isLocationSuccess(): Boolean {
        return code == ELocationCode.SUCCESS.ordinal
    }

}
