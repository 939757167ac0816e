/*
 * One page of order-level results: a list of OrderDetail entries and totalPage. Each entry gives
 * an order number, merchant, brand, time, product count, product pictures, amount paid and status
 * text.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class TwoLevelOrderRes implements Serializable {
    public List<OrderDetail> list;
    public int totalPage;

    /**
     * Shares twoOrderNo, adOrderNo and liveId with the line entries in ThreeLevelOrderRes, so an
     * entry here can be matched to its lines by twoOrderNo.
     */
    public static class OrderDetail {
        public String activityName;
        public String adOrderNo;
        public String brandName;
        public String brandUrl;
        public int inputOrderSource;
        public String liveId;
        public String merchantCode;
        public String merchantName;
        public int orderSource;
        public String orderTime;
        public int productCount;
        public List<String> productPic;
        public String realPay;
        public String statusDoc;
        public String twoOrderNo;
    }
}
