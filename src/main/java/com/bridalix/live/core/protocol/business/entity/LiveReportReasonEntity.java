/*
 * One report reason option, with a client-side _chosen flag read and written through isChosen and
 * setChosen.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 举报的原因列表
 */
@Keep
public class LiveReportReasonEntity {
    public int reportReasonCode;
    public String reportReason;
    public String reportReasonRemark;

    public boolean _chosen;

    public boolean isChosen() {
        return _chosen;
    }

    public void setChosen(boolean chosen) {
        this._chosen = chosen;
    }
}
