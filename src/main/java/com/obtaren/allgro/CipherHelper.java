package com.obtaren.allgro;

import android.util.Base64;

/**
 * Holds the cipher key and the byte encoder EncryptAgent uses. The key is hidden in the shipped
 * library and is not rebuilt here: it stays unset.
 */
public class CipherHelper {
    public static byte[] cipherKey;

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
