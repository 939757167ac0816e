package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷调查1.0版本入参
 */
@Keep
public class RobotChatMessageSatisfactionV1Req implements Serializable {
    public String akid;  //是	string	否	akid
    public String merchantCode; //是	string	否	商户号
    public String messageId; //是	!42!_"5972"	string	否	消息ID
    public String customFeedback;// 是 "九成新"  string 否 自定义文本
    public int feedback;//是	1 integer 否	 反馈值 - 未选择 0; 满意 1; 一般 2; 不满意 3
    public int locationType;// 否 0 integer 否 接入地区，1 = 中文环境（默认），0 = 英文环境
    /**
     * Field initializer, so webChannel is read from APIService in either constructor, before the
     * constructor body runs.
     */
    public int webChannel = APIService.getInstance().getWebChannel();
    public List<String> opinionList; //""	否

    public RobotChatMessageSatisfactionV1Req() {
    }

    /**
     * Leaves customFeedback, locationType and opinionList unset. locationType stays 0 unless the
     * caller assigns it.
     */
    public RobotChatMessageSatisfactionV1Req(String akid, String merchantCode, String messageId, int feedback) {
        this();
        this.akid = akid;
        this.merchantCode = merchantCode;
        this.messageId = messageId;
        this.feedback = feedback;
    }
}
