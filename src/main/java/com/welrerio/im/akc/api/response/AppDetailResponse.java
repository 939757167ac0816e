package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * An application account's name and avatar.
 */
@Keep
public class AppDetailResponse implements Serializable {
    public String appId;
    public String appName;
    public String appAvatar;
}
