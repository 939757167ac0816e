package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class ProductBean (
    var brandName : String? = "",// 品牌名称
    var isForward : Boolean? = false,// 是否可前转
    var price : Double? = 0.0,// 商品售价
    var linePrice : Double? = 0.0,// 商品划线价
    var liveStatus : Int? = 0,//产品直播状态（0：未上架，1：在售）
    var logoUrl : String? = "",// 商品主图
    var sortNum : Int = 0,// 排序数值
    var name : String? = "",// 商品名称
    var thirdProductCode : String? = "",// 第三方商品code
    var productType : Int? = 10,// 产品类型
    var brandId : String? = "",// 品牌Id
    var productCode : String? = "",// 商品Code
    var activityProductId : String? = "",// 直播主键id（直播绑定商品主键id）
    var activityId: String? = "",// 商品绑定的产品id
    var serialNumber: String? = "",// 商品序列号
    var playbackUrl: String? = "",// 商品回放链接地址
    var countStock : String? = "",// 库存
    var isUpScreen: Boolean? = false,// 是否上屏
    var marketingLabel: LiveLabelModel?, //营销标签
    var productLabel: LiveLabelModel?, //商品标签
    var benefit: Benefit?, //权益信息
    var isExplain: Boolean? = false, // 是否正在讲解
    var lightspot: String,
    var shortName: String, //商品短名字
    var productNum : String? = "",
    var sellOut: Boolean? = false,
    var startTimeStamp: Long? = 0L,//可抢购开始时间
    var endTimeStamp: Long? = 0L,//可抢购结束时间
    var scheduleType: Int? = 0,//抢购状态（1：无；2：预约中；3：已预约）
    var activityStatus: Int? = 0,//活动状态（0：无；1：预热预热中；2：整点红包活动进行中）
    var tagModuleList:ArrayList<LiveLabelModel>?, //角标氛围标签
    var contentType: Int? = null,
    var playSecond: Int? = null,
    )
