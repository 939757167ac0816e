/*
 * Queue notice for a customer-service group, carrying the waiting count both as display text and
 * as a separate integer; the description is a fixed label.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 发送人工客服排队
 */
@Keep
@SuppressWarnings("unused")
public class CustomerServiceWaitBody implements IBody, Serializable {

    /**
     * 人工客服群组Id
     */
    public String csGroupId;

    /**
     * 展示出来的等待人数
     */
    public String waitNum;

    /**
     * 真实等待人数
     */
    public int realWaitNum;

    @Override
    public String getDescription() {
        return "[转接人工客服]";
    }
}
