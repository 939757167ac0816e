/*
 * Holds the product data shown on a share: names, images, size and design text, prices, stock and
 * schedule fields, a label and time stamps. Almost every member is a stored field with a plain
 * getter and setter; the one computed method, isPOP, derives a flag from status and scheduleType
 * rather than storing it. Prices are split across types: price, savePrice and tagPrice are ints,
 * addPrice is a double and priceDesc is text, so callers must read the one they need without
 * assuming conversion between them.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 商品详情实体
 */
public class ShareProductInfoVO implements Serializable {
    /**
     * 合买标签
     */
    private boolean isCombination;
    /**
     * 是否已经转售标记
     */
    private boolean isForwardOutOfStock;
    /**
     * 合买人数
     */
    private int combinationNum;

    /**
     * 商品名称
     */
    private String productName;
    /**
     * 一级详情页banner地址
     */
    private String productFloorImage;
    /**
     * 转售出价
     */
    private double addPrice;
    /**
     * 商品信息
     */
    private String formatDesc;
    /**
     * 尺码
     */
    private String sizeDesc;
    /**
     * 选中设计
     */
    private String designDesc;
    /**
     * 设计选中件数
     */
    private String designNumDesc;
    /**
     * 优惠券合并后金额
     */
    private int price;
    /**
     * 铺货商品价格
     */
    private String priceDesc;
    /**
     * 节省金额
     */
    private int savePrice;
    /**
     * 加价换购类型 1:换同款、2:换相同档次商品、3:同商品补差
     */
    private int addPriceType;
    /**
     * 卖点描述
     */
    private String sellingPoint;
    /**
     * 标签
     */
    private ProductLabelVO label;
    /**
     * 是否支持转售
     */
    private Boolean isForward;
    /**
     * 商品状态
     */
    private int status;
    /**
     * 商品标题
     */
    private String titleDesc;
    /**
     * 商品库存唯一标识
     */
    private String viewSerialNum;

    /**
     * 商品缩略图
     */
    private String productLogo;

    /**
     * 谷重过期预售尺码过滤信息
     * 例：78/80/84 默认全选
     * <p>
     * 新增转达二维码 谷重预售临近,显示尺码信息
     */
    private String sizeFilterDesc;

    /**
     * Undocumented text field kept beside timeMessage; the two are set and read independently.
     */
    private String normalTimeMessage;
    /**
     * 过期预售添加时间判断
     */
    private String timeMessage;
    /**
     * Read by isPOP, where the value 3 combined with status 2 yields true; defaults to 0.
     */
    private int scheduleType;
    /**
     * 用于表示实际开枪时间 long时间戳
     */
    private long startTime;
    /**
     * 用于表示结束时间 long时间戳
     */
    private long endTime;
    /**
     * 桐城商品标签原价
     */
    private int tagPrice;

    /**
     * Returns the int as stored; no conversion to the double used by addPrice happens here.
     */
    public int getTagPrice() {
        return tagPrice;
    }

    public double getAddPrice() {
        return addPrice;
    }

    public int getAddPriceType() {
        return addPriceType;
    }

    public int getCombinationNum() {
        return combinationNum;
    }

    public String getDesignDesc() {
        return designDesc;
    }

    public String getDesignNumDesc() {
        return designNumDesc;
    }

    public String getFormatDesc() {
        return formatDesc;
    }

    /**
     * Returns the boxed Boolean, which is null until setForward is called, so assigning it to a
     * boolean without a null check throws NullPointerException. The get prefix (not is) means the
     * bean property is 'forward'.
     */
    public Boolean getForward() {
        return isForward;
    }

    /**
     * Returns the ProductLabelVO reference itself, so changes made through it show up in this
     * object.
     */
    public ProductLabelVO getLabel() {
        return label;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getProductFloorImage() {
        return productFloorImage;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public String getProductName() {
        return productName;
    }

    public int getSavePrice() {
        return savePrice;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    /**
     * Also read by isPOP, so changing the stored status through setStatus changes that result.
     */
    public int getStatus() {
        return status;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public String getViewSerialNum() {
        return viewSerialNum;
    }

    /**
     * Primitive flags, unlike isForward, so they read false when never set.
     */
    public boolean isCombination() {
        return isCombination;
    }

    public boolean isForwardOutOfStock() {
        return isForwardOutOfStock;
    }

    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }

    public void setAddPriceType(int addPriceType) {
        this.addPriceType = addPriceType;
    }

    public void setCombination(boolean combination) {
        isCombination = combination;
    }

    public void setCombinationNum(int combinationNum) {
        this.combinationNum = combinationNum;
    }

    public void setDesignDesc(String designDesc) {
        this.designDesc = designDesc;
    }

    public void setDesignNumDesc(String designNumDesc) {
        this.designNumDesc = designNumDesc;
    }

    public void setFormatDesc(String formatDesc) {
        this.formatDesc = formatDesc;
    }

    public void setForward(Boolean forward) {
        isForward = forward;
    }

    public void setForwardOutOfStock(boolean forwardOutOfStock) {
        isForwardOutOfStock = forwardOutOfStock;
    }

    public void setLabel(ProductLabelVO label) {
        this.label = label;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductFloorImage(String productFloorImage) {
        this.productFloorImage = productFloorImage;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSavePrice(int savePrice) {
        this.savePrice = savePrice;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagPrice(int tagPrice) {
        this.tagPrice = tagPrice;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public void setViewSerialNum(String viewSerialNum) {
        this.viewSerialNum = viewSerialNum;
    }

    /**
     * Free text such as the doc example 78/80/84; no splitting or parsing is done here.
     */
    public String getSizeFilterDesc() {
        return sizeFilterDesc;
    }

    public void setSizeFilterDesc(String sizeFilterDesc) {
        this.sizeFilterDesc = sizeFilterDesc;
    }

    public String getTimeMessage() {
        return timeMessage;
    }

    public void setTimeMessage(String timeMessage) {
        this.timeMessage = timeMessage;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * True only when status is 2 and scheduleType is 3. Example: status 2 with scheduleType 3
     * gives true; status 2 with scheduleType 1, or a fresh object with both at 0, gives false.
     * Either setter can flip the result since nothing is cached; it is unrelated to QRInfoVO's
     * stored isPop flag.
     */
    public boolean isPOP() {
        return this.status == 2 && this.scheduleType == 3;
    }

    public String getNormalTimeMessage() {
        return normalTimeMessage;
    }

    public void setNormalTimeMessage(String normalTimeMessage) {
        this.normalTimeMessage = normalTimeMessage;
    }

    /**
     * startTime and endTime are primitive longs, so an unset value reads 0 rather than null;
     * nothing here checks that endTime follows startTime.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
