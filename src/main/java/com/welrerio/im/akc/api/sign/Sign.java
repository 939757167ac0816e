/*
 * Signs an outgoing request URL. sign splits the existing query into a map. addMaps merges that
 * map over common fields such as app id, nonce, timestamp, user id, token and device id.
 * addHttpUrlParams sorts all pairs by key, joins them into a query, signs that text with
 * MXSecurity.signV1 and appends the result as sig. The nonce and timestamp passed to the signer
 * are read from the same map, so they always match what is sent.
 */
package com.welrerio.im.akc.api.sign;

import android.text.TextUtils;

import com.welrerio.im.akc.util.Config;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.security.MXSecurity;
import com.bridalix.arch.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;

public class Sign implements ISign {
    private static final String TAG = "Sign";

    @Override
    public HttpUrl sign(HttpUrl httpUrl) {
        String url = httpUrl.toString();
        HashMap hashMap = new HashMap();
        // Only pairs holding an '=' are kept, split at the first one: a=1 and a=1=2 survive, while flag is dropped.
        // A repeated key keeps its last value. Values are taken exactly as written in the URL
        // text, with no decoding.
        if (url.contains("?")) {
            int indexOf = url.indexOf("?");
            String substring = url.substring(0, indexOf);
            String[] split = url.substring(indexOf + 1).split("&");
            for (String str : split) {
                String[] split2 = str.split("=", 2);
                if (split2.length == 2) {
                    hashMap.put(split2[0], split2[1]);
                }
            }
            url = substring;
        }
        // Rebuilds from the query-less base with the merged, signed query. newBuilder(String)
        // resolves that text against the original URL and gives null when it cannot be parsed. In
        // that case the original, unsigned URL is parsed again and returned.
        HttpUrl.Builder newBuilder = httpUrl.newBuilder(addHttpUrlParams(url, "", hashMap));
        if (newBuilder == null) {
            return HttpUrl.parse(httpUrl.toString());
        }
        return newBuilder.build();
    }

    /**
     * Compares keys in String natural order, which is case-sensitive, so Z sorts before a.
     */
    public static class KeyComparator implements Comparator<Map.Entry<String, String>> {
        private KeyComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Map.Entry<String, String> entry, Map.Entry<String, String> entry2) {
            return entry.getKey().compareTo(entry2.getKey());
        }
    }

    public static Map<String, String> addMaps(Map<String, String> map) {
        HashMap hashMap = new HashMap();
        hashMap.put("appid", MXSecurity.getAppId());
        // First six hex characters of a random UUID with dashes removed, e.g. a1b2c3 for an id
        // starting a1b2c3d4.
        hashMap.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 6));
        // The router's value divided by 1000 with integer truncation, e.g. 1234567 becomes 1234.
        hashMap.put("timestamp", String.valueOf(MXNetServiceRouter.getInstance().getServerTime() / 1000));
        if (!TextUtils.isEmpty(Config.userSettings().getClientUserId())) {
            hashMap.put("userid", Config.userSettings().getClientUserId());
        }
        if (!TextUtils.isEmpty(Config.userSettings().getImToken())) {
            hashMap.put("token", Config.userSettings().getImToken());
        }
        if (!TextUtils.isEmpty("")) {
            hashMap.put("subuserid", "");
        }
        String d = DeviceUtils.INSTANCE.getDeviceId();
        if (!TextUtils.isEmpty(d)) {
            hashMap.put("did", d);
        }
        hashMap.put("zuul", "1");
        // Caller entries go in last, so a request parameter with the same name as a common one,
        // such as timestamp, replaces it.
        hashMap.putAll(map);
        return hashMap;
    }

    /**
     * str is the base URL without a query, str2 an action added as a parameter only when
     * non-empty, and map the request's own pairs.
     */
    public static String addHttpUrlParams(String str, String str2, Map<String, String> map) {
        Map<String, String> addMaps = addMaps(map);
        if (!TextUtils.isEmpty(str2)) {
            addMaps.put("action", str2);
        }
        ArrayList arrayList = new ArrayList(addMaps.entrySet());
        // Sorting makes the signed text independent of HashMap iteration order, so the same
        // parameters always give the same string.
        Collections.sort(arrayList, new KeyComparator());
        StringBuilder sb = new StringBuilder(str);
        sb.append("?");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append((String) entry.getValue());
            sb.append("&");
        }
        // Drops the trailing '&'. The map always holds at least appid, noncestr, timestamp and
        // zuul, so there is always one to remove.
        sb.deleteCharAt(sb.length() - 1);
        // Signs the whole base?key=value&... text with keys and values joined as they are, without
        // encoding. sig is appended afterwards, so it is never part of the signed text.
        String sign = MXSecurity.signV1(sb.toString(), addMaps.get("noncestr"), addMaps.get("timestamp"));
        StringBuilder append = sb.append("&");
        append.append("sig");
        append.append("=");
        append.append(sign);
        return sb.toString();
    }
}
