/*
 * Holds one selected entry item, an entrance type code plus a default text value, and can be
 * parcelled. The Parcel constructor reads the int and then the string, the same order
 * writeToParcel writes them.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveSelectedEntryItemEntity implements Parcelable {

    /**
     * Declares no members, retention or allowed values, so it only marks entranceType and does not
     * restrict what ints the field may hold.
     */
    public @interface Entrance {
    }

    @Entrance
    public int entranceType;
    /** 默认值（文案） */
    public String value;

    public LiveSelectedEntryItemEntity() {
    }

    /**
     * Reads the type first and then the value; writeToParcel must keep this order.
     */
    public LiveSelectedEntryItemEntity(Parcel in) {
        entranceType = in.readInt();
        value = in.readString();
    }

    public static final Creator<LiveSelectedEntryItemEntity> CREATOR = new Creator<LiveSelectedEntryItemEntity>() {
        @Override
        public LiveSelectedEntryItemEntity createFromParcel(Parcel in) {
            return new LiveSelectedEntryItemEntity(in);
        }

        @Override
        public LiveSelectedEntryItemEntity[] newArray(int size) {
            return new LiveSelectedEntryItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entranceType);
        dest.writeString(value);
    }
}
