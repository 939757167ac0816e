/*
 * Represents a product shown on the live screen and formats its prices and labels for display.
 * Amounts go through CurrencyUtils.formatCurrency, and strToUTF then URL-decodes the result as
 * UTF-8. showPrice uses the promotion price when an attached LiveActivityProductResp says to show
 * it, and falls back to salePrice otherwise.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.money.CurrencyUtils;

import java.io.UnsupportedEncodingException;

/**
 * 上屏商品
 */
@Keep
public class LiveOnScreenProductEntity {
    public String productName;
    public String productCode;
    public String activityId;
    @Deprecated
    public String activityName;
    /**
     * 商品售价
     * @see #showPrice()
     */
    public int salePrice;
    /** 最高售价 */
    public int highestSalePrice;

    public long earnPrice;    //	赚钱数
    public int tagPrice;
    public String thirdProductCode;    //	三方商品code
    /**
     * 顺序
     */
    public int sortNum;

    /**
     * 商品图片 oss地址
     */
    public String ossUrl;

    /**
     * Uses the earn amount when it is above zero, and a fixed fallback label for zero or negative
     * values. earnPrice is widened to double and rounded back inside doubleToText.
     */
    public String showLabelText() {
        String text;
        if (earnPrice > 0) {
            text = "赚" + doubleToText(earnPrice);
        } else {
            text = "转发素材";
        }
        return text;
    }

    /**
     * Formats an int amount with the ¥ sign and passes the result through strToUTF.
     */
    public String intToText(int amount) {
        return strToUTF(CurrencyUtils.formatCurrency(
            amount,
            "¥",
            true
        ));
    }

    /**
     * Rounds first, so 1234.6 becomes 1235 and 1234.4 becomes 1234, then formats the value with
     * the ¥ sign.
     */
    public static String doubleToText(double amount) {
        return strToUTF(CurrencyUtils.formatCurrency(
            Math.round(amount), // 先四舍五入，变成最接近的整数，再转成字符串
            "¥",
            true
        ));
    }

    /**
     * Applies the same rounding and formatting as doubleToText, but with an empty currency symbol.
     */
    public static String doubleToTextWithoutCNY(double amount) {
        return strToUTF(CurrencyUtils.formatCurrency(
            Math.round(amount), // 先四舍五入，变成最接近的整数，再转成字符串
            "",
            true
        ));
    }


    /**
     * URL-decodes the string as UTF-8; if the charset is reported unsupported, it prints the stack
     * trace and returns an empty string.
     */
    public static String strToUTF(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Turns productIndex into its decimal text; for example, 3 gives "3".
     */
    public String indexShowing() {
        return String.valueOf(productIndex);
    }

    /**
     * Starts from the formatted salePrice. Only when liveActivityProductResp is set and its
     * showMsj() returns true does it format promotionSalePrice instead.
     */
    public String showPrice() {
        String defaultPrice = intToText(salePrice);
        if (liveActivityProductResp == null) return defaultPrice;
        if (liveActivityProductResp.showMsj()) return doubleToText(liveActivityProductResp.promotionSalePrice);
        return defaultPrice;
    }

    /** 是否上屏了 */
    public boolean isUpScreen;
    public String spuId;

    /**
     * 活动商品信息，有活动价时用于展示价格
     */
    public LiveActivityProductResp liveActivityProductResp;

    /** 商品序号 */
    public int productIndex;

    public String liveCreatorCode;
    public String liveNo;
}
