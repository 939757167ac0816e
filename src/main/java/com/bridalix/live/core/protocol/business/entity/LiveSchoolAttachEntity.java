/*
 * Describes one attachment file of a school live: its name, type code, URL and size. _isImageFile
 * and _isPdfFile turn the type code into checks. The object is Parcelable, and the Parcel
 * constructor reads fields in the order writeToParcel writes them. The nested wrapper holds the
 * file list and hands back an empty list instead of null.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveSchoolAttachEntity implements Parcelable {
    public String fileName;
    //10pdf；20图片
    public int fileType;
    public String url;
    public long size;

    @Keep
    public static class LiveSchoolAttachListEntity {
        public ArrayList<LiveSchoolAttachEntity> fileList;

        /**
         * When fileList is null it returns a fresh empty list that is not kept, so additions to it
         * do not reach fileList.
         */
        public ArrayList<LiveSchoolAttachEntity> getFileList() {
            return fileList == null ? new ArrayList<>() : fileList;
        }
    }

    public LiveSchoolAttachEntity() {
    }

    /**
     * True only for type 20; a value such as 30 gives false here and in _isPdfFile.
     */
    public boolean _isImageFile() {
        return fileType == 20;
    }

    public boolean _isPdfFile() {
        return fileType == 10;
    }

    /**
     * The read order must match writeToParcel exactly: name, type, URL, then size as a long.
     */
    public LiveSchoolAttachEntity(Parcel in) {
        fileName = in.readString();
        fileType = in.readInt();
        url = in.readString();
        size = in.readLong();
    }


    public static final Creator<LiveSchoolAttachEntity> CREATOR = new Creator<LiveSchoolAttachEntity>() {
        @Override
        public LiveSchoolAttachEntity createFromParcel(Parcel in) {
            return new LiveSchoolAttachEntity(in);
        }

        @Override
        public LiveSchoolAttachEntity[] newArray(int size) {
            return new LiveSchoolAttachEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeInt(fileType);
        dest.writeString(url);
        dest.writeLong(size);
    }
}
