package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 红包
 * String redPacketId;    // 红包id
 * long expireTime;   // 过期时间戳
 * int vipLevel;    // 发红包的人vip等级
 * String agentCode;    // 发红包的人agencode
 * String amount;    // 红包金额
 * int redPacketState;    // 红包是否领取 0-未领取；1-已领取；2-已退回
 */
@Keep
@SuppressWarnings("unused")
public class RedPacketBody implements IBody, Serializable {

    public String redPacketId;    // 红包id
    public long expireTime;   // 过期时间戳
    public int vipLevel;    // 发红包的人vip等级
    public String agentCode;    // 发红包的人agencode

    /**
     * amount and redPacketState are kept out of JSON in both directions, so they hold only values
     * set locally after parsing.
     */
    @JSONField(deserialize = false, serialize = false)
    public String amount;    // 红包金额
    @JSONField(deserialize = false, serialize = false)
    public int redPacketState;    // 红包是否领取 0-未领取；1-已领取；2-已退回

    /**
     * Fixed label. The other fields are not part of it.
     */
    @Override
    public String getDescription() {
        return "[红包]";
    }
}
