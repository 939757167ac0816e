/*
 * Plain holder that pairs a business id with the time an operation happened, plus a long id marked
 * with the ObjectBox @Id annotation.
 */
package com.welrerio.im.akc.db.entity;

import androidx.annotation.Keep;

import io.objectbox.annotation.Id;

import java.util.Date;

@Keep
public class Action {

    /** 自动 */
    @Id
    private long id;

    /** 业务 ID */
    private int businessID;

    /** 操作时间 */
    private Date operateTime;

    public int getBusinessID() {
        return businessID;
    }

    public long getId() {
        return id;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }
}
