/*
 * Static helpers for chat text: shortening display names and recognizing all-digit codes.
 */
package com.welrerio.im.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtils {
    /**
     * Null or empty gives ""; names longer than five characters keep the first five plus "...", so
     * "abcdefg" becomes "abcde...".
     */
    public static String getLimitUseName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() > 5) {
            return name.substring(0, 5) + "...";
        } else {
            return name;
        }
    }

    /**
     * True only for text of at least ten characters that is entirely digits.
     */
    public static boolean isUserCode(CharSequence name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (name.length() < 10) {
            return false;
        }
        return isNumberStr(name);
    }

    public static boolean isNumberStr(CharSequence name) {
        // matches() requires the whole input to be digits; the pattern is compiled again on each
        // call.
        Pattern numberPattern = Pattern.compile("[0-9]+");
        Matcher isNum = numberPattern.matcher(name);
        return isNum.matches();
    }
}
