/*
 * Holds the lottery conditions being set up, a task list and an exclusion list, and carries them
 * through a Parcel. The two lists are written and read back as typed lists in the same order.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveLotteryCreateConditionsEntity implements Parcelable {

    /**
     * Starts empty, but the Parcel constructor replaces both lists, and a list written as null
     * comes back null.
     */
    public ArrayList<LiveLotteryCreateTaskEntity> taskList = new ArrayList<>();
    public ArrayList<LiveLotteryCreateExcludeEntity> rewardExcludeList = new ArrayList<>();

    public LiveLotteryCreateConditionsEntity(){

    }
    /**
     * Reads taskList before rewardExcludeList, matching writeToParcel; swapping them would decode
     * each list with the other's CREATOR.
     */
    public LiveLotteryCreateConditionsEntity(Parcel in) {
        taskList = in.createTypedArrayList(LiveLotteryCreateTaskEntity.CREATOR);
        rewardExcludeList = in.createTypedArrayList(LiveLotteryCreateExcludeEntity.CREATOR);
    }

    public static final Creator<LiveLotteryCreateConditionsEntity> CREATOR = new Creator<LiveLotteryCreateConditionsEntity>() {
        @Override
        public LiveLotteryCreateConditionsEntity createFromParcel(Parcel in) {
            return new LiveLotteryCreateConditionsEntity(in);
        }

        @Override
        public LiveLotteryCreateConditionsEntity[] newArray(int size) {
            return new LiveLotteryCreateConditionsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor: tasks first, then exclusions.
        dest.writeTypedList(taskList);
        dest.writeTypedList(rewardExcludeList);
    }

}
