/*
 * Describes one entrance configuration: type code, text, description, a default value and the
 * default value's type code. It can be parcelled, with the Parcel constructor reading fields in
 * the same order writeToParcel writes them: int, three strings, then int. Changing one side
 * without the other shifts every later field.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveShowEntranceConfigEntity implements Parcelable{
    /** 入口标识 10-类目；20-标签；30-筛选；40-中台 */
    public int entranceType;
    /** 入口名称描述 */
    public String entranceText;
    /** 入口描述，用于描述筛选的入口 */
    public String entranceDesc;
    /** 入口默认值 */
    public String defaultValue;
    /** 默认值类型; 10-ID；20-名称 */
    public int defaultValueType;

    public LiveShowEntranceConfigEntity() {
    }

    /**
     * Reads the two ints around the three strings in the exact order they were written.
     */
    public LiveShowEntranceConfigEntity(Parcel in) {
        entranceType = in.readInt();
        entranceText = in.readString();
        entranceDesc = in.readString();
        defaultValue = in.readString();
        defaultValueType = in.readInt();
    }

    public static final Creator<LiveShowEntranceConfigEntity> CREATOR = new Creator<LiveShowEntranceConfigEntity>() {
        @Override
        public LiveShowEntranceConfigEntity createFromParcel(Parcel in) {
            return new LiveShowEntranceConfigEntity(in);
        }

        @Override
        public LiveShowEntranceConfigEntity[] newArray(int size) {
            return new LiveShowEntranceConfigEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entranceType);
        dest.writeString(entranceText);
        dest.writeString(entranceDesc);
        dest.writeString(defaultValue);
        dest.writeInt(defaultValueType);
    }
}
