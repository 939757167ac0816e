/*
 * One administrator of a live session (code, nickname, avatar), carried through a Parcel as three
 * strings in fixed order. LiveDetailEntity reads a list of these through CREATOR.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveListItemAdminEntity implements Parcelable {
    /**
     * createFromParcel delegates to the Parcel constructor, which is the only constructor this
     * class declares.
     */
    public static final Creator<LiveListItemAdminEntity> CREATOR = new Creator<LiveListItemAdminEntity>() {
        @Override
        public LiveListItemAdminEntity createFromParcel(Parcel in) {
            return new LiveListItemAdminEntity(in);
        }

        @Override
        public LiveListItemAdminEntity[] newArray(int size) {
            return new LiveListItemAdminEntity[size];
        }
    };
    /**
     * 管理员客赏码
     */
    public String userCode;
    /**
     * 管理员昵称
     */
    public String userNickName;

    public String avatar;

    /**
     * Reads userCode, userNickName and avatar in that order, which must match writeToParcel.
     */
    public LiveListItemAdminEntity(Parcel in) {
        userCode = in.readString();
        userNickName = in.readString();
        avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCode);
        dest.writeString(userNickName);
        dest.writeString(avatar);
    }
}
