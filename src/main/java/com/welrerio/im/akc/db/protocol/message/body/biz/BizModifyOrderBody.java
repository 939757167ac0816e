/*
 * Order-card payload for a modify-order message that maps its product fields onto the AbsOrder
 * accessors. Every accessor is marked so fastjson neither writes nor reads it as a property, so
 * only the public fields travel as JSON. Order number, order time and state all return the same
 * fixed label as getDescription. Level is fixed at 3, and count and extra images are always empty.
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

@Keep
public class BizModifyOrderBody extends AbsOrder implements IBizBody, Serializable {
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<BizModifyOrderBody>>(){}.getType();
    public int orderSource;//订单来源 1-购物车 2-订单填入 3-拼团
    public int inputOrderSource;//订单填入业务线 1-话费 2-电商 3-游戏 4-预约试驾 5-机票
    public String brandName;
    public String brandUrl;
    public String specification;//规格
    public String productName;
    public String productUrl;
    public String realPay;//产品价格

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getOrderNo() {
        // No order number is stored, so the card shows the modify-order label in that slot.
        return getDescription();
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getOrderSource() {
        return orderSource;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getOrderTime() {
        return getDescription();
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getLevel() {
        return 3;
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
        return productName;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getSpecification() {
        return specification;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public List<String> getMoreImages() {
        // A new empty list on each call, so a caller can change it without affecting later
        // results.
        return new ArrayList<>(0);
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getState() {
        return getDescription();
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getCount() {
        return "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getPrice() {
        return realPay;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getFirstProductUrl() {
        // Takes the first comma-separated entry of productUrl: "a.png,b.png" gives "a.png", null
        // or empty gives "", and "," splits to an empty array, which also gives "".
        if (TextUtils.isEmpty(productUrl)) {
            return "";
        }
        String[] images = productUrl.split(",");
        return images.length != 0 ? images[0] : "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isSingle() {
        // This card is always treated as a single-product card.
        return true;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public int isSupportModify() {
        // Fixed at -1 for this card, whereas the two-level order card returns 0.
        return -1;
    }


    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getDescription() {
        return "[修改订单]";
    }
}
