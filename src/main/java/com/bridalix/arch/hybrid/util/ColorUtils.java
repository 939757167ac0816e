/*
 * Parses a color string with or without a leading '#', so "FF0000" becomes "#FF0000". Null, empty
 * or malformed input throws IllegalArgumentException.
 */
package com.bridalix.arch.hybrid.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {
    public static int parseColor(String colorString){
        if (TextUtils.isEmpty(colorString)){
            throw new IllegalArgumentException("Unknown color");
        }
        if (colorString.startsWith("#")){
            return Color.parseColor(colorString);
        }
        return Color.parseColor("#"+colorString);
    }
}
