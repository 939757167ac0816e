/*
 * One lottery exclusion rule: a key, an int value and a description, carried through a Parcel as
 * string, int, string.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveLotteryCreateExcludeEntity implements Parcelable {

    /**
     * 排斥项KEY
     */
    public String excludeKey;
    /**
     * 符合状态
     */
    public int excludeValue;

    /**
     * 描述官方文案
     */
    public String excludeDesc;

    public LiveLotteryCreateExcludeEntity(){

    }
    /**
     * Reads excludeKey, excludeValue and excludeDesc in that order; the int in the middle means a
     * mismatched order misreads every later field.
     */
    public LiveLotteryCreateExcludeEntity(Parcel in) {
        excludeKey = in.readString();
        excludeValue = in.readInt();
        excludeDesc = in.readString();
    }

    /**
     * Used by createTypedArrayList when LiveLotteryCreateConditionsEntity reads rewardExcludeList.
     */
    public static final Creator<LiveLotteryCreateExcludeEntity> CREATOR = new Creator<LiveLotteryCreateExcludeEntity>() {
        @Override
        public LiveLotteryCreateExcludeEntity createFromParcel(Parcel in) {
            return new LiveLotteryCreateExcludeEntity(in);
        }

        @Override
        public LiveLotteryCreateExcludeEntity[] newArray(int size) {
            return new LiveLotteryCreateExcludeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(excludeKey);
        dest.writeInt(excludeValue);
        dest.writeString(excludeDesc);
    }


}
