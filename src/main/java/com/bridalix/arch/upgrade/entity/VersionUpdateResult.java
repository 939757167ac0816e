/*
 * Response payload of ApiService.downloadConfig: an outer object holding one VersionUpdateBean,
 * whose fields carry the upgrade record and whose two predicates turn the type string into
 * decisions. @Keep on both classes stops shrinking from removing or renaming their members, so
 * field names stay as written. Nothing here gives versionUpdate a default, so callers must check
 * getVersionUpdate for null before using the bean.
 */
package com.bridalix.arch.upgrade.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class VersionUpdateResult {

    private VersionUpdateBean versionUpdate;

    public VersionUpdateBean getVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(VersionUpdateBean versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    @Keep
    public static class VersionUpdateBean {

        /**
         * id, buildCode and the two counters are int, so a missing value reads as 0 rather than
         * null.
         */
        private int id;
        private String system;
        private String appId;
        private String appName;
        private String channel;
        private String operator;
        private String type; //1 强制升级 0 普通升级
        private String version;
        private String url;
        private String createdTime;
        /**
         * buildCode and destVersion are stored exactly as given. This class never compares them
         * with any installed version.
         */
        private int buildCode;
        private String destVersion;
        private String range;
        private String updateMsg;
        private String defaultUrl;

        private int updateCount; //更新成功数
        private int totalCount;//总更新数


        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public int getBuildCode() {
            return buildCode;
        }

        public String getChannel() {
            return channel;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }

        public String getDestVersion() {
            return destVersion;
        }

        public int getId() {
            return id;
        }

        public String getOperator() {
            return operator;
        }

        public String getRange() {
            return range;
        }

        public String getSystem() {
            return system;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getType() {
            return type;
        }

        public int getUpdateCount() {
            return updateCount;
        }

        public String getUpdateMsg() {
            return updateMsg;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBuildCode(int buildCode) {
            this.buildCode = buildCode;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
        }

        public void setDestVersion(String destVersion) {
            this.destVersion = destVersion;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateCount(int updateCount) {
            this.updateCount = updateCount;
        }

        public void setUpdateMsg(String updateMsg) {
            this.updateMsg = updateMsg;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isForceUpgrade() {
            // Puts the literal first, so a null type returns false instead of throwing. Only the
            // exact string "1" counts; " 1" or "01" do not.
            return "1".equals(type);
        }

        public boolean isShowUpgrade() {
            // TextUtils.isEmpty treats both null and "" as empty, so neither shows an upgrade
            // prompt.
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            // Only "1" or "0" show the prompt; any other value, for example "2", falls through to
            // false. Because "1" is accepted here, every forced upgrade is also shown.
            if ("1".equals(type) || "0".equals(type)) {
                return true;
            }
            return false;
        }
    }
}
