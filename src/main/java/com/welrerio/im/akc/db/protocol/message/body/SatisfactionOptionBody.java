/*
 * Satisfaction survey message holding its rating options in evaluateOptions, where option star-1
 * describes a rating of star. It also keeps answer state, namely isSubmit, resolved, star,
 * selectLabels and selectIndex, which all start unanswered. Helpers report whether any options
 * exist, the largest reason count across the options, and the text for the current star.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.basic.protocol.IEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务满意度评价
 */
@Keep
public class SatisfactionOptionBody implements IBody, IEvent {

    public static final String CHAT = "，";
    public String sid;
    public String messageId;
    public String uid;
    public String gid;
    public String csid;
    public String headline;
    public String subhead;
    public List<EvaluationOption> evaluateOptions;
    public long timeat;

    public boolean isSubmit = false;
    /**
     * Starts at -1, the same default as EvaluateDetail.isSolved.
     */
    public int resolved = -1;
    //评价标签
    public String selectLabels = "";
    public int star = 0;
    public List<Integer> selectIndex = new ArrayList<>();

    /**
     * The options list starts empty rather than null, so isValidOption returns false until options
     * are filled in.
     */
    public SatisfactionOptionBody() {
        evaluateOptions = new ArrayList<>();
    }

    @SuppressWarnings("all")
    public static class EvaluationOption {
        //满意描述
        public String satisfaction;

        //满意标签
        public List<String> reasons;

        //是否带评分选项
        public boolean score;
    }

    @SuppressWarnings("all")
    public static class EvaluateDetail {
        public int isSolved = -1;
        //评分
        public int score;
        public List<String> reasons;
    }

    @Override
    public String getDescription() {
        return "[邀请评价]";
    }

    /**
     * Scans all options and ignores null reason lists: options with 2, 5 and 3 reasons give 5, and
     * no options give 0.
     */
    public int getMaxReasonCount() {
        int maxReasonCount = 0;
        if (evaluateOptions == null || evaluateOptions.isEmpty()) {
            return maxReasonCount;
        }

        for (EvaluationOption evaluateOption : evaluateOptions) {
            if (evaluateOption.reasons != null && evaluateOption.reasons.size() > maxReasonCount) {
                maxReasonCount = evaluateOption.reasons.size();
            }
        }

        return maxReasonCount;
    }

    public boolean isValidOption() {
        if (evaluateOptions == null || evaluateOptions.isEmpty()) {
            return false;
        }
        return true;
    }

    public String parseRatingAppraise() {
        if(evaluateOptions == null){
            return "";
        }

        // star is a 1-based rating: star 3 reads option index 2, and a star past the last option
        // yields an empty string.
        if (star - 1 >= evaluateOptions.size()) {
            return "";
        }

        //点击满意星星反馈对应的满意度文案
        return evaluateOptions.get(star - 1).satisfaction;
    }
}
