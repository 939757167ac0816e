package com.obtaren.aesencrypt;

/**
 * Request signer whose timestamp and mode EncryptAgent shares. The signing itself is hidden in the
 * shipped library and is not rebuilt here: sign gives null, which EncryptAgent treats as no sign.
 */
class RequestSigner {
    static String timestamp;
    static int mode;

    static String sign(String platform, String appId, String appSecret, String timestamp) {
        return null;
    }
}
