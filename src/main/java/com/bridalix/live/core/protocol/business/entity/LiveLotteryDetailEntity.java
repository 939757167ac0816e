/*
 * Holds one lottery's detail response and derives display values from it: the winner count, a
 * two-way status, and whether the current user is among the winners. That last check matches each
 * winner's user code against the user code from the settings router.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.live.core.protocol.MXLiveSettingsRouter;

import java.util.List;

/**
 * 网络结果实体-详情
 */
@Keep
public class LiveLotteryDetailEntity {
    public String rewardId;     // 当前显示的抽奖id
    public String rewardName;   // 抽奖名
    public String rewardNum;    // 奖品数
    public boolean hasAddress;  // 是否有收货地址
    public boolean hasJoin;     // 是否参与
    public int rewardStatus;    // 抽奖状态
    public List<LiveLotteryTaskEntity> taskList;            // 任务列表
    public List<LiveLotteryRewardEntity> rewardList;        // 获奖人列表

    /**
     * Returns 0 when the collection helper reports rewardList as empty, otherwise the list size.
     */
    public int _getRewardListCount() {
        return AkCollectionUtils.isCollectionEmpty(rewardList) ? 0 : rewardList.size();
    }

    /**
     * Maps the raw status to two values: 40 gives 2, and any other value gives 1 (for example 10
     * gives 1).
     */
    public int _getRewardStatus() {
        return rewardStatus == 40 ? 2 : 1;
    }

    public boolean _isRewardListEmpty() {
        return AkCollectionUtils.isCollectionEmpty(rewardList);
    }

    /**
     * False when there are no winners or the current user code is empty. Otherwise it scans the
     * winners, skips null entries, and returns true on the first one whose userCode equals the
     * current code.
     */
    public boolean _isMeInRewardList() {
        if (AkCollectionUtils.isCollectionEmpty(rewardList) ||
            TextUtils.isEmpty(MXLiveSettingsRouter.getInstance().getUserCode())) {
            return false;
        }

        for (LiveLotteryRewardEntity temp : rewardList) {
            if (temp != null &&
                TextUtils.equals(temp.userCode, MXLiveSettingsRouter.getInstance().getUserCode())
            ) {
                return true;
            }
        }
        return false;
    }
}
