// Stand-in for the risk SDK (com.dx.mobile.risk): hands back a device token per app id.
package com.dx.mobile.risk;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DXRisk {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** One token per app id for the life of the process; extra (server url, delay) is not used. */
    public static String getToken(String appId, Map<String, String> extra) {
        return tokens.computeIfAbsent(appId == null ? "" : appId,
                id -> UUID.randomUUID().toString().replace("-", ""));
    }
}
