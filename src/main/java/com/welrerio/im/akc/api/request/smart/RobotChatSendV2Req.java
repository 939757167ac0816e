package com.welrerio.im.akc.api.request.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class RobotChatSendV2Req implements Serializable {
    public String akid; //是	string	否	akid
    /**
     * Fixed at 2 for every instance; no constructor changes it.
     */
    public int version = 2; //版本号 是
    public int webChannel;
    public String merchantCode; //是	string	否	商户号
    public int locationType;// 否 0 integer 否 接入地区，1 = 中文环境（默认），0 = 英文环境
    /**
     * Null after construction; nothing in this class sets it.
     */
    public Message message;


    public RobotChatSendV2Req(String akid, String merchantCode, int locationType) {
        this.locationType = locationType;
        this.webChannel = APIService.getInstance().getWebChannel();
        this.akid = akid;
        this.merchantCode = merchantCode;
    }


    public static class Message implements Serializable {
        public Payload payload;
    }

    public static class Payload implements Serializable {
        public int type; //消息类型//1，文本，2，计算按钮，3，计算列表，5计算任意文字按钮（可人工），7，计算任意文字按钮（只机器人），9，富文本，11，搜索列表，12，图文，13，快捷提问区 是
        public String messageId; //是	"!42!_"5972""	string	否	消息ID
        public String ext; // 是 "" string 否 扩展字段
        public String csGroupId;//是	"" string 否
        public Object body; //是	"" Objec 否
        /**
         * The no-argument constructor leaves every field null and type 0, for callers that fill
         * fields one by one.
         */
        public Payload() {
        }

        public Payload(int type, String messageId, String ext, String csGroupId, Object body) {
            this.type = type;
            this.messageId = messageId;
            this.ext = ext;
            this.csGroupId = csGroupId;
            this.body = body;
        }
    }
}
