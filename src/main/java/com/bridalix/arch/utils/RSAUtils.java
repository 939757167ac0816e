package com.bridalix.arch.utils;

/**
 * Digests used for device ids and cache/file names: lowercase hex MD5 of the text.
 */
public final class RSAUtils {

    public static String md5String(String text) {
        return MD5Utils.md5(text);
    }

    public static String encrypt(String text) {
        return MD5Utils.md5(text);
    }
}
