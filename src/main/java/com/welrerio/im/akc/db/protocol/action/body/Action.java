/*
 * Holds one action record: an id, a business code, a JSON payload string, an operation time and a
 * duplicate flag. It decodes the payload into a typed body on demand. The IAction methods delegate
 * to the JavaBean getters, so either name returns the same field.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.action.BussId;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.IAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

@Keep
public class Action implements Serializable, IEvent, IAction {
    private static final String TAG = "Action";

    private int id;
    /**
     * When parsed from JSON, either businessID or businessId is accepted as the key.
     */
    @BussId
    @JSONField(name = "businessID", alternateNames = {"businessId"}, ordinal = 1, serialize = true)
    private int businessID;
    /**
     * Parsing accepts playLoad or payload as the key, and the field keeps the raw JSON text that
     * getBodyOf decodes.
     */
    @JSONField(name = "playLoad", alternateNames = {"payload"}, ordinal = 1, serialize = true)
    private String playLoad;

    private Date operateTime;

    private boolean isDup;

    @Override
    public int getId() {
        return id;
    }

    public int getBusinessID() {
        return businessID;
    }

    @Override
    public int getBusinessId() {
        return getBusinessID();
    }

    @Override
    public boolean getDup() {
        return isDup();
    }

    @Override
    public String getPayload() {
        return getPlayLoad();
    }

    public String getPlayLoad() {
        return playLoad;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public boolean isDup() {
        return isDup;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public void setPlayLoad(String playLoad) {
        this.playLoad = playLoad;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public void setDup(boolean dup) {
        isDup = dup;
    }

    /**
     * Returns null when the payload is null or empty, or when parsing into tClass throws. A
     * failure is logged with the class name and not rethrown, so callers must check for null.
     */
    @Override
    public <T> T getBodyOf(Class<T> tClass) {
        try {
            if (!TextUtils.isEmpty(getPlayLoad())) {
                return JSON.parseObject(getPlayLoad(), tClass);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, new StringBuilder("getBodyOf, class:").append(tClass.getName()).toString(), e);
        }
        return null;
    }
}
