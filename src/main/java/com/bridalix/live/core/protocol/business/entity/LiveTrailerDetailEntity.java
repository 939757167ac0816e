/*
 * Holds the detail of an upcoming live broadcast (cover, titles, host, timing, appointment state,
 * activities, descriptive text and tags) and passes it through a Parcel. writeToParcel and the
 * Parcel constructor mirror each other field for field. Booleans are encoded as one byte, and
 * lists go through the typed or string-list helpers, so both methods must change together. The
 * _is…Live helpers classify the broadcast by liveType.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveTrailerDetailEntity implements Parcelable {

    // 直播详情返回数据
    /**
     * 封面
     */
    public String coverUrl;
    /**
     * 直播类型：10商品直播、20素材直播、30学院直播
     */
    public int liveType;
    /**
     * 直播单号
     */
    public String liveNo;
    /**
     * 直播标题
     */
    public String liveTitle;
    /**
     * 宣传视频地址
     */
    public String propagandaVideoUrl;
    /**
     * 宣传视频封面
     */
    public String propagandaVideoCoverUrl;
    /**
     * 直播计划开播时间
     */
    public long planBeginTime;
    /**
     * 最早开播时间
     */
    public long earliestBeginTime;
    /**
     * 主播编号
     */
    public String hostCode;
    /**
     * 主播昵称
     */
    public String hostNickName;
    /**
     * 主播头像
     */
    public String hostAvatar;
    /**
     * 预约观看数量
     */
    public String appointmentViewerCount;
    /**
     * false没预约，true已预约
     */
    public boolean isAppointment;
    /**
     * 查看回放权限
     */
    public int viewPlaybackPermission;
    /**
     * 直播状态
     */
    public int liveStatus;
    /**
     * 商品品牌数
     */
    public int brandNum;
    /**
     * 商品品数
     */
    public int productCount;
    /**
     * 活动信息
     */
    public List<LiveXiangdianActivityEntity> activityList = new ArrayList<>();

    /**
     * 是否可分享
     */
    public boolean isCanShare;

    /**
     * 描述文本
     */
    public String descText;
    /**
     * 描述图片
     */
    public List<String> descImages;

    /**
     * 导师
     */
    public String teacher;

    /**
     * optional:标签列表
     */
    public ArrayList<LiveDetailTagEntity> tagList;
    /**
     * 预约优惠券类型
     */
    public int couponType;
    /**
     * 活动名称
     */
    public String showName;
    /**
     * 活动图标
     */
    public String showLogo;
    /**
     * 活动描述
     */
    public String desc;

    // 10: 商品直播
    public boolean _isProductLive() {
        // True only for the exact value 10; a liveType of 0 or 40 makes all three helpers return
        // false.
        return liveType == 10;
    }

    // 20: 素材直播
    public boolean _isMaterialLive() {
        return liveType == 20;
    }

    // 30: 学院直播
    public boolean _isSchoolLive() {
        return liveType == 30;
    }

    /**
     * This is the only constructor, so an instance is built solely from a Parcel, read in the
     * exact sequence writeToParcel uses.
     */
    public LiveTrailerDetailEntity(Parcel in) {
        liveNo = in.readString();
        liveTitle = in.readString();
        coverUrl = in.readString();
        propagandaVideoUrl = in.readString();
        propagandaVideoCoverUrl = in.readString();
        planBeginTime = in.readLong();
        earliestBeginTime = in.readLong();
        hostCode = in.readString();
        hostNickName = in.readString();
        hostAvatar = in.readString();
        appointmentViewerCount = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isAppointment = in.readByte() != 0;
        viewPlaybackPermission = in.readInt();
        liveStatus = in.readInt();
        brandNum = in.readInt();
        productCount = in.readInt();
        // liveType is declared first but travels after productCount, so its slot must stay aligned
        // with the write at the same position.
        liveType = in.readInt();
        // Replaces the empty list set by the field initializer; if a null list was written,
        // activityList becomes null after unparceling.
        activityList = in.createTypedArrayList(LiveXiangdianActivityEntity.CREATOR);
        isCanShare = in.readByte() != 0;
        descText = in.readString();
        // Always yields an ArrayList whatever List type was written, or null for a null list.
        descImages = in.createStringArrayList();
        teacher = in.readString();
        // Elements are rebuilt through LiveDetailTagEntity.CREATOR.
        tagList = in.createTypedArrayList(LiveDetailTagEntity.CREATOR);
        couponType = in.readInt();
        showName = in.readString();
        showLogo = in.readString();
        desc = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveNo);
        dest.writeString(liveTitle);
        dest.writeString(coverUrl);
        dest.writeString(propagandaVideoUrl);
        dest.writeString(propagandaVideoCoverUrl);
        dest.writeLong(planBeginTime);
        dest.writeLong(earliestBeginTime);
        dest.writeString(hostCode);
        dest.writeString(hostNickName);
        dest.writeString(hostAvatar);
        dest.writeString(appointmentViewerCount);
        // Stores the flag as byte 1 or 0 for the readByte() != 0 check in the constructor.
        dest.writeByte((byte) (isAppointment ? 1 : 0));
        dest.writeInt(viewPlaybackPermission);
        dest.writeInt(liveStatus);
        dest.writeInt(brandNum);
        dest.writeInt(productCount);
        dest.writeInt(liveType);
        dest.writeTypedList(activityList);
        dest.writeByte((byte) (isCanShare ? 1 : 0));
        dest.writeString(descText);
        dest.writeStringList(descImages);
        dest.writeString(teacher);
        dest.writeTypedList(tagList);
        dest.writeInt(couponType);
        dest.writeString(showName);
        dest.writeString(showLogo);
        dest.writeString(desc);
    }

    /**
     * The platform uses this entry point to rebuild instances; newArray returns an array of nulls
     * of the requested length.
     */
    public static final Creator<LiveTrailerDetailEntity> CREATOR = new Creator<LiveTrailerDetailEntity>() {
        @Override
        public LiveTrailerDetailEntity createFromParcel(Parcel in) {
            return new LiveTrailerDetailEntity(in);
        }

        @Override
        public LiveTrailerDetailEntity[] newArray(int size) {
            return new LiveTrailerDetailEntity[size];
        }
    };
}
