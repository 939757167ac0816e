/*
 * Holds the data models for message queries and the rows built from them. The three query wrappers
 * carry MessageResponse records, and each record bundles its product, venue, coupon, activity and
 * material lists. Row classes implement MessageType and return a fixed itemType code; each class
 * shown here returns a distinct one. MessageTime turns a timestamp into a relative or full date
 * label, and Venue.fromVenueItems folds a list of venue items into one row headed by its first
 * item. @Keep stops shrinking from removing or renaming these classes and their fields, so code
 * that reaches them by reflection can still find them.
 */
package com.bridalix.x.soul.engine.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.bridalix.x.home.main.entity.TagModule
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Works only as a namespace: it has no state of its own, and every model is a nested class reached
 * as HttpApiModel.Name.
 */
@Keep
class HttpApiModel {

    companion object {
        const val FORWARD_AGAIN = "再次转发"
        const val FORWARD_MAKE_MONEY = "转发赚钱"
    }

    /**
     * 拉取消息
     */
    @Keep
    data class QueryPullMessage(
        var queryPullMessage: MessageResponse
    )

    /**
     * 拉取消息
     */
    @Keep
    data class QuerySoulUnreadMessage(
        var querySoulUnreadMessage: MessageResponse
    )

    /**
     * 历史消息列表
     */
    @Keep
    data class QueryHistoryMessage(
        val queryHistoryMessage: ArrayList<MessageResponse>
    )

    /**
     * Every field is required and non-null, so a value can only be built with all seven supplied.
     */
    @Keep
    data class CmsPreMessage(
        val createTime: String,
        val id: Int,
        val ipHeadImgCode: String,
        val ipHeadImgName: String,
        val ipHeadImgUrl: String,
        val msgText: String,
        val updateTime: String,
    )

    @Keep
    data class LinkInfo(
        val linkUrl: String,
    )

    @Keep
    data class MateriaLinkInfo(
        val linkInfo: LinkInfo,
    )

  /**
   * One message record; couponList is its only var, so it is the one list that can be swapped out
   * after construction.
   */
  @Keep
  data class MessageResponse(
      val id: Long,
      val messageTime: Long,
      val messageId: String,
      val planId: String,
      val subTitle: String,
      val headImgUrl: String, //直播间封面
      val materialUrl: String, //素材路径
      val type: String,
      val liveDetail: LiveDetail,
      val productList: ArrayList<Product>,
      val venueList: ArrayList<VenueItem>,
      var couponList: ArrayList<Coupon>,
      val activityList: ArrayList<ScheduleActivity>,
      val materialList: ArrayList<Material>,
      val viewResult: String
  ) {
    companion object {
      /**
       * Builds a MessageResponse with every field defaulted, so callers name only what they need.
       * Strings default to empty, lists to new empty lists, liveDetail to three empty strings, and
       * type to NO_ACTION, the same value Normal.type reports. Default expressions run on each
       * call, so two calls never share a list.
       */
      fun create(
          id: Long = 0L,
          messageTime: Long = 0L,
          messageId: String = "",
          planId: String = "",
          subTitle: String = "",
          headImgUrl: String = "",
          materialUrl: String = "",
          type: String = "NO_ACTION",
          liveDetail: LiveDetail = LiveDetail("", "", ""),
          productList: ArrayList<Product> = arrayListOf(),
          venueList: ArrayList<VenueItem> = arrayListOf(),
          couponList: ArrayList<Coupon> = arrayListOf(),
          activityList: ArrayList<ScheduleActivity> = arrayListOf(),
          materialList: ArrayList<Material> = arrayListOf(),
          viewResult: String = ""
      ) = MessageResponse(
          id = id,messageTime = messageTime, messageId = messageId,planId = planId ,
          subTitle=subTitle,headImgUrl=headImgUrl, materialUrl = materialUrl,
          type = type, liveDetail = liveDetail, productList = productList, venueList = venueList,
          couponList = couponList, activityList = activityList, materialList = materialList,
          viewResult = viewResult
      )
    }
  }

