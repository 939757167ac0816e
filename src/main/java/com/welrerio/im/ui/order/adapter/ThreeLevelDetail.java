/*
 * Holds one third-level order row for the order list, copied field by field from a
 * ThreeLevelOrderRes.OrderDetail response entry. It exposes that row through the IOrder getters
 * and through the IViewHolder view type. View type 0 marks a real order row, and the int
 * constructor builds marker rows such as the type 1 entry that ThreeOrderFragment appends at the
 * end of a list. Several getters read differently named fields: getCount returns size and getPrice
 * returns realPay. getOrderTime and getState always return empty strings.
 */
package com.welrerio.im.ui.order.adapter;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.response.smart.ThreeLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.order.SModifyState;
import com.welrerio.im.ui.order.holder.IViewHolder;

import java.util.List;

@Keep
public class ThreeLevelDetail implements IOrder, IViewHolder {

    public ThreeLevelDetail() {
    }

    /**
     * Creates a row that carries only a view type; ThreeOrderFragment.convert passes 1 for the row
     * that ends the list, and every data field keeps its default null or zero.
     */
    public ThreeLevelDetail(int type) {
        this.viewType = type;
    }

    private int viewType;
    public String adOrderNo;
    public String brandName;
    public String brandUrl;
    public String liveId;
    public String realPay;
    public String twoOrderNo;
    public String threeOrderNo;
    public String productName;
    public List<String> mainPic;
    public String model;
    public String size;
    public String productId;
    public String specification;
    /**
     * A value of 1 means size changes are allowed; isSupportModify maps any other value to
     * NO_SUPPORT.
     */
    public int supportChangeSize;
    public int orderStatusValue;//三级订单状态值
    public String orderStatusDesc;//订单状态描述
    public int productStatusValue;
    public String modelNo;
    public String threeOrderId;
    public String orderLineNo;
    public boolean operateDisable;
    public String operateDisableHints;
    public String clickedBehavior;//点击行为 modify_size修改码数  send_card发送卡片

    /**
     * 第三级订单响应
     *
     * @param detail
     */
    public ThreeLevelDetail(ThreeLevelOrderRes.OrderDetail detail) {
        // Rows built from a response always use view type 0, the ordinary order item.
        this.viewType = 0;
        this.adOrderNo = detail.adOrderNo;
        this.brandName = detail.brandName;
        this.brandUrl = detail.brandUrl;
        this.liveId = detail.liveId;
        this.realPay = detail.realPay;
        this.twoOrderNo = detail.twoOrderNo;
        this.threeOrderNo = detail.threeOrderNo;
        this.productName = detail.productName;
        // This assigns the response's list reference, so the row and the response share one list.
        this.mainPic = detail.mainPic;
        this.model = detail.model;
        this.size = detail.size;
        this.productId = detail.productId;
        this.specification = detail.specification;
        this.supportChangeSize = detail.supportChangeSize;
        this.orderStatusValue = detail.orderStatusValue;
        this.orderStatusDesc = detail.orderStatusDesc;
        this.productStatusValue = detail.productStatusValue;
        this.modelNo = detail.modelNo;
        this.threeOrderId = detail.threeOrderId;
        this.orderLineNo = detail.orderLineNo;
        this.operateDisable = detail.operateDisable;
        this.operateDisableHints = detail.operateDisableHints;
        this.clickedBehavior = detail.clickedBehavior;
    }


    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getBrandUrl() {
        return brandUrl;
    }

    @Override
    public String getCount() {
        // Returns the size field, not a number of items.
        return size;
    }

    /**
     * 商品名称
     */
    @Override
    public String getDesc() {
        return productName;
    }

    /**
     * 获取主图第一张图作为展示
     */
    @Override
    public String getFirstProductUrl() {
        // A null or empty image list gives an empty string, so callers never get null here; with
        // three images, the first one is used.
        if (getMoreImages() == null || getMoreImages().isEmpty()) {
            return "";
        } else {
            return getMoreImages().get(0);
        }
    }

    /**
     * 订单层级
     */
    @Override
    public int getLevel() {
        return 3;
    }

    @Override
    public List<String> getMoreImages() {
        return mainPic;
    }

    @Override
    public String getOperateDisableHints() {
        return operateDisableHints;
    }

    /**
     * 第三级订单号
     */
    @Override
    public String getOrderNo() {
        return threeOrderNo;
    }

    @Override
    public int getOrderSource() {
        // Third-level rows carry no order source or order time, so these getters report 0 and an
        // empty string.
        return 0;
    }

    @Override
    public String getOrderTime() {
        return "";
    }

    @Override
    public String getPrice() {
        return realPay;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    /**
     * 订单状态
     */
    @Override
    public String getState() {
        // Always empty; the status for these rows is held in orderStatusDesc and orderStatusValue
        // instead.
        return "";
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * 是否是单品
     */
    @Override
    public boolean isSingle() {
        // True for a null list, an empty list or a list with one image; a list of two or more
        // pictures, such as [a, b], counts as not single.
        if (mainPic == null || mainPic.isEmpty() || mainPic.size() < 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int isSupportModify() {
        // Normalises the raw flag: 1 maps to SUPPORT (1), and 0, 2 or any other value maps to
        // NO_SUPPORT (0).
        return supportChangeSize == 1 ? SModifyState.SUPPORT : SModifyState.NO_SUPPORT;

    }
}
