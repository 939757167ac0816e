// Stand-in for the Aliyun player's event-report helper (unserved SDK): UTF-8 url encoding.
package com.alivc.player.logreport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EventUtils {
    public static String urlEncode(String text) {
        try {
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
