/*
 * Carries the data for creating a lottery: prize name and count, live id, task template name, and
 * the task and exclusion lists.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 创建抽奖初始model
 */
@Keep
public class LiveLotteryCreateInfoEntity {
    public String awardName;        // 奖品名称
    public int awardInitNum;        // 奖品数
    public String liveNo;           // 直播Id
    public String taskTemplateEnum; // 任务模板名称
    public ArrayList<LiveLotteryCreateTaskEntity> taskList;            // 任务列表
    public ArrayList<LiveLotteryCreateExcludeEntity> rewardExcludeList;    // 排除列表

    /**
     * Sets every field to an empty string, zero or a new empty list, so a freshly built instance
     * has no null fields and the lists can be appended to directly.
     */
    public LiveLotteryCreateInfoEntity() {
        awardName = "";
        awardInitNum = 0;
        liveNo = "";
        taskTemplateEnum = "";
        taskList = new ArrayList<>();
        rewardExcludeList = new ArrayList<>();
    }
}
