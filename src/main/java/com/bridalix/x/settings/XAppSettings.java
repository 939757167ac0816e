/*
 * Stores and returns the app's account, shop, environment and UI-guide values as key/value pairs
 * in AppSettings, with no cache of its own, so the stored getters read the current value on each
 * call and setters write through at once. Strings go through str and put, and str turns a missing
 * or null value into an empty string. Ints and booleans use AppSettings' typed calls with a
 * default. The device id and channel come from DeviceUtils instead, and the session id is held
 * only in memory. The class is registered under a route path as the IXAppSettings implementation.
 */
package com.bridalix.x.settings;

import android.os.Bundle;

import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.x.settings.protocol.IXAppSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

/**
 * App-wide settings, kept in AppSettings (one preferences file). The token, user id, sub-user id,
 * avatar and nickname use the keys AppSettings itself reads, so the sign interceptors see them.
 */
@Route("/com.bridalix.x.settings.xappsettings")
@Export
public class XAppSettings implements IXAppSettings {

    /** A new id per process start. */
    private final String sessionId = UUID.randomUUID().toString();

    /**
     * Does nothing: no state is loaded up front, since each getter reads AppSettings when called.
     */
    @Override
    public void init(Bundle bundle) {
    }

    /**
     * Never returns null, so callers can use isEmpty or equals without a null check.
     */
    private static String str(String key) {
        // A missing key gives the default "".
        String value = AppSettings.getString(key, "");
        // A stored null is also mapped to "".
        return value == null ? "" : value;
    }

    /**
     * Writes a string without checking it, so a null argument is passed to AppSettings as it is.
     */
    private static void put(String key, String value) {
        AppSettings.putString(key, value);
    }

    @Override
    public String getOpenId() {
        return str("KEY_OPEN_ID");
    }

    @Override
    public void setOpenId(String openId) {
        put("KEY_OPEN_ID", openId);
    }

    /**
     * Returns the value stored under KEY_SUBUSER_ID, not under a key named after the access key.
     */
    @Override
    public String getAccessKey() {
        return str("KEY_SUBUSER_ID");
    }

    @Override
    public String getAppKey() {
        return str("KEY_APP_KEY");
    }

    @Override
    public String getSecret() {
        return str("KEY_SECRET");
    }

    @Override
    public String getAppSecret() {
        return str("KEY_APP_SECRET");
    }

    @Override
    public String getSellerId() {
        return str("KEY_SELLER_ID");
    }

    @Override
    public void setSellerId(String sellerId) {
        put("KEY_SELLER_ID", sellerId);
    }

    @Override
    public String getReSellerId() {
        return str("KEY_RESELLER_ID");
    }

    @Override
    public void setReSellerId(String reSellerId) {
        put("KEY_RESELLER_ID", reSellerId);
    }

    @Override
    public String getShopId() {
        return str("KEY_SHOP_ID");
    }

    @Override
    public void setShopId(String shopId) {
        put("KEY_SHOP_ID", shopId);
    }

    @Override
    public String getAirSourceEnv() {
        return str("KEY_AIR_SOURCE_ENV");
    }

    @Override
    public void setAirSourceEnv(String airSourceEnv) {
        put("KEY_AIR_SOURCE_ENV", airSourceEnv);
    }

    @Override
    public String getEnvironment() {
        return str("KEY_ENVIRONMENT");
    }

    @Override
    public void setEnvironment(String environment) {
        put("KEY_ENVIRONMENT", environment);
    }

    @Override
    public String getAppChannel() {
        return str("KEY_APP_CHANNEL");
    }

    @Override
    public void setAppChannel(String appChannel) {
        put("KEY_APP_CHANNEL", appChannel);
    }

    /**
     * Not stored in AppSettings; DeviceUtils is asked on each call.
     */
    @Override
    public String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    @Override
    public String getUserId() {
        return str("KEY_USER_ID");
    }

    @Override
    public void setUserId(String userId) {
        put("KEY_USER_ID", userId);
    }

    @Override
    public String getCommonUserId() {
        return str("KEY_COMMON_USER_ID");
    }

    @Override
    public void setCommonUserId(String commonUserId) {
        put("KEY_COMMON_USER_ID", commonUserId);
    }

    @Override
    public String getAkcMemberUserId() {
        return str("KEY_AKC_MEMBER_USER_ID");
    }

    @Override
    public void setAkcMemberUserId(String akcMemberUserId) {
        put("KEY_AKC_MEMBER_USER_ID", akcMemberUserId);
    }

    @Override
    public String getToken() {
        return str("KEY_USER_TOKEN");
    }

    /** Also refreshes AppSettings' cached token, which the sign interceptors send. */
    @Override
    public void setToken(String token) {
        // The key is written first so getToken returns the new token, and then AppSettings' own
        // copy is updated.
        put("KEY_USER_TOKEN", token);
        AppSettings.setUserToken(token);
    }

