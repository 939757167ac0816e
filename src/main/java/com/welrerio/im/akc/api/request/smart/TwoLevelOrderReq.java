package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class TwoLevelOrderReq implements Serializable {
    public int locationType;// 否 int 是 接入地区 1：中文环境，0：英文环境
    /**
     * Boxed Integer, so it can be sent as null, unlike the int fields.
     */
    public Integer orderStatus;// 否 Integer 是 订单状态编号 0-手术预约 2-返厂维修 1-上门维修
    public String akid; // 否 String 否 akid （作为云业务接入渠道android必须传，ios不传）
    public int webChannel;
    public int pageSize;// 是	20	int true 页面大小
    public int pageNum;// 是	1	int true	页码
    /**
     * The only constructor always overwrites this initializer, so the default of 1 never survives
     * construction.
     */
    public int orderSource = 1;//售后二级分类订单接口区分入口：orderSource=1  另一接口区分订单售后入口：orderSource=2

    public TwoLevelOrderReq(int locationType, Integer orderStatus, String akid, int pageSize, int pageNum, int orderSource) {
        this.locationType = locationType;
        this.orderStatus = orderStatus;
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.orderSource = orderSource;
    }
}