  /**
   * Coupon row, item type 3. userReceivedCount, buttonState, obj, items and actionResult are var.
   * Because they are constructor properties, they take part in the generated equals and hashCode,
   * so changing one changes how the row compares and hashes.
   */
  @Keep
  data class Coupon (
      val name: String,
      val couponId: String,
      val couponRule: String,
      val couponRuleCopy: String,
      val denominationType:String,
      val denominationValue:String,
      val effectDate:String,
      val effectTime:String,
      val startingPrice: String,
      val couponNumber: String,
      val peopleLimit: Int,
      var userReceivedCount: Int,
      var buttonState :Int,
      override var obj: Any? = null,
      override var items: ArrayList<HttpApiModel.Coupon>? = null,
      val type: Int = 0,
      val title: String? = null,
      val canShare: Boolean = false,
      val shareId: String? = null,
      val useTime: String? = null,
      val shareTime: String? = null,
      val quantity: Int = 0,
      val amountYuan: String? = null,
      val couponDesc: String? = null,
      override var actionResult: String? = ""
  ) :MessageType {
    override val itemType: Int
      get() = 3
  }
  /**
   * Activity row, item type 4. obj has no default here, so unlike most rows it must be passed; the
   * trailing fields default to empty strings, null or false.
   */
  @Keep
  data class  ScheduleActivity(val activityResource: String,val pushId: String,val activityType: String,val activityLink: String,val activityDescription: String,
                               val activityHpPicture: String,val activityLpPicture: String,val startTime: String,val endTime: String,override var obj: Any?,
                               val activityNo: String? = "",val brandNo: String? = "",val brandName: String? = "",
                               val beginTime: String? = null,val isActivityExpire: Boolean = false,val tagList: ArrayList<Tag>? = null,
                               val brandLogoUrl: String? = null,val activityCardPicUrl: String? = null,override var actionResult: String? = ""
  ) :MessageType {
    override val itemType: Int
      get() = 4
  }

  /**
   * Time separator row, item type 11. Its label depends only on time, read in the device's default
   * time zone through Calendar.getInstance.
   */
  @Keep
  data class MessageTime(val time: Long, override var actionResult: String? = "",override var obj: Any? = null): MessageType {
    fun getType(): String {
      return "MESSAGE_TIME"
    }
    /**
     * Maps the hour of day (0–23) to a period label: 0–6 early morning, 7–12 morning, 13 noon,
     * 14–18 afternoon, 19 and later evening. For example, a message at 09:30 gets the morning
     * label.
     */
    private fun getDatePart(timeStamp:Long):Any {
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = timeStamp
      val i = calendar.get(Calendar.HOUR_OF_DAY)
      return when(i) {
        in 0..6 -> "凌晨"
        in 7..12 -> "上午"
        in 13..13 -> "中午"
        in 14..18 -> "下午"
        in 19..24 -> "晚上"
        else -> ""
      }
    }
    /**
     * Picks a short relative form or a full date. The short form is used only when the message is
     * in the current year and month and today's day-of-month minus the message's is under 3.
     * Example: today is the 15th and the message was at 09:30 on the 14th, so d = 1 and the result
     * is the yesterday label, the morning label and 09:30, joined by spaces. A message from the
     * 28th of the previous month fails sameMonth and prints as yyyy-MM-dd HH:mm.
     */
    private fun getDateStr(timeStamp:Long):String {
      val sb = StringBuffer()
      val todayCalendar = Calendar.getInstance()
      val msgCalendar = Calendar.getInstance()
      msgCalendar.setTimeInMillis(timeStamp)
      //消息时间跟今天的时间差距 小于3天 返回上午中午下午晚上 其余时间返回日期
      val d = todayCalendar.get(Calendar.DAY_OF_MONTH) - msgCalendar.get(Calendar.DAY_OF_MONTH)
      // the day-of-month difference only means a day gap within the same month
      val sameMonth = todayCalendar.get(Calendar.YEAR) == msgCalendar.get(Calendar.YEAR) &&
          todayCalendar.get(Calendar.MONTH) == msgCalendar.get(Calendar.MONTH)
      // A negative d, meaning a message later in the month than now, also passes this test.
      return if (sameMonth && d < 3) {
        val dayPart = getDay(timeStamp)
        val datePart = getDatePart(timeStamp)
        val timePart = SimpleDateFormat("HH:mm").format(Date(timeStamp))
        sb.append(dayPart).append(" ").append(datePart).append(" ").append(timePart).toString()
      } else SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(
          msgCalendar.getTimeInMillis()))
    }

