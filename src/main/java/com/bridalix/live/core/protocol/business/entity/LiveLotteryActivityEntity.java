/*
 * Describes a lottery activity: its task and exclusion lists plus optional reward and award info.
 * The status checks read rewardInfo.status and return false when rewardInfo is null. Status 0 or
 * 10 is not begun, 20 is in progress and 40 is drawn. Status 30 matches none of the three checks.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.AkCollectionUtils;

import java.util.ArrayList;

@Keep
public class LiveLotteryActivityEntity{

    public ArrayList<LiveLotteryCreateTaskEntity> taskList;
    public ArrayList<LiveLotteryCreateExcludeEntity> excludeList;
    public RewardAwardInfo rewardAwardInfo = null;
    public RewardInfo rewardInfo = null;

    /**
     * True only when AkCollectionUtils.isCollectionEmpty reports both taskList and excludeList as
     * empty.
     */
    public boolean _isNoDetailInfo(){
        return AkCollectionUtils.isCollectionEmpty(this.taskList) && AkCollectionUtils.isCollectionEmpty(this.excludeList);
    }

    public boolean _isIng(){
        return rewardInfo != null && rewardInfo.status == 20;
    }

    /**
     * Both 0 and 10 count as not begun, so each of the two first states in the status list
     * qualifies.
     */
    public boolean _isNotBegin(){
        return rewardInfo != null && (rewardInfo.status == 10 || rewardInfo.status == 0);
    }

    /**
     * Only status 40. A status-30 reward is neither in progress nor drawn.
     */
    public boolean _isOpened() {
        //已开奖
        return rewardInfo != null && rewardInfo.status == 40;
    }


    /**
     * Reward state read by the status checks of the outer class.
     */
    @Keep
    public static class RewardInfo{
        /**
         * 奖励活动ID
         */
        public String rewardId;
        /**
         * 奖励状态 0未开始 10未生效 20进行中【已生效】 30过期【已失效】 40已开奖
         */
        public int status;
        /**
         * 中奖人数
         */
        public int winNum;
        /**
         * 参赛人数
         */
        public int enrollNum;
        /**
         * 开奖时间
         */
        public long createTime;
    }

    /**
     * Award name with its current and initial quantities.
     */
    @Keep
    public static class RewardAwardInfo{
        /**
         * 奖品名称
         */
        public String awardName;
        /**
         * 奖品数量
         */
        public int awardNum;
        /**
         * 初始奖品数量
         */
        public int awardInitNum;
    }
}
