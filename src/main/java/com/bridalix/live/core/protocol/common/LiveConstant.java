/*
 * Groups annotation types that mark values by meaning: channel, environment, live type and status,
 * roles, lottery, sharing, beauty mode and error codes. None of them declares members or value
 * lists here, so they document intent without constraining any value.
 */
package com.bridalix.live.core.protocol.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveConstant {

    /**
     * 直播渠道
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveChannel {
    }

    /**
     * 直播接入方
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveAccessParty {
    }

    /**
     * 环境的枚举
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Environment {
    }

    /**
     * 直播类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveType {
    }

    /**
     * 直播状态
     */
    public @interface LiveStatus {
    }

    /**
     * 直播账户身份
     */
    public @interface LiveUserRole {
    }

    /**
     * 享店活动角色
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveXiangdianRole {
    }

    /**
     * 学院标签key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveSchoolTagKeys {
    }

    /**
     * 抽奖状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LotteryStatus {
    }

    /**
     * 抽奖任务类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LotteryTaskType {
    }

    /**
     * 抽奖活动状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LotteryActivityStatus {
    }

    /**
     * 直播分享业务类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveShareBizType {
    }

    /**
     * 分享权益
     */
    public @interface SharePermission {
    }

    /**
     * 美颜模式
     */
    public @interface LiveBeautyMode {
    }

    /**
     * 错误code
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrCode {
    }

}
