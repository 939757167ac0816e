/*
 * Plain bean of four String fields with getters and setters, filled from a credential answer;
 * nothing here reads or parses the expiration, so a stale set of key id, secret and token is
 * returned exactly like a fresh one.
 */
package com.welrerio.im.ui.aliyun;

/**
 * Temporary (STS) credentials for reading a video from the VOD service by its id.
 */
public class STSReadAuth {
    private String tempKeyId;
    private String tempKeySecret;
    private String securityToken;
    private String expiration;

    public String getTempKeyId() {
        return tempKeyId;
    }

    public void setTempKeyId(String tempKeyId) {
        this.tempKeyId = tempKeyId;
    }

    public String getTempKeySecret() {
        return tempKeySecret;
    }

    public void setTempKeySecret(String tempKeySecret) {
        this.tempKeySecret = tempKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
