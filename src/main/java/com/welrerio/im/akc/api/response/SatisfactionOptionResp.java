package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;

import java.io.Serializable;
import java.util.List;

/**
 * The satisfaction options of a customer-service session; evaluateDetail is set once the user has
 * submitted an evaluation.
 */
@Keep
public class SatisfactionOptionResp implements Serializable {
    public String headline;
    public String subhead;
    public List<SatisfactionOptionBody.EvaluationOption> evaluateOptions;
    public EvaluateDetail evaluateDetail;

    @Keep
    public static class EvaluateDetail implements Serializable {
        public int score;
        public int isSolved;
        public List<String> reasons;
    }
}
