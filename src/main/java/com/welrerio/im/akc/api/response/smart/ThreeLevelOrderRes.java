/*
 * One page of line-level order results: a list of OrderDetail entries plus totalPage. Each entry
 * describes a single item with its product, model, size, status and payment, and links back to its
 * two- and three-level order numbers.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ThreeLevelOrderRes implements Serializable {
    public List<OrderDetail> list;
    public int totalPage;

    /**
     * Every field is public and optional, so any of them may be null or zero when absent.
     */
    public static class OrderDetail {
        public String adOrderNo;
        public String brandName;
        public String brandUrl;
        public String clickedBehavior;
        public String liveId;
        public List<String> mainPic;
        public String model;
        public String modelNo;
        /**
         * Paired with operateDisableHints. supportChangeSize, further down, is an int rather than
         * a boolean.
         */
        public boolean operateDisable;
        public String operateDisableHints;
        public String orderLineNo;
        public String orderStatusDesc;
        public int orderStatusValue;
        public String productId;
        public String productName;
        public int productStatusValue;
        public String realPay;
        public String size;
        public String specification;
        public int supportChangeSize;
        /**
         * threeOrderId and threeOrderNo are separate fields, matching the split that
         * RespAsOrderCardInfo also keeps.
         */
        public String threeOrderId;
        public String threeOrderNo;
        public String twoOrderNo;
    }
}
