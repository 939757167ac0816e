package com.bridalix.x.settings.protocol;

import java.util.Map;

import cn.altavik.android.rudolph.IRouteService;

/**
 * Route service for app-wide settings. Getters returning non-null String cannot hand back a null,
 * even where the matching setter accepts one. Declared in Java so that Kotlin callers may use
 * both the property form (settings.userId) and the getter form (settings.getUserId()).
 */
public interface IXAppSettings extends IRouteService {
    String getOpenId();

    void setOpenId(String openId);

    String getAccessKey();

    String getAppKey();

    String getSecret();

    String getAppSecret();

    String getSellerId();

    void setSellerId(String sellerId);

    String getReSellerId();

    void setReSellerId(String reSellerId);

    String getShopId();

    void setShopId(String shopId);

    String getAirSourceEnv();

    void setAirSourceEnv(String airSourceEnv);

    String getEnvironment();

    void setEnvironment(String environment);

    String getAppChannel();

    void setAppChannel(String appChannel);

    String getDeviceId();

    String getUserId();

    void setUserId(String userId);

    String getCommonUserId();

    void setCommonUserId(String commonUserId);

    String getAkcMemberUserId();

    void setAkcMemberUserId(String akcMemberUserId);

    String getToken();

    void setToken(String token);

    int getStatus();

    void setStatus(int status);

    String getShopName();

    void setShopName(String shopName);

    String getNickName();

    void setNickName(String nickName);

    String getMiniUserName();

    void setMiniUserName(String miniUserName);

    String getAvatar();

    void setAvatar(String avatar);

    int getShopAuthStatus();

    void setShopAuthStatus(int shopAuthStatus);

    String getPlatform();

    void setPlatform(String platform);

    boolean getCanShareH5();

    void setCanShareH5(boolean canShareH5);

    boolean getAuth();

    void setAuth(boolean auth);

    long getRegisterTime();

    void setRegisterTime(long registerTime);

    int getStep();

    void setStep(int step);

    int getLevel();

    void setLevel(int level);

    String getTenantId();

    void setTenantId(String tenantId);

    void setRefreshToken(String token);

    /**
     * Always non-null, although setRefreshToken accepts null.
     */
    String getRefreshToken();

    String getSessionId();

    String getVersionByBuildType(String buildType);

    int getLoginType();

    void setLoginType(int loginType);

    /**
     * The privacy policy version the user agreed to; empty until then.
     */
    String getPrivacyVersion();

    void setPrivacyVersion(String privacyVersion);

    /**
     * The deep link the app was opened with, kept until home consumes it.
     */
    String getAssetLinkUrl();

    void setAssetLinkUrl(String assetLinkUrl);

    /**
     * The phone number last entered on the login screen.
     */
    String getLoginPhone();

    void setLoginPhone(String phone);

    String getRiskAppId();

    String getRiskAppKey();

    String getWxAppId();

    /**
     * What the share service is configured with (the WeChat app id under "wxAppId").
     */
    Map<String, String> getShareConfig();

    String getMarkAppKey();

    String getMarkChannel();

    String getAbTest();

    int getAppStartCount();

    void setAppStartCount(int count);

    String getPosterMode();

    void setPosterMode(String posterMode);

    /**
     * How material is forwarded: "H5" (a web link) or the mini program.
     */
    String getShareMode();

    void setShareMode(String shareMode);

    boolean hasSaveMediaGuide();

    boolean hasSaveMediaAndCopyTextGuide();

    boolean hasTextCopyGuide();

    boolean hasLinkCopyGuide();

    void setShowIntroduceDownLoadDialog(boolean show);

    void setShowIntroduceCopyDownLoadDialog(boolean show);

    void setShowIntroduceCopyDialog(boolean show);

    void setShowIntroduceLinkDialog(boolean show);
}
