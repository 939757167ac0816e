package com.bridalix.x.soul.engine.model

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Keep
class HttpApiModel {
  companion object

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
       * Default arguments are evaluated on each call, so every created response gets its own empty
       * lists rather than sharing one. type defaults to "NO_ACTION".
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

  @Keep
  data class Material(val url: String,val name:String,val mainPush: Boolean) : MessageType {
    override var obj: Any? = null
  }
  @Keep
  data class LiveDetail(
      val name: String,
      val headImgUrl: String,
      val ruleUrl: String,
  )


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
      override var items: ArrayList<HttpApiModel.Coupon>? = null
  ) :MessageType
  @Keep
  data class  ScheduleActivity(val activityResource: String,val pushId: String,val activityType: String,val activityLink: String,val activityDescription: String,
                               val activityHpPicture: String,val activityLpPicture: String,val startTime: String,val endTime: String,override var obj: Any?
  ) :MessageType

  interface MessageType {
    var obj: Any?
    var items: ArrayList<Coupon>? get() = null; set(value) {}
    var list: ArrayList<Coupon>? get() = null; set(value) {}
    /**
     * Defaults to 0; MessageTime overrides this with 11.
     */
    fun getItemType() = 0
  }
  @Keep
  data class MessageTime(val time: Long, var actionResult: String? = "",override var obj: Any? = null): MessageType {
    fun getType(): String {
      return "MESSAGE_TIME"
    }
    private fun getDatePart(timeStamp:Long):Any {
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = timeStamp
      val i = calendar.get(Calendar.HOUR_OF_DAY)
      // HOUR_OF_DAY is 0–23, so every hour gets a label and the else branch is never taken.
      return when(i) {
        in 0..6 -> "凌晨"
        in 7..12 -> "上午"
        in 13..13 -> "中午"
        in 14..18 -> "下午"
        in 19..24 -> "晚上"
        else -> ""
      }
    }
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
      // Example: on the 15th, a message from the 13th at 14:05 gives "前天 下午 14:05". A message from
      // another month always takes the full "yyyy-MM-dd HH:mm" form.
      return if (sameMonth && d < 3) {
        val dayPart = getDay(timeStamp)
        val datePart = getDatePart(timeStamp)
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // It formats in the device's default time zone.
        val timePart = SimpleDateFormat("HH:mm").format(Date(timeStamp))
        sb.append(dayPart).append(" ").append(datePart).append(" ").append(timePart).toString()
      } else SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(
          msgCalendar.getTimeInMillis()))
    }

    private fun getDay(timeStamp: Long):String {
      val todayCalendar = Calendar.getInstance()
      val msgCalendar = Calendar.getInstance()
      msgCalendar.setTimeInMillis(timeStamp)
      // Only the day-of-month difference is compared. 0, 1 and 2 map to today, yesterday and the
      // day before, and any other value, including a negative one for a later day, falls back to
      // "今天".
      return when (todayCalendar.get(Calendar.DAY_OF_MONTH) - msgCalendar.get(Calendar.DAY_OF_MONTH)) {
        0 -> return "今天"
        1 -> return "昨天"
        2 -> return "前天"
        else -> {
          return "今天"
        }
      }
    }

    override fun getItemType() = 11

    /**
     * Hashes the same three constructor properties the generated equals compares. Because
     * actionResult and obj are mutable, changing them after the instance is stored in a hash set
     * or used as a map key changes its hash.
     */
    override fun hashCode(): Int {
      var result = time.hashCode()
      result = 31 * result + (actionResult?.hashCode() ?: 0)
      result = 31 * result + (obj?.hashCode() ?: 0)
      return result
    }

    fun getDateStr(): String? {
      return getDateStr(time)
    }
  }
  @Keep
  data class Product(val id: Long,val subTitle: Boolean,override var obj: Any? = null): MessageType
  @Keep
  data class  VenueItem(val venueResource: String = "",val pushId: String="" ,var obj: Any = Const.VENUE_TYPE_NONE,var list: ArrayList<ScheduleItem> = arrayListOf()){
    @Keep
    data class ScheduleItem (
        val activityResource: String,
        val pushId: String,
        val activityType: String,
        val activityLink: String,
        val activityDescription: String,
        val activityHpPicture: String,
        val activityLpPicture: String,
        val startTime: String,
        val endTime: String,
    )

  }
}
