/*
 * After-sales order card payload that fills the AbsOrder accessors from its JSON fields. The order
 * number is serviceNumber, the state is statusName, the price is realPay and the image is the
 * first proof image. Source is fixed at 1, level at 2 and modification support at -1. Every
 * accessor is excluded from fastjson, so only the public fields are serialized.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * ```
 * //{BizModel, detail,service订单详情}
 * {
 * "brandName": "品牌名",
 * "brandUrl": "品牌Logo Url",
 * "asType": 2, //售后类型 1-退款 2-退货 3-换货 4-投诉 5-未答 6-处理中 7-维权
 * "asTypeName": "退款",
 * "size": 2,
 * "proofImageUrl": "http://XXX",//售后凭证图片地址（多个地址用“,”分隔）
 * "merName": "商品名",
 * "merDesc": "描述",
 * "twoOrderNo": "11",
 * "threeOrderNo": "22",
 * "serviceNumber": "3333333", //售后单号
 * "status": 2, //售后状态
 * "statusName": "付款失败", //售后状态描述
 * "realPay": "￥501.00", //实际支付
 * }
 * ```
 */
@Keep
public class BizServiceOrderDetailBody extends AbsOrder implements IBizBody, Serializable {
    /**
     * Envelope type CustomBody<BizServiceOrderDetailBody>, which keeps its type argument so
     * fastjson parses bizBody as this class.
     */
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<BizServiceOrderDetailBody>>(){}.getType();

    public String brandName;//品牌名
    public String brandUrl;//品牌Logo Url
    public int asType;//售后类型 1-退款 2-退货 3-换货 4-投诉 5-未答 6-处理中 7-维权
    public String asTypeName;//售后类型描述
    public String size;//尺寸，2-小 3-中，4-大
    public String proofImageUrl;//售后凭证图片地址（多个地址用“,”分隔）
    public String merName;//商品名
    public String merDesc;//描述
    public String twoOrderNo;//父订单号
    public String threeOrderNo;
    public String serviceNumber;//售后单号
    public int status;//售后状态
    public String statusName;//售后状态描述
    public String realPay;//实际支付

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getOrderNo() {
        // Uses serviceNumber rather than twoOrderNo or threeOrderNo, so the card carries the
        // after-sales number.
        return this.serviceNumber;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getDescription() {
        return "[售后卡片]";
    }

    @IOrder.OrderSource
    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getOrderSource() {
        return 1;
    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public String getOrderTime() {
        // No order time is carried, so callers get null here rather than an empty string.
        return null;
    }

    @IOrder.Level
    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getLevel() {
        return 2;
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
    public String getDesc() {
        return merName;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getSpecification() {
        // Specification is always empty on this card; the size value comes out through getCount
        // instead.
        return "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public List<String> getMoreImages() {
        // A fresh empty list on each call.
        return new ArrayList<>(0);
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getState() {
        return statusName;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getCount() {
        // Returns the size string as the count, so size "2" shows as count "2".
        return size;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getPrice() {
        return realPay;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getFirstProductUrl() {
        // Picks the first comma-separated proof image: "p1.jpg,p2.jpg" gives "p1.jpg", and null,
        // empty or a bare "," gives "".
        if (TextUtils.isEmpty(proofImageUrl)) {
            return "";
        }
        String[] images = proofImageUrl.split(",");
        return images.length != 0 ? images[0] : "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isSingle() {
        // Always a single-item card, matching the always-empty getMoreImages.
        return true;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    @IOrder.Support
    public int isSupportModify() {
        return -1;
    }
}
