package com.velvovio.ui.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Share links of the posters: the forward count (cn) rides on the link as a query parameter.
 */
public class AKUUtils {

    private static final String KEY_CN = "cn";

    /** The link with cn set to the given count; an empty link stays empty. */
    public static String buildShareUrl(String url, int cn) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!KEY_CN.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.appendQueryParameter(KEY_CN, String.valueOf(cn)).build().toString();
    }

    /** A link as handed out by the server, with its forward count set to cn. */
    public static String formatLinkUrl(String url, int cn) {
        return buildShareUrl(url, cn);
    }
}
