package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

/**
 * 问卷调查入参
 * 支持自定义反馈
 */
@Keep
public class RobotChatSatisfactionReq implements Serializable {
    public int locationType;//integer 是 接入地区，1 = 中文环境（默认），0 = 英文环境
    public String akid;//string 是 akid
    public int webChannel;
    public String merchantCode;//string 是 商户号
    /**
     * An array of values, unlike the single int feedback of the per-message satisfaction requests.
     * The array is stored as passed, not copied.
     */
    public String[] feedback; //是	 反馈值
    public String customFeedback;// string 否 自定义文本

    public RobotChatSatisfactionReq(int locationType, String akid, String merchantCode,
                                    String[] feedback, String customFeedback) {
        this.locationType = locationType;
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.feedback = feedback;
        this.customFeedback = customFeedback;
    }
}
