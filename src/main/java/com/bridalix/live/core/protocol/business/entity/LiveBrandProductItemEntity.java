/*
 * Brand product item that can be sent through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the same five fields in the same order: url, price, tagPrice, productName and
 * productType.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveBrandProductItemEntity implements Parcelable {

    public String url;
    public long price;//价格
    public long tagPrice;//划线价
    public String productName;//介绍
    public int productType;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side alone would
     * misread every later field.
     */
    public LiveBrandProductItemEntity(Parcel in) {
        url = in.readString();
        price = in.readLong();
        tagPrice = in.readLong();
        productName = in.readString();
        productType = in.readInt();
    }

    public static final Creator<LiveBrandProductItemEntity> CREATOR = new Creator<LiveBrandProductItemEntity>() {
        @Override
        public LiveBrandProductItemEntity createFromParcel(Parcel in) {
            return new LiveBrandProductItemEntity(in);
        }

        @Override
        public LiveBrandProductItemEntity[] newArray(int size) {
            return new LiveBrandProductItemEntity[size];
        }
    };

    /**
     * True only when productType is 20.
     */
    public boolean isOverSeaProduct(){
        return productType==20;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(price);
        dest.writeLong(tagPrice);
        dest.writeString(productName);
        dest.writeInt(productType);
    }
}
