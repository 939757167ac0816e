/*
 * Serializable share payload handed in by a component, with private fields behind getters and
 * setters. Setters store values exactly as given, and the String getters turn null or empty into
 * "", so callers get text without null checks. The bitmap, the image list and the int and boolean
 * values come back as stored. The bitmap field is transient, so Java serialization drops it and a
 * restored copy has it null.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 组件传入的分享信息
 */
@Keep
public class JsShareComponent implements Serializable {

    /**
     * 应用id 可不用传
     */
    private String shareAppId;
    /**
     * 图片数据
     */
    private String shareImageData;
    /**
     * 文本内容
     */
    private String shareContent;
    /**
     * 复制的文本，可以不用传入
     */
    private String shareCopyPasteboard;
    /**
     * 高清图片数据
     */
    private String shareHdImageData;
    /**
     * 分享图片 bitmap
     */
    private transient Bitmap shareImageBitmap;
    /**
     * 网络图片链接
     */
    private String shareImageUrl;
    /**
     * 分享图片列表
     */
    private List<String> shareImageList;
    /**
     * 分享logo
     */
    private String shareLogoUrl;
    /**
     * 分享路径
     */
    private String sharePath;
    /**
     * 分享形式
     */
    private int sharePattern;
    /**
     * 分享场景
     */
    private int shareTargetScene;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享类型
     */
    private int shareType;
    /**
     * 分享用户名
     */
    private String shareUserName;
    /**
     * url链接，可以分享链接
     */
    private String shareWebPageUrl;
    /**
     * 是否携带shareTicket
     */
    private boolean shareWithShareTicket;

    /**
     * TextUtils.isEmpty covers both null and "", so an app id that was never set, or set to "",
     * reads back as "". Every String getter below follows this rule.
     */
    public String getShareAppId() {
        return TextUtils.isEmpty(shareAppId) ? "" : shareAppId;
    }

    public String getShareContent() {
        return TextUtils.isEmpty(shareContent) ? "" : shareContent;
    }

    public String getShareCopyPasteboard() {
        return TextUtils.isEmpty(shareCopyPasteboard) ? "" : shareCopyPasteboard;
    }

    /**
     * High-definition image data sits beside shareImageData. Each getter reads only its own field,
     * with no fallback from one to the other.
     */
    public String getShareHdImageData() {
        return TextUtils.isEmpty(shareHdImageData) ? "" : shareHdImageData;
    }

    /**
     * Not normalized: may be null, and is null after Java deserialization because the field is
     * transient.
     */
    public Bitmap getShareImageBitmap() {
        return shareImageBitmap;
    }

    public String getShareImageData() {
        return TextUtils.isEmpty(shareImageData) ? "" : shareImageData;
    }

    /**
     * Returns the stored list itself, possibly null. No copy is made, so edits through it change
     * this object.
     */
    public List<String> getShareImageList() {
        return shareImageList;
    }

    public String getShareImageUrl() {
        return TextUtils.isEmpty(shareImageUrl) ? "" : shareImageUrl;
    }

    public String getShareLogoUrl() {
        return TextUtils.isEmpty(shareLogoUrl) ? "" : shareLogoUrl;
    }

    public String getSharePath() {
        return TextUtils.isEmpty(sharePath) ? "" : sharePath;
    }

    /**
     * The int getters return 0 when never set, since 0 is the Java default for an int field.
     */
    public int getSharePattern() {
        return sharePattern;
    }

    public int getShareTargetScene() {
        return shareTargetScene;
    }

    public String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareUserName() {
        return TextUtils.isEmpty(shareUserName) ? "" : shareUserName;
    }

    public String getShareWebPageUrl() {
        return TextUtils.isEmpty(shareWebPageUrl) ? "" : shareWebPageUrl;
    }

    /**
     * False unless set to true.
     */
    public boolean isShareWithShareTicket() {
        return shareWithShareTicket;
    }

    /**
     * Stores the value unchecked, null included. The "" substitution happens only on read, so null
     * and empty values look the same through the getters.
     */
    public void setShareAppId(String shareAppId) {
        this.shareAppId = shareAppId;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareCopyPasteboard(String shareCopyPasteboard) {
        this.shareCopyPasteboard = shareCopyPasteboard;
    }

    public void setShareHdImageData(String shareHdImageData) {
        this.shareHdImageData = shareHdImageData;
    }

    /**
     * Keeps the caller's bitmap reference; Java serialization does not write it.
     */
    public void setShareImageBitmap(Bitmap shareImageBitmap) {
        this.shareImageBitmap = shareImageBitmap;
    }

    public void setShareImageData(String shareImageData) {
        this.shareImageData = shareImageData;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setShareImageList(List<String> shareImageList) {
        this.shareImageList = shareImageList;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public void setSharePattern(int sharePattern) {
        this.sharePattern = sharePattern;
    }

    public void setShareTargetScene(int shareTargetScene) {
        this.shareTargetScene = shareTargetScene;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    public void setShareWebPageUrl(String shareWebPageUrl) {
        this.shareWebPageUrl = shareWebPageUrl;
    }

    public void setShareWithShareTicket(boolean shareWithShareTicket) {
        this.shareWithShareTicket = shareWithShareTicket;
    }
}
