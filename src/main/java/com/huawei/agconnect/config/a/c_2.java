package com.huawei.agconnect.config.a;

import app.helper.TextBuilders;

/**
 * The class provide hexadecimal encode/decode.
 */
public class c_2 {
    public static final char[] a = "0123456789ABCDEF".toCharArray();

    /**
     * Decode a hexadecimal string to corresponded byte array.
     *
     * @param s origin string.
     * @return decoded byte array.
     */
    public static byte[] b(String s) {
        // A null string throws NullPointerException here; an empty string returns an empty array.
        char[] text = s.toCharArray();

        // Each byte needs two digits, so an odd length is rejected before anything is allocated.
        if ((text.length & 0x1) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }

        byte[] data = new byte[text.length >> 1];
        for (int i = 0, j = 0; i < text.length; j++) {
            int c1, c2;
            // Character.digit accepts upper- and lowercase digits and returns -1 for anything
            // else.
            if ((c1 = Character.digit(text[i], 16)) == -1) {
                throw new IllegalArgumentException(TextBuilders.concatInt("Illegal hexadecimal character at index ", i));
            }
            i++;

            if ((c2 = Character.digit(text[i], 16)) == -1) {
                throw new IllegalArgumentException(TextBuilders.concatInt("Illegal hexadecimal character at index ", i));
            }
            i++;

            // The first digit is the high nibble: "4F" gives 4 << 4 | 15 = 79.
            data[j] = (byte) ((c1 << 4 | c2) & 0xFF);
        }

        return data;
    }

    /**
     * Encode byte array to a hexadecimal string.
     *
     * @param bytes origin byte array.
     * @return hexadecimal string.
     */
    public static String a(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A byte sign-extends when shifted, so the mask is needed: (byte) 0xF0 >> 4 is -1, and
            // masking gives 15.
            hex.append(a[(b >> 4) & 0xf]);
            hex.append(a[(b & 0xf)]);
        }

        return hex.toString();
    }
}
