/*
 * Contract for gift items comparable with each other or null, exposing a string id, count, refresh
 * time and stay duration, plus setters.
 */
package com.bridalix.live.uiwidget.atmosphere.gift

interface GiftIdentify : Comparable<GiftIdentify?> {
    fun getTheGiftId(): String
    fun setTheCurrentIndex(currentIndex: Int)
    fun setTheSendGiftSize(sendGiftSize: Int)
    fun setTheLatestRefreshTime(latestRefreshTime: Long)
    fun getTheSendGiftSize(): Int
    fun getTheLatestRefreshTime(): Long
    fun getTheGiftStay(): Long
}