    /**
     * Labels the day from the same day-of-month difference: 0, 1 and 2 give today, yesterday and
     * the day before. Any other difference, including a negative one, gives the today label.
     * getDateStr only calls this when the difference is under 3.
     */
    private fun getDay(timeStamp: Long):String {
      val todayCalendar = Calendar.getInstance()
      val msgCalendar = Calendar.getInstance()
      msgCalendar.setTimeInMillis(timeStamp)
      return when (todayCalendar.get(Calendar.DAY_OF_MONTH) - msgCalendar.get(Calendar.DAY_OF_MONTH)) {
        0 -> return "今天"
        1 -> return "昨天"
        2 -> return "前天"
        else -> {
          return "今天"
        }
      }
    }

    override val itemType: Int
      get() = 11

    /**
     * Combines the same three constructor properties the generated equals compares, using the
     * usual 31 multiplier and 0 for a null actionResult or obj, so equal instances hash alike.
     */
    override fun hashCode(): Int {
      var result = time.hashCode()
      result = 31 * result + (actionResult?.hashCode() ?: 0)
      result = 31 * result + (obj?.hashCode() ?: 0)
      return result
    }

    /**
     * Public entry point that formats this row's own time through the private overload.
     */
    fun getDateStr(): String? {
      return getDateStr(time)
    }
  }

    /**
     * Title row, item type 12. type is a body property with a fixed value, so it is left out of
     * equals, hashCode and copy.
     */
    @Keep
    data class TitleMessage(
        val headImgUrl: String,
        val subTitle: String,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        override val itemType: Int
            get() = 12

        val type: String
            get() = "TITLE_MESSAGE"
    }
    /**
     * Plain message row, item type 0. Its type string matches the default type of
     * MessageResponse.create.
     */
    @Keep
    data class Normal(
        val headImgUrl: String,
        val subTitle: String,
        val viewResult: String,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        override val itemType: Int
            get() = 0

        val type: String
            get() = "NO_ACTION"
    }

    /**
     * 链接消息
     */
    @Keep
    data class LinkCustom(
        val headImgUrl: String,
        val subTitle: String,
        val link: String = "",
        var viewResult: String = "",
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        companion object {
            const val READ_ALREADY = "已读"
            const val SEE_ALREADY = "已查看"
            const val SEE_MEMONT = "稍后查看"
        }

        /**
         * Link row, item type 7. link and viewResult default to empty strings, and viewResult is
         * var.
         */
        override val itemType: Int
            get() = 7

        val type: String
            get() = "LINK_CUSTOM"
    }

    /**
     * Appraisal outcome row, item type 10; every stored field is nullable.
     */
    @Keep
    data class AppraiseResult(
        val msgType: String?,
        val viewResult: String?,// 评价结果信息展示
        val headImgUrl: String?,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ): MessageType {
        companion object {
            const val LIKE = "已赞"
            const val UNLIKE = "一般"

            const val LIKE_RESULT = "感觉很棒"
            const val UNLIKE_RESULT = "感觉一般"
        }

        override val itemType: Int
            get() = 10

        val type: String
            get() = "APPRAISE_RESULT"

        /**
         * TextUtils.equals accepts nulls, so a null viewResult, like any value other than LIKE,
         * gives UNLIKE_RESULT. Only an exact LIKE match gives LIKE_RESULT.
         */
        fun getAppraiseStr(): String = if (TextUtils.equals(LIKE, viewResult)) {
            LIKE_RESULT
        } else {
            UNLIKE_RESULT
        }
    }

    /**
     * Material row, item type 8. materialCommodityRelationDTOS has no default even though it
     * follows defaulted parameters, so every constructor call must supply it, by name or after all
     * the earlier arguments.
     */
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
        fun getType(): String {
            return "MATERIAL"
        }

        companion object {
            const val ALREADY_FORWARDED = "已转发"
            const val ALREADY_BROWSED = "已浏览"
        }

        override val itemType: Int
            get() = 8
    }

    /**
     * Both fields have defaults, so an instance can be built with no arguments.
     */
    data class MaterialCommodityRelationDTOS(
            val objectId: Long? = null,
            val type: Int = 0
    )

    /**
     * Appraisal prompt row, item type 9. It wraps the whole MessageResponse it refers to, and data
     * defaults to a fixed label text.
     */
    @Keep
    data class Appraise(
            val response: MessageResponse,
            val data: String = "评论",
            override var actionResult: String? = "",
            override var obj: Any? = null,
    ) : MessageType {
        fun getType(): String {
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

    /**
     * Product row whose item type comes from MessageViewType.PRODUCT (1) rather than a literal.
     * Every field except actionResult and obj is required, snapshotMap is typed as a Coupon, and
     * tagList is var.
     */
    @Keep
    data class Product(
        val isEffective: Boolean,
        val productPicUrl: String,
        val pictureUrls: ArrayList<String>,
        val productImgList: ArrayList<String>,
        val tagModuleList: ArrayList<TagModule>,
        var tagList: ArrayList<Tag>,
        val tagPrice: String,
        val price: String,
        val secKillPrice: String,
        val productName: String,
        val productNo: String,
        val activityNo: String,
        val brandName: String,
        val description: String,
        val soldOut: Boolean,
        val sellOut: Boolean,
        val upDownStatus: Int, //状态 1的时候表示已上架，0表示已下架
        val profit: String,
        val viewTime: String,
        val groupPrice: String,
        val couponList: ArrayList<Coupon>,
        val couponPrice: String,
        val expireTime: String, //优惠券对应的倒计时
        val expireTimeDiff: Float, //优惠券对应的倒计时
        val activityStatus: Int,
        val subscriptionStatus: Int, //限时购，1表示已预约
        val startTimeDiff: Float, //活动是否开始的倒计时 毫秒数
        val sceneNo: String,
        val type: Int,
        val isExchanged: Boolean, //是否兑换过
        val exchangedTimes: Int,
        val stock: Int,
        val productDesc: String,
        val points: String,
        val highLowPrice: String,
        val snapshotMap: Coupon,
        val startTimeStamp: Float,
        val endTimeStamp: Float,
        val hotCommodityVo: HotCommodity,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ) : MessageType {

        companion object {
            const val ALREADY_FORWARDED = "已转发"
            const val ALREADY_BROWSED = "已浏览"
        }

        override val itemType: Int
            get() = MessageViewType.PRODUCT
    }

    /**
     * 商品/活动标签
     */
    @Keep
    data class Tag(
        val code: String?,
        val name: String?
    )

    @Keep
    data class HotCommodity(
        val commissionAmount: String?
    )

    /**
     * View types of the message list, as in MessageType.typeCodes.
     */
    object MessageViewType {
        /**
         * Must stay distinct from the literal codes the other rows return: 0, 3, 4, 5 and 7
         * through 12.
         */
        const val PRODUCT = 1
    }

    //
    // 场馆消息
    //

    @Keep
    data class VenueItem(
        val isEnabled: Boolean,
        val venueId: String,
        val venueName: String,
        val venueType: Int,
        val channelType: Int,
        val placardImg: String,
        val venueLinkUrl: String,
        val id: String = "",
        val type: Int = 0,
        val name: String = "",
        val title: String = "",
        var isForwarded: Boolean = false
    )

    /**
     * Venue row, item type 5. Its header fields are nullable with defaults, so an empty row can be
     * built, and venueList holds the items it came from.
     */
    @Keep
    data class Venue(
        val venueId: String? = "",
        val venueName: String? = "",
        val venueType: Int? = -1,
        val channelType: Int? = -1,
        val placardImg: String? = "",
        val venueLinkUrl: String? = "",
        val id: String? = "",
        val type: Int? = 0,
        val name: String? = "",
        val title: String? = "",
        val venueList: ArrayList<VenueItem> = ArrayList(),
        override var actionResult: String? = "",
        override var obj: Any? = null
    ) : MessageType {
        override val itemType: Int
            get() = 5
        val typeName: String
            get() = "VENUE"

        companion object {
            /**
             * Builds one Venue from a list. The row takes its header fields from the first item
             * and keeps the list itself as venueList.
             */
            fun fromVenueItems(venueItems: ArrayList<VenueItem>): Venue {
                // 过滤 venueItems 中的异常项
                venueItems.removeAll(setOf<VenueItem?>(null))

                // The removeAll above strips null entries from the caller's own list in place
                // before this check. If nothing is left, the row gets empty strings, -1 codes and
                // a new empty venueList.
                if (venueItems.isEmpty()) {
                    return Venue(venueId = "", venueName = "", venueType = -1, channelType = -1, placardImg = "", venueLinkUrl = "")
                }

                // Fields are passed by position in constructor order. venueItems is stored as the
                // same list object, not a copy, so later changes through either reference are
                // shared.
                val firstVenueItem = venueItems[0]
                return Venue(
                    firstVenueItem.venueId, firstVenueItem.venueName, firstVenueItem.venueType, firstVenueItem.channelType, firstVenueItem.placardImg,
                    firstVenueItem.venueLinkUrl, firstVenueItem.id, firstVenueItem.type, firstVenueItem.name, firstVenueItem.title, venueItems
                )
            }
        }
    }
}
