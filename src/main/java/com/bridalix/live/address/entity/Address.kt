/*
 * Holds one buyer delivery address as nullable mutable fields and builds display text from them.
 * Many extra properties are aliases whose getters return another field, so reading an alias always
 * gives that field, whatever was assigned to the alias. displayAddress and getFullAddr join the
 * region parts with the street, and displayMobile masks the middle of the phone number.
 */
package com.bridalix.live.address.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.bridalix.live.address.adapter.IAddressBasic
import java.io.Serializable

/**
 * 地址实体
 */
@Keep
@Suppress("unused")
class Address : Serializable, IAddressBasic {
    var id: String? = null //地址id

    /**
     * Reads return id; a value assigned to addrid is not what its getter returns.
     */
    var addrid: String? = null
        get() = id

    var contact: String? = null //买家姓名

    var phone: String? = null //买家手机

    var area: String? = null //区

    var authenticationNo: String? = null //身份证号
    var authenticationStatus: String? = null //是否认证

    var city: String? = null //市

    var cityCode: String? = null //城市编码

    /**
     * Returns areaCode, not street.
     */
    var streetName: String? = null
        get() = areaCode

    var areaCode: String? = null //N 二级地址 代码

    var provinceCode: String? = null //N 一级地址 代码

    var province: String? = null //省

    /**
     * 详细街道
     */
    var street: String? = null

    var detailaddr: String? = null
        get() = street

    var identityNo: String? = null//身份证号
    var identityCard: String? = null
        get() = this.identityNo
    /**
     * Holds 0 or 1; defaultflag reads this value.
     */
    var isDefault: Int? = 0//类型判断：0/1
    var defaultflag: Int? = 0
        get() = this.isDefault

    fun displayAddress(): String {
        // TextUtils.equals also treats two nulls as equal. For example, province "Beijing", city
        // "Beijing", area "Chaoyang" and street "Main St" give "BeijingChaoyang Main St". Any null
        // part is inserted as the text "null".
        return if (TextUtils.equals(province, city)) {
            //省市相同时不重复显示城市
            "$province$area ${street}"
        } else {
            "$province$city$area${street}"
        }
    }

    /**
     * 不足 7 位原样返回，否则保留前 3 后 4，中间按位数显示 *
     */
    fun displayMobile(): String {
        if (this.phone == null) return ""
        // A number shorter than 7 characters is returned unmasked.
        if (phone!!.length < 7) return phone!!
        // Each character beyond 7 becomes one star. An 11-digit number "13812345678" gives 4
        // stars, "138****5678". At exactly 7 characters there are no stars.
        val length = phone!!.length - 7
        val buffer = StringBuffer()
        if (length > 0) {
            var i = 0
            do {
                buffer.append("*")
                i++
            } while (i < length)
        }
        return "${phone!!.substring(0, 3)}${buffer}${phone!!.substring(phone!!.length - 4)}"
    }

    /**
     * Always includes the city, even when it repeats the province, and adds no separators.
     */
    fun getFullAddr(): String = "$province$city$area$street"

    /*买家手机*/
    var dianhua: String? = null
        get() = this.phone
    /*收货人地址标签*/
    var addressLabel: String? = null
    /*二级地址*/
    var shi: String? = null
        get() = city
    var shiCode: String? = null
        get() = cityCode
    var distinguishCode: String? = null
        get() = this.areaCode
    /*
    * 地域名
    */
    var qu: String? = null
        get() = this.area
    var sheng: String? = null
        get() = this.province
    var shengCode: String? = null
        get() = this.provinceCode
    var shoujianren: String? = null
        get() = this.contact
    /**
     * Like distinguishCode, this returns areaCode.
     */
    var zipCode: String? = null
        get() = this.areaCode
}
