/*
 * Location status codes with their messages. LocationBasicDTO stores their ordinals, so reordering
 * the entries changes those codes.
 */
package com.prirofen.protocol.location

enum class ELocationCode(val msg:String) {

    DEFAULT("定位未启动"),

    SUCCESS("定位成功"),
    BD_LOCATION_FAILED("定位失败"),
    BD_LOCATION_TIMEOUT("定位超时"),
    PERMISSION("权限丢失"),
    CITY_ID_UNKNOWN("无法获取城市相关信息"),
    NULL_POINT("数据丢失");

    companion object

}
