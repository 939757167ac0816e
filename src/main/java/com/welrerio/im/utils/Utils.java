package com.welrerio.im.utils;

import android.graphics.BitmapFactory;

import java.io.File;
import java.math.BigInteger;

public class Utils {
    /**
     * get Image width height
     *
     * @param file
     * @return
     */
    public static int[] getImageWidthAndHeight(File file) {
        if (file == null) {
            // A null file gives {0, 0}.
            return new int[2];
        }
        return getImageWidthAndHeight(file.getAbsolutePath());
    }

    /**
     * get Image width height
     *
     * @param filePath
     * @return
     */
    public static int[] getImageWidthAndHeight(String filePath) {
        int[] wh = new int[2];
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is read and no pixels are allocated.
        // outWidth and outHeight are -1 when the file cannot be decoded.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        wh[0] = opts.outWidth;
        wh[1] = opts.outHeight;
        return wh;
    }
    /**
     * get the long number string
     *
     * @param number
     * @return
     */
    public static String valueOfUnsignedLong(long number){
        // A negative long is treated as its unsigned two's-complement value. For example, -1 masks
        // to 0x7fffffffffffffff, and setting bit 63 gives "18446744073709551615".
        if(number < 0)
            return BigInteger.valueOf(number & 0x7fffffffffffffffL).setBit(63).toString();
        else
            return Long.toString(number);
    }
}
