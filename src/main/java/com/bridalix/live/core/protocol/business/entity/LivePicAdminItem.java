/*
 * An admin entry (user code, avatar, remark and role) that can be passed through an Android
 * Parcel.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 直播间管理员
 */
@Keep
public class LivePicAdminItem implements Parcelable {

    public String userCode;
    public String avatar;
    public String remark;
    public int role;    // 角色

    /**
     * This is the only constructor, so instances come from a Parcel. It reads three strings and
     * then the int role, in the exact order writeToParcel uses.
     */
    public LivePicAdminItem(Parcel in) {
        userCode = in.readString();
        avatar = in.readString();
        remark = in.readString();
        role = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCode);
        dest.writeString(avatar);
        dest.writeString(remark);
        dest.writeInt(role);
    }

    /**
     * Factory the Parcelable framework calls to rebuild single items and arrays.
     */
    public static final Creator<LivePicAdminItem> CREATOR = new Creator() {
        @Override
        public LivePicAdminItem createFromParcel(Parcel source) {
            return new LivePicAdminItem(source);
        }

        @Override
        public LivePicAdminItem[] newArray(int size) {
            return new LivePicAdminItem[size];
        }
    };
}
