package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class RobotChatMessageHistoryReq implements Serializable {
    public int locationType;//integer 是 接入地区，1 = 中文环境（默认），0 = 英文环境
    public String akid;//string 是 akid
    public int webChannel;
    public String merchantCode;//string 是 商户号
    public int pageSize;// 是	20	int true 页面大小
    /**
     * With pageNum starting at 1 and pageSize 20, pageNum 3 covers records 41 to 60.
     */
    public int pageNum;// 是	1	int true	页码
    /**
     * A millisecond timestamp, hence long: 1471433400000 exceeds the int maximum of 2147483647.
     */
    public long endTime;//	否	1471433400000	long	false	历史结束时间戳，默认当前时间

    public RobotChatMessageHistoryReq(int locationType, String akid,
                                      String merchantCode, int pageSize, int pageNum, long endTime) {
        this.locationType = locationType;
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.endTime = endTime;
    }
}
