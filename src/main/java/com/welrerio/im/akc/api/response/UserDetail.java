package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * An IM user as the user-details endpoint returns it.
 */
@Keep
public class UserDetail implements Serializable {
    public String akid;
    public String name;
    public String avatar;
    public int appType;
    public String userCode;
    public String ext;
}
