/*
 * Holds the details of one live session and lets them cross Android component boundaries as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so a field that is added, removed or moved must change in both places in step. The
 * underscore-prefixed methods derive states from raw codes. liveStatus gives not started, living
 * and finished. channel and liveType give the kind of live. userRole and the code lists give the
 * current user's role. The runtime mute flags _isMeMute and _isAllMute travel through the parcel
 * with the rest.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveDetailEntity implements Parcelable {
    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<LiveDetailEntity> CREATOR = new Creator<LiveDetailEntity>() {
        @Override
        public LiveDetailEntity createFromParcel(Parcel in) {
            return new LiveDetailEntity(in);
        }

        @Override
        public LiveDetailEntity[] newArray(int size) {
            return new LiveDetailEntity[size];
        }
    };
    public String liveNo;
    public String liveTitle;
    public String coverUrl;
    public long planBeginTime;
    public long earliestBeginTime;
    public String hostCode;
    public String hostNickName;
    public String liveCreatorCode;
    public String liveCreatorNickName;
    public int liveStatus;
    public long actualBeginTime;
    public long actualEndTime;
    public String groupId;
    public boolean canBeginLive;
    public String hostAvatar;
    public String liveCreatorAvatar;
    public int userRole;
    public long totalViewingCount;
    public String pushStreamUrl;
    /**
     * A nested Parcelable, written with writeParcelable and read back with the class loader of
     * PullStreamUrlEntity, so its own field order must also stay stable.
     */
    public PullStreamUrlEntity pullStreamUrl;
    /**
     * 0：不禁言 1：全部禁言
     */
    public int shutUpAllMember;
    /**
     * 推品总数
     */
    public int productCount;
    /**
     * 管理员总数
     */
    public int adminCount;
    /**
     * 随机产品图片信息
     */
    public ArrayList<LiveProPicEntity> showProductList;
    /**
     * 剩余商品个数
     */
    public int moreProductCount;
    /**
     * 预约观看人数
     */
    public long appointmentViewerCount;
    /**
     * 管理员列表
     */
    public ArrayList<LiveListItemAdminEntity> adminList = new ArrayList<>();
    /**
     * 管理员名单展示
     */
    public ArrayList<LivePicAdminItem> administrators = new ArrayList<>();

    /**
     * 宣讲中商品信息
     */
    public ArrayList<String> productCodeList = new ArrayList<>();
    /**
     * 管理员客赏码
     */
    public ArrayList<String> adminCodeList = new ArrayList<>();
    /**
     * 是否可观看回放
     */
    public boolean canViewPlayBack;
    /**
     * 不可观看回放原因
     */
    public String canNotViewPlayBackReason;
    /**
     * 最大开播时间
     */
    public long latestBeginTime;
    /**
     * 是否为店员
     */
    public boolean isWorker;
    /**
     * 录屏状态、1录屏中、0默认
     */
    public boolean isRecord;
    /**
     * 直播入口标签
     */
    public List<LiveSelectedEntryItemEntity> entranceList;
    /**
     * 分享权限
     */
    public int sharePermission = 10;
    /**
     * Starts empty, but only its first element is ever read, by _getActivityId and
     * _getActivityName. The Parcel constructor replaces it with whatever createTypedArrayList
     * returns.
     */
    public ArrayList<LiveXiangdianActivityEntity> activityList = new ArrayList<>();
    /**
     * 0/10：商品直播 20：素材直播 30：教学直播
     */
    public int liveType;
    /**
     * 直播回放观看权限 10 默认可观看 20-仅会员可观看 30-仅创建者可观看
     */
    public int playbackViewPermission;
    /**
     * 是否可以分享
     */
    public boolean isCanShare;
    /**
     * 老师
     */
    public String teacher;
    /**
     * 直播描述
     */
    public String descText;
    /**
     * 描述支持多条图片
     */
    public ArrayList<String> descImages;
    /**
     * 标签列表
     */
    public ArrayList<LiveDetailTagEntity> tagList;

    /**
     * 当前身份是否可观看 true:可以 false: 不可以
     */
    public boolean currentRoleIsCanView;

    /**
     * !动态变化
     */
    public boolean _isMeMute;

    /**
     * Set at runtime and combined with _isMeMute in _isMeMuteAnyWay. It is independent of
     * shutUpAllMember, which _isMuteAll reads instead.
     */
    public boolean _isAllMute;

    /**
     * Leaves the defaults in place: sharePermission 10, and empty lists for adminList,
     * administrators, productCodeList, adminCodeList and activityList. Every other field is zero,
     * false or null.
     */
    public LiveDetailEntity() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and booleans come back as a byte
     * compared against zero. The list initializers are overwritten here, so a list written as null
     * is read back as null, not empty.
     */
    public LiveDetailEntity(Parcel in) {
        liveNo = in.readString();
        liveTitle = in.readString();
        coverUrl = in.readString();
        planBeginTime = in.readLong();
        earliestBeginTime = in.readLong();
        hostCode = in.readString();
        hostNickName = in.readString();
        liveCreatorCode = in.readString();
        liveCreatorNickName = in.readString();
        liveStatus = in.readInt();
        actualBeginTime = in.readLong();
        actualEndTime = in.readLong();
        groupId = in.readString();
        canBeginLive = in.readByte() != 0;
        hostAvatar = in.readString();
        liveCreatorAvatar = in.readString();
        userRole = in.readInt();
        totalViewingCount = in.readLong();
        pushStreamUrl = in.readString();
        pullStreamUrl = in.readParcelable(PullStreamUrlEntity.class.getClassLoader());
        shutUpAllMember = in.readInt();
        productCount = in.readInt();
        adminCount = in.readInt();
        showProductList = in.createTypedArrayList(LiveProPicEntity.CREATOR);
        moreProductCount = in.readInt();
        appointmentViewerCount = in.readLong();
        adminList = in.createTypedArrayList(LiveListItemAdminEntity.CREATOR);
        administrators = in.createTypedArrayList(LivePicAdminItem.CREATOR);
        productCodeList = in.createStringArrayList();
        adminCodeList = in.createStringArrayList();
        canViewPlayBack = in.readByte() != 0;
        canNotViewPlayBackReason = in.readString();
        latestBeginTime = in.readLong();
        isWorker = in.readByte() != 0;
        isRecord = in.readByte() != 0;
        entranceList = in.createTypedArrayList(LiveSelectedEntryItemEntity.CREATOR);
        // sisiImOpenFlag, sharePermission, canModify and channel are declared at the end of the
        // class, but in the stream they sit between entranceList and activityList, matching the
        // write order.
        sisiImOpenFlag = in.readByte() != 0;
        sharePermission = in.readInt();
        canModify = in.readByte() != 0;
        channel = in.readInt();
        activityList = in.createTypedArrayList(LiveXiangdianActivityEntity.CREATOR);
        liveType = in.readInt();
        playbackViewPermission = in.readInt();
        isCanShare = in.readByte() != 0;
        teacher = in.readString();
        descText = in.readString();
        descImages = in.createStringArrayList();
        tagList = in.createTypedArrayList(LiveDetailTagEntity.CREATOR);
        currentRoleIsCanView = in.readByte() != 0;
        _isMeMute = in.readByte() != 0;
        _isAllMute = in.readByte() != 0;
    }

    /**
     * Every liveType check below requires this, so a live on any channel other than 20 is none of
     * product, material or school, whatever its liveType.
     */
    public boolean _isXiangdianLive() {
        return channel == 20;
    }

    /**
     * liveType 0 counts as product as well as 10, so an unset type still qualifies. For example,
     * channel 20 with liveType 0 gives true, while channel 10 with liveType 10 gives false.
     */
    public boolean _isProductLive() {
        return _isXiangdianLive() && (liveType == 10 || liveType == 0);
    }

    public boolean _isMaterialLive() {
        return _isXiangdianLive() && liveType == 20;
    }

    public boolean _isSchoolLive() {
        return _isXiangdianLive() && liveType == 30;
    }

    /**
     * True only for channel 20 with liveType 20 or 30.
     */
    public boolean _isSchoolOrMaterialLive() {
        return _isSchoolLive() || _isMaterialLive();
    }

    /**
     * Maps sisiImOpenFlag to 1 when set and 0 otherwise.
     */
    public int _IMSDKSource() {
        return this.sisiImOpenFlag ? 1 : 0;
    }

    /**
     * Only 10 and 20 pass. The default of 10 makes a fresh entity valid, while 0 or any other
     * value fails.
     */
    public boolean sharePermissionValid() {
        return sharePermission == 10 || sharePermission == 20;
    }

    /**
     * Statuses 30, 40, 50, 60, 70 and 80 count as finished, 10 is not started and 20 is living.
     * Any other value matches none of _isFinish, _isLiving or _isNotBegin.
     */
    public boolean _isFinish() {
        return liveStatus == 30 ||
                liveStatus == 40 || liveStatus == 50 ||
                liveStatus == 60 ||
                liveStatus == 70 ||
                liveStatus == 80;
    }

    public boolean _isLiving() {
        return liveStatus == 20;
    }

    public boolean _isAudience() {
        return userRole == 40;
    }

    /**
     * userRole 30 makes the user a manager whatever currentId is. Otherwise the result depends on
     * currentId being in adminCodeList, and is false when that list is null.
     */
    public boolean _isManager(String currentId) {
        if (userRole == 30) {
            return true;
        }
        return this.adminCodeList != null && this.adminCodeList.contains(currentId);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null hostCode matches a null currentId.
     */
    public boolean _isAnchor(String currentId) {
        return TextUtils.equals(hostCode, currentId);
    }

    /**
     * Same null rule as _isAnchor: a null liveCreatorCode matches a null currentId.
     */
    public boolean _isCreator(String currentId) {
        return TextUtils.equals(liveCreatorCode, currentId);
    }

    public boolean _isCreatorOrManager(String currentId) {
        return _isCreator(currentId) || _isManager(currentId);
    }

    /**
     * Needs both conditions. For example, liveStatus 40 with canViewPlayBack false gives false,
     * and liveStatus 20 gives false whatever the flag.
     */
    public boolean _isPlayback() {
        return _isFinish() && canViewPlayBack;
    }

    public boolean _isNotBegin() {
        return liveStatus == 10;
    }

    public boolean _isMuteAll() {
        return shutUpAllMember == 1;
    }

    /**
     * Reads only the two runtime flags, not shutUpAllMember, so a server-side mute-all is not
     * reflected here unless _isAllMute was set.
     */
    public boolean _isMeMuteAnyWay() {
        return _isMeMute || _isAllMute;
    }

    /**
     * Returns "" when activityList is null or empty. Otherwise it returns the first entry's
     * activityId as stored, which may itself be null.
     */
    public String _getActivityId() {
        return (activityList == null || activityList.isEmpty()) ? "" : activityList.get(0).activityId;
    }

    public String _getActivityName() {
        return (activityList == null || activityList.isEmpty()) ? "" : activityList.get(0).activityName;
    }

    /**
     * 10 means not hidden, and so does any value of 0 or less. For example, 20 or 30 gives true,
     * while 0 and 10 give false.
     */
    public boolean _isLiveHidden() {
        return playbackViewPermission > 0 && playbackViewPermission != 10;
    }

    /**
     * Only status 60, which _isFinish also counts as finished.
     */
    public boolean _needShowOffShelfPage() {
        return liveStatus == 60;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire contract with the Parcel constructor. flags is passed on only to the
     * nested pullStreamUrl.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveNo);
        dest.writeString(liveTitle);
        dest.writeString(coverUrl);
        dest.writeLong(planBeginTime);
        dest.writeLong(earliestBeginTime);
        dest.writeString(hostCode);
        dest.writeString(hostNickName);
        dest.writeString(liveCreatorCode);
        dest.writeString(liveCreatorNickName);
        dest.writeInt(liveStatus);
        dest.writeLong(actualBeginTime);
        dest.writeLong(actualEndTime);
        dest.writeString(groupId);
        dest.writeByte((byte) (canBeginLive ? 1 : 0));
        dest.writeString(hostAvatar);
        dest.writeString(liveCreatorAvatar);
        dest.writeInt(userRole);
        dest.writeLong(totalViewingCount);
        dest.writeString(pushStreamUrl);
        dest.writeParcelable(pullStreamUrl, flags);
        dest.writeInt(shutUpAllMember);
        dest.writeInt(productCount);
        dest.writeInt(adminCount);
        // writeTypedList records a null list as -1, so createTypedArrayList yields null on the
        // reading side instead of an empty list.
        dest.writeTypedList(showProductList);
        dest.writeInt(moreProductCount);
        dest.writeLong(appointmentViewerCount);
        dest.writeTypedList(adminList);
        dest.writeTypedList(administrators);
        dest.writeStringList(productCodeList);
        dest.writeStringList(adminCodeList);
        dest.writeByte((byte) (canViewPlayBack ? 1 : 0));
        dest.writeString(canNotViewPlayBackReason);
        dest.writeLong(latestBeginTime);
        dest.writeByte((byte) (isWorker ? 1 : 0));
        dest.writeByte((byte) (isRecord ? 1 : 0));
        dest.writeTypedList(entranceList);
        dest.writeByte((byte) (sisiImOpenFlag ? 1 : 0));
        dest.writeInt(sharePermission);
        dest.writeByte((byte) (canModify ? 1 : 0));
        dest.writeInt(channel);
        dest.writeTypedList(activityList);
        dest.writeInt(liveType);
        dest.writeInt(playbackViewPermission);
        dest.writeByte((byte) (isCanShare ? 1 : 0));
        dest.writeString(teacher);
        dest.writeString(descText);
        dest.writeStringList(descImages);
        dest.writeTypedList(tagList);
        dest.writeByte((byte) (currentRoleIsCanView ? 1 : 0));
        dest.writeByte((byte) (_isMeMute ? 1 : 0));
        dest.writeByte((byte) (_isAllMute ? 1 : 0));
    }

    /**
     * 是否可修改
     */
    public boolean canModify;
    /**
     * 来源渠道 20：想店
     */
    public int channel;
    /**
     * IM开关
     */
    public boolean sisiImOpenFlag;
}
