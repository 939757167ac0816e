/*
 * Serializable satisfaction feedback request for a single message, carrying akid, merchant code,
 * feedback value, location type and the current web channel.
 */
package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class RobotChatMessageSatisfactionV2Req implements Serializable {
    public String akid;
    public int webChannel;
    public String merchantCode;
    public String messageId;
    public int feedback;//	information	否	1 反馈值 满意 0; 解决了 1; 未解决 2；不满意 3
    public int locationType;//	information	否	1 接入地区，1 = 中文环境（默认），0 = 英文环境

    /**
     * Every field is supplied by the caller except webChannel, which is read from APIService once.
     * A reused instance therefore keeps the channel current at its creation.
     */
    public RobotChatMessageSatisfactionV2Req(String akid, String merchantCode, String messageId, int feedback, int locationType) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.messageId = messageId;
        this.feedback = feedback;
        this.locationType = locationType;
    }
}
