/*
 * Result of a cover upload check: a pass flag and a reason text.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 封面上传验证实体
 */
@Keep
public class LiveCoverCheckResult {

         /*
            {"checkResult":true,reason"" }
         */
    public boolean checkResult;
    public String reason;

}