    @Override
    public int getStatus() {
        // Defaults to 0 when no status has been saved.
        return AppSettings.getInt("KEY_STATUS", 0);
    }

    @Override
    public void setStatus(int status) {
        AppSettings.putInt("KEY_STATUS", status);
    }

    @Override
    public String getShopName() {
        return str("KEY_SHOP_NAME");
    }

    @Override
    public void setShopName(String shopName) {
        put("KEY_SHOP_NAME", shopName);
    }

    @Override
    public String getNickName() {
        return str("KEY_NICKNAME");
    }

    @Override
    public void setNickName(String nickName) {
        put("KEY_NICKNAME", nickName);
    }

    @Override
    public String getMiniUserName() {
        return str("KEY_MINI_USER_NAME");
    }

    @Override
    public void setMiniUserName(String miniUserName) {
        put("KEY_MINI_USER_NAME", miniUserName);
    }

    @Override
    public String getAvatar() {
        return str("KEY_AVATAR");
    }

    @Override
    public void setAvatar(String avatar) {
        put("KEY_AVATAR", avatar);
    }

    @Override
    public int getShopAuthStatus() {
        // Defaults to 99, not 0, when nothing has been saved, so an unset status differs from a
        // saved 0.
        return AppSettings.getInt("KEY_SHOP_AUTH_STATUS", 99);
    }

    @Override
    public void setShopAuthStatus(int shopAuthStatus) {
        AppSettings.putInt("KEY_SHOP_AUTH_STATUS", shopAuthStatus);
    }

    @Override
    public String getPlatform() {
        return str("KEY_PLATFORM");
    }

    @Override
    public void setPlatform(String platform) {
        put("KEY_PLATFORM", platform);
    }

    @Override
    public boolean getCanShareH5() {
        return AppSettings.getBoolean("KEY_CAN_SHARE_H5", false);
    }

    @Override
    public void setCanShareH5(boolean canShareH5) {
        AppSettings.putBoolean("KEY_CAN_SHARE_H5", canShareH5);
    }

    @Override
    public boolean getAuth() {
        return AppSettings.getBoolean("KEY_AUTH", false);
    }

    @Override
    public void setAuth(boolean auth) {
        AppSettings.putBoolean("KEY_AUTH", auth);
    }

    @Override
    public long getRegisterTime() {
        // str returns "" for a missing key, and the isEmpty check turns that into 0.
        String time = str("KEY_REGISTER_TIME");
        // A saved value parses back exactly: setRegisterTime(42) stores "42" and this returns 42L.
        // A non-numeric stored string makes Long.parseLong throw NumberFormatException.
        return time.isEmpty() ? 0 : Long.parseLong(time);
    }

    @Override
    public void setRegisterTime(long registerTime) {
        // String.valueOf keeps the whole long, negatives included, so the value survives the round
        // trip through Long.parseLong.
        put("KEY_REGISTER_TIME", String.valueOf(registerTime));
    }

    @Override
    public int getStep() {
        return AppSettings.getInt("KEY_STEP", 0);
    }

    @Override
    public void setStep(int step) {
        AppSettings.putInt("KEY_STEP", step);
    }

    @Override
    public int getLevel() {
        return AppSettings.getInt("KEY_LEVEL", 0);
    }

    @Override
    public void setLevel(int level) {
        AppSettings.putInt("KEY_LEVEL", level);
    }

    @Override
    public String getTenantId() {
        return str("KEY_TENANT_ID");
    }

    @Override
    public void setTenantId(String tenantId) {
        put("KEY_TENANT_ID", tenantId);
    }

    /**
     * Only writes the key; unlike setToken, it does not update AppSettings' cached token.
     */
    @Override
    public void setRefreshToken(String token) {
        put("KEY_REFRESH_TOKEN", token);
    }

    @Override
    public String getRefreshToken() {
        return str("KEY_REFRESH_TOKEN");
    }

    @Override
    public String getSessionId() {
        // Stays the same for the life of this object, because the UUID is made once when the field
        // is initialised; it is never saved to AppSettings.
        return sessionId;
    }

    /** The version saved for a build type ("debug", "release"...), empty if none. */
    @Override
    public String getVersionByBuildType(String buildType) {
        // Builds the key by appending the argument, so "release" reads KEY_VERSION_release and a
        // null argument reads KEY_VERSION_null.
        return str("KEY_VERSION_" + buildType);
    }

    @Override
    public int getLoginType() {
        return AppSettings.getInt("KEY_LOGIN_TYPE", 0);
    }

    @Override
    public void setLoginType(int loginType) {
        AppSettings.putInt("KEY_LOGIN_TYPE", loginType);
    }

    @Override
    public String getPrivacyVersion() {
        return str("KEY_PRIVACY_VERSION");
    }

    @Override
    public void setPrivacyVersion(String privacyVersion) {
        put("KEY_PRIVACY_VERSION", privacyVersion);
    }

    @Override
    public String getAssetLinkUrl() {
        return str("KEY_ASSET_LINK_URL");
    }

