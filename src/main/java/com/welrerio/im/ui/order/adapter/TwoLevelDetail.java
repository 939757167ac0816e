/*
 * Wraps one second-level order from a TwoLevelOrderRes.OrderDetail entry as an AbsOrder list item
 * with a view type, copying the response fields in the constructor. The getters adapt these fields
 * to the order interface. Brand name, price and state turn null or empty text into an empty
 * string, and the count is the product count as text. The description is the activity name, and
 * the images are the product pictures. Specification is always empty, and a size change is never
 * offered at this level.
 */
package com.welrerio.im.ui.order.adapter;

import android.text.TextUtils;

import com.welrerio.im.akc.api.response.smart.TwoLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.biz.AbsOrder;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.ui.order.holder.IViewHolder;

import java.util.List;

/**
 * 二级订单详情
 */

public class TwoLevelDetail extends AbsOrder implements IEvent, IViewHolder {
    @Override
    public int getViewType() {
        return viewType;
    }
    public TwoLevelDetail() {
    }
    /**
     * Builds a row that holds only its view type; every data field keeps its default value.
     */
    public TwoLevelDetail(int type) {
        this.viewType = type;
    }

    private int viewType;
    public String adOrderNo;
    public String brandName;
    public String brandUrl;
    public String liveId;
    public String merchantCode;
    public String merchantName;
    public String orderTime;
    public int productCount;
    public String activityName;
    public List<String> productPic;
    public String realPay;
    public String statusDoc;
    public String twoOrderNo;
    public int inputOrderSource;
    public int orderSource;



    public TwoLevelDetail(TwoLevelOrderRes.OrderDetail detail) {
        // Rows built from a response use view type 0.
        this.viewType = 0;
        this.adOrderNo = detail.adOrderNo;
        this.brandName = detail.brandName;
        this.brandUrl = detail.brandUrl;
        this.liveId = detail.liveId;
        this.merchantCode = detail.merchantCode;
        this.merchantName = detail.merchantName;
        this.orderTime = detail.orderTime;
        this.productCount = detail.productCount;
        this.activityName = detail.activityName;
        this.productPic = detail.productPic;
        this.realPay = detail.realPay;
        this.statusDoc = detail.statusDoc;
        this.twoOrderNo = detail.twoOrderNo;
        // Both order source values are copied, but getOrderSource returns only orderSource.
        this.inputOrderSource = detail.inputOrderSource;
        this.orderSource = detail.orderSource;
    }


    @Override
    public String getBrandName() {
        // TextUtils.isEmpty treats null and empty text alike, so a null brand name comes back as
        // an empty string.
        return TextUtils.isEmpty(brandName) ? "" : brandName;
    }

    @Override
    public String getBrandUrl() {
        // Unlike getBrandName, the URL is passed through as is and may be null.
        return brandUrl;
    }

    @Override
    public String getCount() {
        // An int count of 3 becomes the text "3", so this getter never returns null.
        return String.valueOf(productCount);
    }

    @Override
    public String getDesc() {
        return activityName;
    }

    /**
     * 获取第一张产品图片
     *
     */
    @Override
    public String getFirstProductUrl() {
        // A null or empty picture list yields an empty string; otherwise the first product picture
        // is returned.
        if (getMoreImages() == null || getMoreImages().isEmpty()) {
            return "";
        } else {
            return getMoreImages().get(0);
        }
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public List<String> getMoreImages() {
        return productPic;
    }

    @Override
    public String getOrderNo() {
        return twoOrderNo;
    }

    @Override
    public int getOrderSource() {
        return orderSource;
    }

    @Override
    public String getOrderTime() {
        return orderTime;
    }

    @Override
    public String getPrice() {
        return TextUtils.isEmpty(realPay) ? "" : realPay;
    }

    @Override
    public String getSpecification() {
        return "";
    }

    @Override
    public String getState() {
        return TextUtils.isEmpty(statusDoc) ? "" : statusDoc;
    }

    /**
     * 是否是单品
     */
    @Override
    public boolean isSingle() {
        // Fewer than two pictures, including a null list, counts as a single product.
        if (getMoreImages() == null || getMoreImages().isEmpty() || getMoreImages().size() < 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否支持修改码数
     *
     * @return 支持status:1, 其他均为不支持
     */
    @Override
    public int isSupportModify() {
        // Always 0, which equals SModifyState.NO_SUPPORT, so second-level rows never allow a size
        // change.
        return 0;
    }

}
