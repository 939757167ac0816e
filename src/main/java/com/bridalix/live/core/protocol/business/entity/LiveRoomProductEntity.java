/*
 * Models one product in a live room: a JSON response fills it, with sortNum mapped onto _index,
 * and IBaseDiff lets a recycler diff it against older copies. Row identity is productCode
 * (diffId), and content equality is the toString text (diffContent). The object can cross Android
 * components as a Parcelable: writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. Only the fields written there survive a round trip, so
 * liveActivityProductResp, mshopVipPriceMap, promotionSalePrice and _hasExposed come back at their
 * defaults.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDiff;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveRoomProductEntity implements IBaseDiff, Parcelable {

    public String productCode;

    public String thirdProductCode;

    public String ossUrl;

    public String productName;

    public int salePrice;

    public int tagPrice;

    public int highestSalePrice; //起售价

    public int earnPrice; //赚

    public int status; //状态

    public int countStock; //可售库存，小于0为不可售

    public boolean isUpScreen; //是否上屏

    /**
     * The JSON key is sortNum, not _index, so renaming this field does not change how it is read
     * from JSON.
     */
    @SerializedName("sortNum") public int _index;// 手动指定index

    public String activityId; /* 近期开始的拼团活动的活动Id */
    @Deprecated
    public String activityName; /* 近期开始的拼团活动的活动名称，最长12字符 */
    public int productType;//20为海外商品
    public int combinationNum;//开团人数，默认2
    public int isCombination;//是否支持拼团，0否，1是

    public String storeCode;   //店铺Code
    public int polyFlag;
    public int polyNum;

    public int hide;//是否隐藏在直播间, 0: 展示, 1: 隐藏

    /**
     * Not written to the parcel or shown by toString, so it resets to false after a parcel round
     * trip and never affects diffContent.
     */
    public boolean _hasExposed;

    public LiveActivityProductResp liveActivityProductResp;
    public String spuId;//砍一砍spu_code
    public String akcActivityId;   //微店Id
    public String akcProductCode;  //微店code

    public String mshopActivityId;
    public String mshopProductCoe;
    public LiveShopVipPriceMap mshopVipPriceMap;
    public long promotionSalePrice;//直播间价格
    public String overseaType;//new表示新品购； traderade表示跨境； free表示免税

    public String activityProductId;

    /**
     * Empty constructor, leaving every field at its Java default until something assigns it.
     */
    public LiveRoomProductEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a parcel has no field names, so
     * any change in order shifts every later value.
     */
    public LiveRoomProductEntity(Parcel in) {
        productCode = in.readString();
        thirdProductCode = in.readString();
        ossUrl = in.readString();
        productName = in.readString();
        salePrice = in.readInt();
        tagPrice = in.readInt();
        highestSalePrice = in.readInt();
        earnPrice = in.readInt();
        status = in.readInt();
        countStock = in.readInt();
        // Booleans travel as a single byte: 1 for true, 0 for false, and any non-zero byte is read
        // back as true.
        isUpScreen = in.readByte() != 0;
        _index = in.readInt();
        activityId = in.readString();
        activityName = in.readString();
        productType = in.readInt();
        combinationNum = in.readInt();
        isCombination = in.readInt();
        storeCode = in.readString();
        hide = in.readInt();
        polyFlag = in.readInt();
        polyNum = in.readInt();
        spuId = in.readString();
        akcActivityId = in.readString();
        akcProductCode = in.readString();
        mshopActivityId = in.readString();
        mshopProductCoe = in.readString();
        overseaType = in.readString();
        activityProductId = in.readString();

    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<LiveRoomProductEntity> CREATOR = new Creator<LiveRoomProductEntity>() {
        @Override
        public LiveRoomProductEntity createFromParcel(Parcel in) {
            return new LiveRoomProductEntity(in);
        }

        @Override
        public LiveRoomProductEntity[] newArray(int size) {
            return new LiveRoomProductEntity[size];
        }
    };

    /**
     * Two entries with the same productCode count as the same row, even if every other field
     * differs.
     */
    @NonNull
    @Override
    public String diffId() {
        return productCode;
    }


    /**
     * True only when productType is exactly 20; for example, 10 or 0 gives false.
     */
    public boolean isOverSeaProduct() {
        return productType == 20;
    }

    /**
     * Compares items by their toString text, so only the fields listed there decide whether a
     * row's content changed.
     */
    @NonNull
    @Override
    public String diffContent() {
        return toString();
    }

    /**
     * Covers productCode through isCombination only. A change to activityName, storeCode, hide,
     * the poly fields or the mshop fields leaves this string, and so diffContent, unchanged.
     */
    @NonNull
    @Override
    public String toString() {
        return "LiveRoomProductEntity{" +
                "productCode='" + productCode + '\'' +
                ", thirdProductCode='" + thirdProductCode + '\'' +
                ", ossUrl='" + ossUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", salePrice=" + salePrice +
                ", tagPrice=" + tagPrice +
                ", highestSalePrice=" + highestSalePrice +
                ", earnPrice=" + earnPrice +
                ", status=" + status +
                ", countStock=" + countStock +
                ", isUpScreen=" + isUpScreen +
                ", _index=" + _index +
                ", activityId=" + activityId +
                ", productType=" + productType +
                ", combinationNum=" + combinationNum +
                ", isCombination=" + isCombination +
                '}';
    }

    /**
     * Wraps a product list together with a delivery description.
     */
    @Keep
    public static class LiveRoomProductsEntity {
        public ArrayList<LiveRoomProductEntity> list = new ArrayList<>();
        public String deliverDesc;
        /**
         * Returns a new empty list when list is null, but does not store it, so items added to
         * that returned list are lost.
         */
        public List<LiveRoomProductEntity> getList() {
            if (list == null) {
                return  new ArrayList<LiveRoomProductEntity>();
            } else {
                return list;
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor; add a new field at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productCode);
        parcel.writeString(thirdProductCode);
        parcel.writeString(ossUrl);
        parcel.writeString(productName);
        parcel.writeInt(salePrice);
        parcel.writeInt(tagPrice);
        parcel.writeInt(highestSalePrice);
        parcel.writeInt(earnPrice);
        parcel.writeInt(status);
        parcel.writeInt(countStock);
        parcel.writeByte((byte) (isUpScreen ? 1 : 0));
        parcel.writeInt(_index);
        parcel.writeString(activityId);
        parcel.writeString(activityName);
        parcel.writeInt(productType);
        parcel.writeInt(combinationNum);
        parcel.writeInt(isCombination);
        parcel.writeString(storeCode);
        parcel.writeInt(hide);
        parcel.writeInt(polyFlag);
        parcel.writeInt(polyNum);
        parcel.writeString(spuId);
        parcel.writeString(akcActivityId);
        parcel.writeString(akcProductCode);
        parcel.writeString(mshopActivityId);
        parcel.writeString(mshopProductCoe);
        parcel.writeString(overseaType);
        parcel.writeString(activityProductId);
    }
}
