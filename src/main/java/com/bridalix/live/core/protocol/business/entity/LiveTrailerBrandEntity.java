/*
 * Carries one brand's activity shown in a live trailer (logo, name, product list, time window,
 * amounts and status) and makes it Parcelable so it can pass between Android components.
 * writeToParcel writes every field in one fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. That sequence differs from declaration
 * order, so a new field must be added at the same position in both methods, or every later value
 * is read into the wrong field.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveTrailerBrandEntity implements Parcelable {

    /**
     * 品牌logo
     */
    public String brandLogo;

    /**
     * 品牌名称
     */
    public String brandName;
    /**
     * 活动名称
     */
    public String activityName;
    /**
     * 活动商品列表
     */
    public ArrayList<LiveRoomProductEntity> productList;
    /**
     * 活动开始时间
     */
    public long beginTime;
    /**
     * 活动结束时间
     */
    public long endTime;
    /**
     * 金额
     */
    public int amount;
    /**
     * 门槛金额
     */
    public int thresholdAmount;
    /**
     * 活动状态
     */
    public int activityStatus;
    /**
     * 品牌最小价格
     */
    public int lowPrice;
    /**
     * 品牌商品数量
     */
    public int productCount;
    /**
     * 活动商品数量
     */
    public int activityProductCount;

    public String activityId;
    public String mshopActivityId;
    public String isForecast;
    public String liveNo;

    /**
     * Leaves every field at its Java default: the strings and productList are null and the numbers
     * are zero.
     */
    public LiveTrailerBrandEntity() {

    }

    public LiveTrailerBrandEntity(Parcel in) {
        brandLogo = in.readString();
        brandName = in.readString();
        activityName = in.readString();
        // A null productList written by writeTypedList comes back as null here, not as an empty
        // list.
        productList = in.createTypedArrayList(LiveRoomProductEntity.CREATOR);
        beginTime = in.readLong();
        endTime = in.readLong();
        lowPrice = in.readInt();
        productCount = in.readInt();
        activityProductCount = in.readInt();
        activityId = in.readString();
        mshopActivityId = in.readString();
        isForecast = in.readString();
        liveNo = in.readString();
        // These three fields are declared earlier but travel last, matching the final three writes
        // in writeToParcel.
        thresholdAmount = in.readInt();
        amount = in.readInt();
        activityStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandLogo);
        dest.writeString(brandName);
        dest.writeString(activityName);
        dest.writeTypedList(productList);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(lowPrice);
        dest.writeInt(productCount);
        dest.writeInt(activityProductCount);
        dest.writeString(activityId);
        dest.writeString(mshopActivityId);
        dest.writeString(isForecast);
        dest.writeString(liveNo);
        dest.writeInt(thresholdAmount);
        dest.writeInt(amount);
        dest.writeInt(activityStatus);
    }

    public static final Creator<LiveTrailerBrandEntity> CREATOR = new Creator<LiveTrailerBrandEntity>() {
        @Override
        public LiveTrailerBrandEntity createFromParcel(Parcel in) {
            return new LiveTrailerBrandEntity(in);
        }

        @Override
        public LiveTrailerBrandEntity[] newArray(int size) {
            return new LiveTrailerBrandEntity[size];
        }
    };
}
