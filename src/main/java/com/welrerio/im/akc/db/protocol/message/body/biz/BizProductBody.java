/*
 * Product card payload that exposes its JSON fields through the IProduct accessors. The accessors
 * are excluded from fastjson, so only the public fields are written and read. The specification
 * slot is filled from size, the price from productPrice, and the image from the first entry of the
 * comma-separated productUrl.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * ```
 * //产品body
 * {
 * "productId": 1, //产品id
 * "brandName": "品牌名",
 * "brandUrl": "品牌Logo Url",
 * "size": 3, //尺寸，2-小 3-中，4-大
 * "productName": "产品规模", //
 * "productUrl": "产品图像",//产品图像，允许Array，用“,”分割
 * "productPrice": "￥21.22", //产品价格说明
 * }
 * ```
 */
@Keep
public class BizProductBody implements IBizBody, IProduct, Serializable {
    /**
     * Envelope type CustomBody<BizProductBody>, captured by an anonymous TypeReference so fastjson
     * can build the typed bizBody.
     */
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<BizProductBody>>(){}.getType();

    public String productId;//产品id
    public String activityId;//活动id
    public String brandName;//品牌名
    public String brandUrl;//品牌Logo Url
    public String size;//尺寸，2-小 3-中，4-大
    public String productName;//产品规模
    public String productUrl;//产品图像
    public String productPrice;//产品价格说明

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getDescription() {
        return "[商品卡片]";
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
        // Null or empty productUrl gives "" without splitting. Otherwise "x.png,y.png" yields
        // "x.png", and a lone "," yields no segments and so also gives "".
        if (TextUtils.isEmpty(productUrl)) {
            return "";
        }
        String[] images = productUrl.split(",");
        return images.length != 0 ? images[0] : "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getProductPrice() {
        return productPrice;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getSpecification() {
        // Returns the size code as stored, such as "3", with no mapping to a label.
        return size;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String toString() {
        // Lists every field under the label ProductBody, printing null fields as null. It is also
        // excluded from JSON.
        return "ProductBody{" +
                "productId='" + productId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandUrl='" + brandUrl + '\'' +
                ", size='" + size + '\'' +
                ", productName='" + productName + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", productPrice='" + productPrice + '\'' +
                '}';
    }
}
