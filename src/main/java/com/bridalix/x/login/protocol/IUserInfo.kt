package com.bridalix.x.login.protocol

/**
 * Implementations must override miniUserName: its default getter returns a fixed string and its
 * setter discards writes.
 */
interface IUserInfo {

    /**
     * 是否可以分享商品
     */
    var canShareH5: Boolean

    var desensitizePhone: String?

    var miniUserName: String
        get() = "miniUserName"
        set(value) {}

    /**
     * 会员 ID
     */
    var akcMemberUserId: String?

    /**
     * 用户 ID
     */
    var userId: String?

    /**
     * 新会员体系的租户信息ID
     */
    var commonUserId: String?

    /**
     * 授权 Token
     */
    var authToken: String?

    /**
     * 用户昵称
     */
    var nickName: String?

    /**
     * 注册时间
     */
    var registerTime: Long

    /**
     * 商家ID
     */
    var sellerId: String?

    /**
     * 店铺 ID
     */
    var shopId: String?

    /**
     * 店铺名称
     */
    var shopName: String?

    /**
     * 卖家 ID
     */
    var reSellerId: String?

    /**
     * 租户 ID
     */
    var tenantId: String?

    /**
     * 用户头像
     */
    var headPicture: String?

    /**
     * 用户级别
     */
    var level: Int

    /**
     * 当前用户角色类型（当前身份，例如卖家端、买家端和资源平台
     */
    var currentRoleType: Int

    /**
     * 用户是否已授权
     */
    var auth: Boolean

    /**
     * 店铺认证状态
     */
    var shopAuthStatus: Int

    /**
     * Status and step are read from the newBGuideStatus part of the user query.
     */
    var status: Int
    /**
     *1、首页的教程展示，达人端适应2、需求版本*/
    var step: Int

}
