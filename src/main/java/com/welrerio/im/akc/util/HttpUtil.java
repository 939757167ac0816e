/*
 * Holds the key names of HTTP request parameters, such as app id, timestamp, nonce, user id, token
 * and signature; it has only string constants and no logic.
 */
package com.welrerio.im.akc.util;

public class HttpUtil {

    public static final String HTTP_APP_ID_KEY = "appid";

    public static final String HTTP_DID_KEY = "did";

    /**
     * 请求参数：发送请求的时间戳
     */
    public static final String HTTP_TIMESTAMP_KEY = "timestamp";

    /**
     * 请求参数：随机数
     */
    public static final String HTTP_NONCESTR_KEY = "noncestr";

    /**
     * 请求参数：用户ID
     */
    public static final String HTTP_USER_ID_KEY = "userid";
    /**
     * Sent alongside the user id key.
     */
    public static final String HTTP_SUBUSERID_KEY = "subuserid";

    /**
     * 请求参数：token凭证
     */
    public static final String HTTP_TOKEN_KEY = "token";

    /**
     * 请求参数：签名
     */
    public static final String HTTP_SIG_KEY = "sig";

    public static final String HTTP_ZUUL_KEY = "zuul";

    public static final String HTTP_ACTION_KEY = "action";
}
