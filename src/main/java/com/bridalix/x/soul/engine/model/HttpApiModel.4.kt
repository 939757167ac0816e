package com.bridalix.x.soul.engine.model

import androidx.annotation.Keep

@Keep
class HttpApiModel {

    companion object

    @Keep
    data class Material(
            val id: Int,
            val desc: String,
            val showName: String,
            val name: String,
            val remark: String, //备注
            val materialNo: String,
            val sort: Int,
            val type: Int, //素材分类
            val source: Int, //素材来源
            val status: Int,
            val channel: Int,
            val openFlag: Int,
            val materialImgs: ArrayList<String>,
            override var actionResult: String? = "",
            override var obj: Any? = null,
            val materialCommodityRelationDTOS: List<MaterialCommodityRelationDTOS>?
    ) : MessageType {
        /**
         * This tag is a literal, so renaming the class leaves it unchanged.
         */
        override fun getType(): String {
            return "MATERIAL"
        }

        companion object {
            const val ALREADY_FORWARDED = "已转发"
            const val ALREADY_BROWSED = "已浏览"
        }

        /**
         * This is a fixed view type. Appraise returns 9, so the two never share one.
         */
        override val itemType: Int
            get() = 8
    }

    data class MaterialCommodityRelationDTOS(
            val objectId: Long? = null,
            val type: Int = 0
    )

    @Keep
    data class Appraise(
            val response: MessageResponse,
            val data: String = "评论",
            override var actionResult: String? = "",
            override var obj: Any? = null,
    ) : MessageType {
        override fun getType(): String {
            return "APPRAISE"
        }

        companion object {
            const val CODE_LIKE = 5
            const val CODE_UNLIKE = 1
            const val APPRAISE_TYPE_LIKE = "太赞了"
            const val APPRAISE_TYPE_UNLIKE = "很一般"
        }

        override val itemType: Int
            get() = 9
    }

    @Keep
    data class LiveDetail(
            val liveTitle: String,
            val liveNo: String,
            val coverUrl: String
    )

    @Keep
    class Product(
    ) : MessageType {

        /**
         * These are the same texts as Material's constants but separate copies, so changing one
         * does not change the other.
         */
        companion object {
            const val ALREADY_FORWARDED = "已转发"
            const val ALREADY_BROWSED = "已浏览"
        }

        private val isEffective: Boolean = false
        private val productPicUrl: String = ""
        private val pictureUrls: ArrayList<String> = arrayListOf()
        private val productImgList: ArrayList<String> = arrayListOf()
        private val tagModuleList: ArrayList<TagModule> = arrayListOf()
        private var tagList: ArrayList<Tag> = arrayListOf()
        private val tagPrice: String = ""
        private val price: String = ""
        private val secKillPrice: String = ""
        private val productName: String = ""
        private val productNo: String = ""
        private val activityNo: String = ""
        private val brandName: String = ""
        private val description: String = ""
        private val soldOut: Boolean = false
        private val sellOut: Boolean = false
        private val upDownStatus: Int = 0
        private val profit: String = ""
        private val viewTime: String = ""
        private val groupPrice: String = ""
        private val couponList: ArrayList<Coupon> = arrayListOf()
        private val couponPrice: String = ""
        private val expireTime: String = ""
        private val expireTimeDiff: Float = 0F
        private val activityStatus: Int = 0
        private val subscriptionStatus: Int = 0
        private val startTimeDiff: Float = 0F
        private val sceneNo: String = ""

        /**
         * This starts as null, while Material and Appraise start actionResult as an empty string,
         * so checks must cover both.
         */
        override var actionResult: String? = null
        override var tag: Any? = null

        override val itemType: Int
            get() = MT.PRODUCT

    }

}