    @Override
    public void setAssetLinkUrl(String assetLinkUrl) {
        put("KEY_ASSET_LINK_URL", assetLinkUrl);
    }

    @Override
    public String getLoginPhone() {
        return str("KEY_LOGIN_PHONE");
    }

    @Override
    public void setLoginPhone(String phone) {
        put("KEY_LOGIN_PHONE", phone);
    }

    @Override
    public String getRiskAppId() {
        return str("KEY_RISK_APP_ID");
    }

    @Override
    public String getRiskAppKey() {
        return str("KEY_RISK_APP_KEY");
    }

    @Override
    public String getWxAppId() {
        return str("KEY_WX_APP_ID");
    }

    @Override
    public Map<String, String> getShareConfig() {
        // A new map is built on each call, so a caller can change it without touching the stored
        // settings.
        Map<String, String> config = new HashMap<>();
        // The only entry; its value is "" when no app id has been stored.
        config.put("wxAppId", getWxAppId());
        return config;
    }

    @Override
    public String getMarkAppKey() {
        return str("KEY_MARK_APP_KEY");
    }

    @Override
    public String getMarkChannel() {
        // Comes from DeviceUtils, not from a stored key.
        return DeviceUtils.getChannel();
    }

    @Override
    public String getAbTest() {
        return str("KEY_AB_TEST");
    }

    @Override
    public int getAppStartCount() {
        // Only reads the stored count; nothing here increments it, so callers read, add one and
        // write back with setAppStartCount.
        return AppSettings.getInt("KEY_APP_START_COUNT", 0);
    }

    @Override
    public void setAppStartCount(int count) {
        AppSettings.putInt("KEY_APP_START_COUNT", count);
    }

    @Override
    public String getPosterMode() {
        return str("KEY_POSTER_MODE");
    }

    @Override
    public void setPosterMode(String posterMode) {
        put("KEY_POSTER_MODE", posterMode);
    }

    @Override
    public String getShareMode() {
        return str("KEY_SHARE_MODE");
    }

    @Override
    public void setShareMode(String shareMode) {
        put("KEY_SHARE_MODE", shareMode);
    }

    /**
     * Each of the four has...Guide getters reads the key written by the matching
     * setShowIntroduce...Dialog setter below, and defaults to false until that setter runs.
     */
    @Override
    public boolean hasSaveMediaGuide() {
        return AppSettings.getBoolean("KEY_SAVE_MEDIA_GUIDE", false);
    }

    @Override
    public boolean hasSaveMediaAndCopyTextGuide() {
        return AppSettings.getBoolean("KEY_SAVE_MEDIA_AND_COPY_TEXT_GUIDE", false);
    }

    @Override
    public boolean hasTextCopyGuide() {
        return AppSettings.getBoolean("KEY_TEXT_COPY_GUIDE", false);
    }

    @Override
    public boolean hasLinkCopyGuide() {
        return AppSettings.getBoolean("KEY_LINK_COPY_GUIDE", false);
    }

    @Override
    public void setShowIntroduceDownLoadDialog(boolean show) {
        // Writes KEY_SAVE_MEDIA_GUIDE, the flag hasSaveMediaGuide returns.
        AppSettings.putBoolean("KEY_SAVE_MEDIA_GUIDE", show);
    }

    @Override
    public void setShowIntroduceCopyDownLoadDialog(boolean show) {
        // Writes the flag hasSaveMediaAndCopyTextGuide returns.
        AppSettings.putBoolean("KEY_SAVE_MEDIA_AND_COPY_TEXT_GUIDE", show);
    }

    @Override
    public void setShowIntroduceCopyDialog(boolean show) {
        // Writes the flag hasTextCopyGuide returns.
        AppSettings.putBoolean("KEY_TEXT_COPY_GUIDE", show);
    }

    @Override
    public void setShowIntroduceLinkDialog(boolean show) {
        // Writes the flag hasLinkCopyGuide returns.
        AppSettings.putBoolean("KEY_LINK_COPY_GUIDE", show);
    }

    @Override
    public void setShowIntroduceQRCodeDialog(boolean show) {
        AppSettings.putBoolean("KEY_QR_CODE_GUIDE", show);
    }

    @Override
    public int getSuspensionWindowSettingType() {
        // Defaults to 0 when no type has been saved.
        return AppSettings.getInt("KEY_SUSPENSION_WINDOW_SETTING_TYPE", 0);
    }

    @Override
    public void setSuspensionWindowSettingType(int type) {
        AppSettings.putInt("KEY_SUSPENSION_WINDOW_SETTING_TYPE", type);
    }

    @Override
    public int getFloatWindowType() {
        // Reads the same stored int as getSuspensionWindowSettingType, so the two can never
        // differ.
        return getSuspensionWindowSettingType();
    }

    @Override
    public void setVolumeSettingType(int type) {
        AppSettings.putInt("KEY_VOLUME_SETTING_TYPE", type);
    }
}
