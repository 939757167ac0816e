/*
 * A lottery task used when creating a lottery, which can be passed through an Android Parcel; the
 * Parcel constructor and writeToParcel must use the same field order.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 创建抽奖任务的创建实体类
 */
@Keep
public class LiveLotteryCreateTaskEntity implements Parcelable {
    public String taskKey;      // 任务类型
    public String taskValue;    // 具体值
    public String taskDesc;     // 任务描述

    /**
     * No-arg constructor for building a task in code; all three fields start null.
     */
    public LiveLotteryCreateTaskEntity() {
    }

    /**
     * Reads taskKey, taskValue and taskDesc in exactly the order writeToParcel writes them;
     * changing the order on one side only would swap values on read.
     */
    public LiveLotteryCreateTaskEntity(Parcel in) {
        taskKey = in.readString();
        taskValue = in.readString();
        taskDesc = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskKey);
        dest.writeString(taskValue);
        dest.writeString(taskDesc);
    }

    /**
     * Factory the Parcelable framework uses to rebuild single instances and arrays of this type.
     */
    public static final Creator<LiveLotteryCreateTaskEntity> CREATOR = new Creator() {
        @Override
        public LiveLotteryCreateTaskEntity createFromParcel(Parcel source) {
            return new LiveLotteryCreateTaskEntity(source);
        }

        @Override
        public LiveLotteryCreateTaskEntity[] newArray(int size) {
            return new LiveLotteryCreateTaskEntity[size];
        }
    };
}
