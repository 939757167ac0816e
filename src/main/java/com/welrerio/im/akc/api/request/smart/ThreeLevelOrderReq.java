package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class ThreeLevelOrderReq implements Serializable {
    public int locationType; //否 int	是 接入地区 1：中文环境，0：英文环境
    public String twoOrderNo; //否 String 是 二级订单编号
    public String akid; //否 String 否 akid （作为云业务接入渠道android必须传，ios不传）
    /**
     * Kept as a String, unlike the int type codes used elsewhere.
     */
    public String type; //否 String 是
    public int webChannel;
    public int pageSize;// 是	20	int true 页面大小
    public int pageNum;// 是	1	int true	页码

    /**
     * Pagination as in TwoLevelOrderReq: pageNum 1 with pageSize 20 asks for the first 20 rows.
     */
    public ThreeLevelOrderReq(int locationType, String twoOrderNo, String akid, String type, int pageSize, int pageNum) {
        this.locationType = locationType;
        this.twoOrderNo = twoOrderNo;
        this.akid = akid;
        this.type = type;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }
}
