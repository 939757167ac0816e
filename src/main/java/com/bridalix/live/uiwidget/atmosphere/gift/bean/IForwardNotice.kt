/*
 * Read-only contract for a notice payload; every accessor returns a nullable value, including the
 * Int type code, so callers must handle any field being absent rather than assume a default.
 */
package com.bridalix.live.uiwidget.atmosphere.gift.bean

interface IForwardNotice {
    /**
     * 转播者ID
     */
    fun getUserId(): String?

    /**
     * 直播ID
     */
    fun getLiveNo(): String?

    /**
     * 活动id
     */
    fun getActivityId(): String?

    /**
     * 活动商品id
     */
    fun getActivityProductId(): String?

    /**
     * 类型
     */
    fun getNoticeType(): Int?

    /**
     * 提示语
     */
    fun getContent(): String?

    /**
     * 昵称
     */
    fun getNickName(): String?

    /**
     * 商品名称
     */
    fun getProductName(): String?

    /**
     * 商品图片链接
     */
    fun getAvatarUrl(): String?

    /**
     * 标题
     */
    fun getTitle(): String?
}
