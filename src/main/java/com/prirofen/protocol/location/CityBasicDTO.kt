/*
 * Base city record with a code, level and name, which LocationCityDTO extends.
 */
package com.prirofen.protocol.location

import com.github.galnobex.net.domain.base.BaseEntity

open class CityBasicDTO(
        var cityCode: String,
        //城市级别
        var cityLevel: Int,
        //城市名称
        var cityName: String

) : BaseEntity() {

    /**
     * Returns the same value as the cityName property.
     */
    fun cityName(): String {
        return cityName
    }
}
