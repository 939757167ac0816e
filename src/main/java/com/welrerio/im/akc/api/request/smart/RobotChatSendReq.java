package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class RobotChatSendReq implements Serializable {

    public String akid; //是	string	否	akid
    public int webChannel;
    public String merchantCode; //是	string	否	商户号
    public int locationType;// 否 0 integer 否 接入地区，1 = 中文环境（默认），0 = 英文环境
    /**
     * Left null by the constructor and not set anywhere in this class.
     */
    public Message message;


    public RobotChatSendReq(String akid, String merchantCode, int locationType) {
        this.akid = akid;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.merchantCode = merchantCode;
        this.locationType = locationType;
    }


    public static class Message {
        public int targetType;// 消息接收场景类型(机器人 = 2,人工 = 1) 是
        public String targerId; //消息接收 id 是
        public int payloadType;//负载类型(文本 = 1,结构体 = 2) 是
        /**
         * Declared Object, so payloadType is the only field telling text from structured content.
         */
        public Object payload; //负载 是
        public boolean isAtall;
    }
}
