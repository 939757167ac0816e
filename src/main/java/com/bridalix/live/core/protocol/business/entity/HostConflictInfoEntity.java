/*
 * Carries the rule-check result for starting a broadcast: a single flag saying whether the planned
 * time conflicts.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 开播对规则接口返回的数据
 */
@Keep
public class HostConflictInfoEntity  {
    /**
     * 是否有时间冲突
     */
    private boolean hasTimeConflict;

    public boolean isHasTimeConflict() {
        return hasTimeConflict;
    }

    public void setHasTimeConflict(boolean hasTimeConflict) {
        this.hasTimeConflict = hasTimeConflict;
    }
}
