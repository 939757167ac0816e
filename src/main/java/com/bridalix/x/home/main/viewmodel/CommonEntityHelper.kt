/*
 * Turns nullable product, atmosphere, benefit and store entities into display strings, flags,
 * status codes and icons through static companion functions, most marked @JvmStatic so Java and
 * data-binding expressions can call them without an instance. Most formatters return an empty
 * string when the model or the needed field is null. The store counters fall back to "--" instead,
 * and the sold count falls back to zero. Price, saving and profit text all go through
 * formatDecimal, so they share its trailing-zero handling.
 */
package com.bridalix.x.home.main.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.AtmosphereBean
import com.bridalix.x.home.main.entity.Benefit
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.draw.StoreInfoBean
import java.math.BigDecimal

class CommonEntityHelper {

    companion object {

        @JvmStatic
        fun formatForwardText(model: AtmosphereBean?): String {
            // Both the nickname and the count must be present; if either is null the whole line is
            // empty rather than partly filled.
            return if(model?.nickName == null || model.forwardAcount == null) {
                ""
            } else{
                "${model.nickName} 卖出${model.forwardAcount}件"
            }
        }

        @JvmStatic
        fun formatPrice(model: ProductBean?): String{
            return if(model?.price == null){
                ""
            }else{
                "¥${formatDecimal(model.price)}"
            }
        }

        @JvmStatic
        fun formatLinePrice(model: ProductBean?): String{
            return if(model?.linePrice == null){
                ""
            }else{
                "¥${formatDecimal(model.linePrice)}"
            }
        }

        @JvmStatic
        fun formatDecimal(price: Double?): String{
            if(price != null){
                // Going through the Double's string form keeps the short decimal text instead of
                // the full binary expansion: 12.50 gives "12.5", and 100.0 gives "100" because
                // toPlainString writes the stripped 1E+2 without an exponent.
                return BigDecimal(price.toString()).stripTrailingZeros().toPlainString()
            }else{
                return ""
            }
        }


        @JvmStatic
        fun getLiveStatusText(model: ProductBean?): String{
            // Checks run in order, so a product that is up on screen reads as live whatever
            // isExplain holds; a null model or both flags null give an empty string.
            return if(model?.isUpScreen == true) {
                "直播中"
            }else if(model?.isExplain == true){
                "回放"
            }else if(model?.isExplain == false){
                "预告"
            }else{
                ""
            }
        }

        /**
         * 卖品数据
         */
        @JvmStatic
        fun formatSoldCount(count: String?): String{
            // The count is inserted as given, without parsing, so any non-null text appears
            // verbatim and only null becomes zero.
            return if(count != null){
                "已售${count}件"
            }else{
                "已售0件"
            }
        }

        /**
         * 商品展示
         */
        @JvmStatic
        fun toDisplayIndex(index: Int): String? {
            // Converts a zero-based position to a one-based label, so index 0 shows "1".
            val number =  index + 1
            return number.toString()
        }

        /**
         * 文本
         */
        @JvmStatic
        fun defaultIfEmpty(text: String?): String?{
            // TextUtils.isEmpty treats null and zero length alike, so a null input comes back as a
            // non-null empty string.
            if(TextUtils.isEmpty(text)){
                return ""
            }
            return text
        }

        /**
         * 收益卡片
         */
        @JvmStatic
        fun hasProfit(model: Benefit?): Boolean{
            // A null model or null profit counts as 0.0, and only a strictly positive amount
            // passes, so zero or negative profit gives false.
            return (model?.profit ?: 0.0) > 0
        }

        @JvmStatic
        fun hasSaveMoney(model: Benefit?): Boolean{
            return (model?.saveMoney ?: 0.0) > 0
        }

        @JvmStatic
        fun hasBenefit(model: Benefit?): Boolean{
            // True when either amount is positive, so a Benefit with only saveMoney above zero
            // still counts.
            return hasSaveMoney(model) || hasProfit(model)
        }
        /**
         * 返回价格
         */
        @JvmStatic
        fun formatSaveMoney(model: Benefit?): String{
            // Only null gives an empty string; a zero amount still formats, so callers gate
            // display with hasSaveMoney.
            return if(model?.saveMoney == null){
                ""
            }else{
                "\u9977¥${formatDecimal(model.saveMoney)}"
            }
        }

        /**
         * 收益价格
         */
        @JvmStatic
        fun formatProfit(model: Benefit?): String{
            // Same null rule as formatSaveMoney; a profit of 0.0 formats as "+¥0".
            return if(model?.profit == null){
                ""
            }else{
                "+¥${formatDecimal(model.profit)}"
            }
        }

        @JvmStatic
        fun isScheduledProduct(model: ProductBean?): Boolean {
            // A null scheduleType means not scheduled; any non-zero value, negatives included,
            // counts as scheduled.
            if(model?.scheduleType == null){
                return false
            }

            return (model?.scheduleType != 0)
        }

        /**
         * 直播 预告 回访 状态
         */
        fun getStatusCode(bean: ProductBean?): Int {
           // Without @JvmStatic, Java callers reach this through Companion; -1 marks both a null
           // bean and a bean whose flags match no case.
           if(bean == null)return -1


            // isExplain false is checked before isUpScreen, so it returns 3 even when the product
            // is on screen; 1 and 2 are reached only when isExplain is true or null.
            if(bean.isExplain == false){
                return 3
            }

            if(bean.isUpScreen == true){
                return 1
            }

            if(bean.isExplain == true){
                return 2
            }

            return -1
        }

        /**
         * 头像：空时给空串，由占位图显示
         */
        @JvmStatic
        fun defaultIdolAvaUri(url: String?): String? {
            return defaultIfEmpty(url)
        }

        /**
         * vip 等级图标："1" 到 "6"，其他等级没有
         */
        @JvmStatic
        fun getVipIcon(context: Context, vipLevel: String?): Drawable? {
            // Matching is exact string equality, so zero-padded text like "01" also yields null;
            // ContextCompat loads the drawable through the given context.
            return when (vipLevel) {
                "1" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v1)
                "2" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v2)
                "3" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v3)
                "4" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v4)
                "5" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v5)
                "6" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v6)
                else -> null
            }
        }

        /**
         * 今日浏览
         */
        @JvmStatic
        fun getTodayBrowse(model: StoreInfoBean?): String {
            // The dash appears both when no store info has arrived and when this field is null; a
            // present value is shown unformatted.
            return model?.viewPerson ?: "--"
        }

        /**
         * 今日数据（销售额）
         */
        @JvmStatic
        fun getTodayData(model: StoreInfoBean?): String {
            return model?.saleAmount ?: "--"
        }

        /**
         * 今日销量
         */
        @JvmStatic
        fun getTodaySalesVolume(model: StoreInfoBean?): String {
            return model?.orderCount ?: "--"
        }

        /**
         * 今日注册
         */
        @JvmStatic
        fun getTodayRegistration(model: StoreInfoBean?): String {
            return model?.registerCount ?: "--"
        }
    }
}
