/*
 * One lottery task, with its type, target value, current progress and a boolean status flag.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 抽奖任务
 */
@Keep
public class LiveLotteryTaskEntity {
    public String taskDesc;         // 描述文字
    public String taskKey;          // 任务类型
    public String taskValue;        // 任务值
    public int taskCurrentValue;    // 任务的当前进度

    // 任务状态
    public boolean taskStatus;
}
