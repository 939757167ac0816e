/*
 * Holds the lottery list response and merges its three optional id sources into one ordered id
 * list, with a null-safe accessor for the unjoined task list.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网络结果实体-列表
 */
@Keep
public class LiveLotteryListEntity {
    public String joinRewardId;         // 参与的抽奖id，没有为null
    public String rewardId;             // 未参与的抽奖id，没有为null
    public String[] noAddressRewardId;  // 无地址抽奖id数组，没有为null

    public List<LiveLotteryTaskEntity> taskList;    // 未参与的抽奖任务列表

    /**
     * Builds a new list: joinRewardId, then rewardId, each only if non-empty, then every
     * noAddressRewardId entry as-is, without filtering or de-duplication. For example, join "A",
     * rewardId null and array ["B","C"] give [A, B, C].
     */
    public ArrayList<String> _getList() {
        if (!_hasRewardExist()) {
            return new ArrayList<>();
        }

        ArrayList<String> res = new ArrayList<>();
        if (!TextUtils.isEmpty(joinRewardId)) res.add(joinRewardId);
        if (!TextUtils.isEmpty(rewardId)) res.add(rewardId);
        if (noAddressRewardId != null) res.addAll(Arrays.asList(noAddressRewardId));
        return res;
    }

    /**
     * True if any id source is present: a non-empty array, or a non-empty rewardId or
     * joinRewardId.
     */
    public boolean _hasRewardExist() {
        return (noAddressRewardId != null && noAddressRewardId.length > 0) ||
            !TextUtils.isEmpty(rewardId) ||
            !TextUtils.isEmpty(joinRewardId);
    }

    public boolean _noAddressRewardExist() {
        return noAddressRewardId != null && noAddressRewardId.length > 0;
    }

    /**
     * Returns the field list itself when it is set, so changes to the result change this entity;
     * on null it returns a new empty list that is not stored.
     */
    public List<LiveLotteryTaskEntity> _getNotJoinLotteryTaskList() {
        return this.taskList == null ? new ArrayList<>() : this.taskList;
    }
}
