package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.APIService;

import java.io.Serializable;

@Keep
public class SatisfactionSubmitReq implements Serializable {
    public String sessionId;
    /**
     * Enterprise gid
     */
    public String groupId;
    public String userAkId;
    public String staffAkId;

    /**
     * Stays -1 unless assigned. isSolved defaults to 0, which the comment below defines as
     * unresolved.
     */
    public int evaluationScore = -1;
    public String evaluationReason;
    /**
     * Is your question resolved 0: unresolved, 1: resolved
     */
    public int isSolved;
    /**
     * Web channel of the app
     */
    public int channel = APIService.getInstance().getWebChannel();
}
