/*
 * Two-level order detail card that implements IOrder directly over its JSON fields. Product images
 * are stored as a list of Image wrappers. The accessors rebuild a plain URL list from it on each
 * call, and that list decides the first image, the extra images and whether the card counts as
 * single. Brand logo, activity name, status text and amount fill the brand URL, description, state
 * and price slots. Level is fixed at 2 and modification support at 0.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情消息体
 * <p>
 * ```
 * //订单详情-兼容线上
 * {
 * "adOrderNo": 1270527527003316224,
 * "twoOrderNo": 10521,
 * "activityName": "活动名称",
 * "brandLogo": "品牌名称",
 * "brandName": "品牌标志",
 * "amount": "￥40.00",
 * "orderStatusDesc": "待支付",
 * "products": [
 * {
 * "image": "产品图片1",
 * "type": "2位图,以后需要的话可以结构化传输"
 * }, {
 * "image": "https://images.example/image/product1.png",
 * "type": 2
 * }],
 * "orderTime": "2018-11-27 13:28:43",
 * "count": "1",
 * "inputOrderSource": 1,//1-话费 2-电商
 * "orderSource": 1,//订单来源 1-购物车 2-订单填入 3-拼团
 * }
 * ```
 */
@Keep
public class BizTwoOrderDetailBody implements IBizBody, IOrder, Serializable {

    /**
     * Envelope type CustomBody<BizTwoOrderDetailBody>. The anonymous TypeReference keeps the type
     * argument so fastjson can build bizBody.
     */
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<BizTwoOrderDetailBody>>() {
    }.getType();

    public String twoOrderNo;//二级订单
    public String adOrderNo;//广告订单
    public String orderStatusDesc;//订单状态
    public String brandName;// 品牌名
    public String amount;// 金额
    public String brandLogo;// 品牌logo
    public String activityName;// 活动名称
    public List<Image> products;// 产品
    public String orderTime;// 下单时间
    public int count;// 产品数量

    public int inputOrderSource;//订单填入业务线 1-话费 2-电商 3-游戏 4-预约试驾 5-机票
    public int orderSource;//订单来源 1-购物车 2-订单填入 3-拼团

    /**
     * Leaves every field unset, products included; getImages treats a null products list as having
     * no images.
     */
    public BizTwoOrderDetailBody() {
    }

    public BizTwoOrderDetailBody(String twoOrderNo, String adOrderNo, String orderStatusDesc,
                                 String brandName, String amount, String brandLogo,
                                 String activityName, List<String> images,
                                 String orderTime, int count, int inputOrderSource, int orderSource) {
        this.twoOrderNo = twoOrderNo;
        this.adOrderNo = adOrderNo;
        this.orderStatusDesc = orderStatusDesc;
        this.brandName = brandName;
        this.amount = amount;
        this.brandLogo = brandLogo;
        this.activityName = activityName;
        // products is always a new list here, so a null or empty images argument yields an empty
        // list, not null. Each URL is wrapped in order, so ["a","b"] becomes two Image entries.
        this.products = new ArrayList<>();
        if(images != null && !images.isEmpty()) {
            for(String image : images) {
                this.products.add(new Image(image));
            }
        }
        this.orderTime = orderTime;
        this.count = count;
        this.inputOrderSource = inputOrderSource;
        this.orderSource = orderSource;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getLevel() {
        return 2;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getOrderNo() {
        return this.twoOrderNo;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getOrderSource() {
        return orderSource;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getDescription() {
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
        // The brand URL slot is filled from brandLogo; brandName is reported separately.
        return brandLogo;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getDesc() {
        return activityName;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getSpecification() {
        return "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public List<String> getMoreImages() {
        return getImages();
    }

    @JSONField(deserialize = false, serialize = false)
    private List<String> getImages() {
        // Builds a fresh URL list from products on each call, keeping their order and any null
        // image values. Null or empty products give an empty list.
        List<String> images = new ArrayList<>();
        if (products != null && !products.isEmpty()) {
            for (Image item : products) {
                images.add(item.image);
            }
        }
        return images;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getFirstProductUrl() {
        // A first URL is returned only when there is exactly one image: one image "a.png" gives
        // "a.png", while zero or two images give "".
        return getImages().size() == 1 ? getImages().get(0) : "";
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isSingle() {
        // True when there are fewer than two images: 0 or 1 gives true, 2 gives false.
        return getMoreImages().isEmpty() || getMoreImages().size() < 2;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getState() {
        return orderStatusDesc;
    }

    @Override
    public String getCount() {
        // Converts the stored int, so 3 gives "3" and an unset count gives "0".
        return String.valueOf(count);
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getPrice() {
        return amount;
    }

    @Override
    public String getOrderTime() {
        return orderTime;
    }

    @JSONField(deserialize = false, serialize = false)
    @Override
    public int isSupportModify() {
        // 0 here, against -1 in the service-order and modify-order cards.
        return 0;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getOperateDisableHints() {
        return "";
    }

    @Keep
    public static class Image implements Serializable {
        public String image;

        public Image() {
        }

        public Image(String image) {
            this.image = image;
        }
    }
}
