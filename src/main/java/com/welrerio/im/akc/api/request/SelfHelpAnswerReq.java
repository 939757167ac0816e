/*
 * Carries a single keyword for a self-help answer request.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SelfHelpAnswerReq implements Serializable {
    public String keyword;

    public SelfHelpAnswerReq() {
        super();
    }

    /**
     * The keyword is stored as given, with no null check.
     */
    public SelfHelpAnswerReq(String keyword) {
        super();
        this.keyword = keyword;
    }
}
