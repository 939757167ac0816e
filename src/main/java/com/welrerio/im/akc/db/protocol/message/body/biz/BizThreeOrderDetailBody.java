/*
 * Third-level order detail card, presented through the product accessors rather than the order
 * ones. The product price is the realPay amount and the image is the first entry of productUrl.
 * The accessors are excluded from fastjson, so only the public fields travel as JSON. toString
 * lists every field for logging.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IEvent;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * ```
 * //{BizModel, detail,three订单详情}
 * {
 * "brandName": "品牌名",
 * "brandUrl": "品牌Logo Url",
 * "adOrderNo": "1", //广告订单
 * "twoOrderNo": "11",
 * "threeOrderNo": "22",
 * "threeOrderId": "4", //促销单id
 * "productName": "产品规模", //
 * "productUrl": "产品图像",//产品图像，允许Array，用“,”分割
 * "realPay": "￥501.00", //实际支付
 * "specification": "微信已选", //已选
 * }
 * ```
 */
public class BizThreeOrderDetailBody implements IBizBody, IProduct, IEvent, Serializable {
    /**
     * Envelope type CustomBody<BizThreeOrderDetailBody>, with its type argument kept so fastjson
     * can build bizBody.
     */
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<BizThreeOrderDetailBody>>(){}.getType();

    public String adOrderNo;
    public String twoOrderNo;
    public String threeOrderNo;
    public String threeOrderId;
    public String brandName;//品牌名
    public String brandUrl;//品牌Logo Url
    public String specification;//规格
    public String productName;//产品规模
    public String productUrl;//产品图像
    public String realPay;//实际支付金额

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getDescription() {
        // Same fixed order-card label as the two-level order body.
        return "[订单卡片]";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getBrandName() {
        return brandName;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getBrandUrl() {
        return brandUrl;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getProductName() {
        return productName;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getProductUrl() {
        // Null or empty productUrl gives "". "a.png,b.png" gives "a.png", and a lone "," splits to
        // nothing and gives "".
        if (TextUtils.isEmpty(productUrl)) {
            return "";
        }
        String[] images = productUrl.split(",");
        return images.length != 0 ? images[0] : "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getProductPrice() {
        // The amount actually paid is what the product card shows as its price.
        return realPay;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getSpecification() {
        // Returns the selected-options text as is; an absent value stays null.
        return specification;
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order under the label ThreeOrderDetailBody, printing
        // null fields as null.
        return "ThreeOrderDetailBody{" +
                "adOrderNo='" + adOrderNo + '\'' +
                ", twoOrderNo='" + twoOrderNo + '\'' +
                ", threeOrderNo='" + threeOrderNo + '\'' +
                ", threeOrderId='" + threeOrderId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandUrl='" + brandUrl + '\'' +
                ", specification='" + specification + '\'' +
                ", productName='" + productName + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", realPay='" + realPay + '\'' +
                '}';
    }
}
