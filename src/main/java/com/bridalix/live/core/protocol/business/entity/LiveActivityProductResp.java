/*
 * Holds one activity product from the live marketing response and derives its display texts and
 * visibility flags from the raw fields. The label methods combine signUpStatus, restrictType and
 * the three amounts to choose what to show. Every price shown goes through doubleToText, which
 * rounds the amount and divides it by 100 before formatting it with a ¥ sign.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bridalix.live.core.protocol.common.util.CurrencyUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@Keep
public class LiveActivityProductResp {

    public String id;// 商品ID
    public String liveNo;// 直播ID
    public String activityProductId;// 人群包ID
    public String marketProductId;// 营销商品ID
    public double promotionSalePrice;// 营销价格
    public double lowPriceAmount;// 经销价
    public double commisionAmount;// 佣金价
    public int restrictType;// 限制类型(1=限时转发报名2=限量转发报名3=限时限量转发报名)
    public String limitCount; // 限制数量
    public String signUpStartTime; // 报名开始时间
    public String signUpEndTime;// 报名结束时间
    public int signUpStatus;// 报名状态(0=未报名,1=已报名)
    public String marketingStartTime; // 营销开始时间
    public String marketingEndTime; // 营销结束时间
    public int marketingType;// 营销类型
    public int hide; // 隐藏转发
    public String productCode;// 商家编码

    public String activityId;//玩法ID
    public int ruleSingStatus;// 规则报名状态(0=正常,1=已报名,2=有冲突,3=活动结束)
    public String signUpCnt;// 报名数量

    public String currentTime;// 当前时间
    public boolean isPlatformTake;// 平台是否承担
    public boolean isMerchantTake;


    /**
     * Builds the sign-up discount label around lowPriceAmount. For example, 1250 is turned into
     * 12.5 by doubleToText before it is wrapped in the prefix and unit text.
     */
    public String showLowpriceText(){
        return new StringBuilder("报名立减").append(doubleToText(lowPriceAmount)).append("元").toString();
    }

    public boolean showLowprice(){
        return signUpStatus==0&&lowPriceAmount>0;
    }

    public boolean showTime(){

        return  restrictType==1;
    }

    public boolean showProgress(){

        return  restrictType>1;
    }



    /**
     * Maps restrictType 1, 2 and 3 to label text and appends limitCount for the two quantity
     * kinds. Any other type gives an empty string, and a null limitCount is printed as "null" by
     * string concatenation.
     */
    public String getLimtCount(){

        switch (restrictType) {
            case 1:
                return "限时转发报名";

            case 2:
                return  "限量转发报名前" + limitCount + "名";

            case 3:
                return  "限时限量转发报名前" + limitCount + "名";

            default:
                return "";
        }

    }

    public String getLimtCount2(){
        return  new StringBuilder("/").append(limitCount).toString();

    }

    public boolean showSigin(){
        return signUpStatus==1;
    }


    public boolean showMsj(){
        return showSigin()&&lowPriceAmount>0&&promotionSalePrice>0;
    }
    /**
     * Commission takes priority: when commisionAmount and lowPriceAmount are both positive, only
     * the commission label is picked. The signed-up state selects the shorter wording, and an
     * empty result makes showYjjmLabel return false.
     */
    public String showYjjmText(){

        if (commisionAmount>0)
            return showSigin()?"【佣金加码】":"【报名佣金加码】";
        else if (lowPriceAmount>0)
            return showSigin()?"【低价秒杀】":"【报名低价秒杀】";
        else
            return "";
    }

    public boolean showYjjmLabel(){
        return !TextUtils.isEmpty(showYjjmText());
    }
    public String showMsjStr(){
        return showMsj()?doubleToText(promotionSalePrice):"";
    }

    public boolean showJmLabel(){
        return commisionAmount>0 ;
    }

    public String showJmLabelText(){
        return showJmLabel()?  new StringBuilder("+ ").append(doubleToText(commisionAmount)).toString():"";
    }



    /**
     * Rounds to a whole number first, so 0.4 gives ¥0 and 1999.6 becomes 2000. That is then
     * divided by 100 with HALF_UP to 20.00 and formatted with CurrencyUtil.flexibleDecimalFormat,
     * with surrounding spaces trimmed.
     */
    public String doubleToText(double priceCent) {

        long priceCentLong = Math.round(priceCent);
        DecimalFormat format = CurrencyUtil.flexibleDecimalFormat;
        return priceCentLong == 0 ? "¥0" :
                "¥"+CurrencyUtil.flexibleDecimalFormat.format(new BigDecimal(priceCentLong).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).doubleValue()).trim(); // 格式化金额的方法!!
    }

}
