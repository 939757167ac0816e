/*
 * Registers four more event-name entries into the same kind of map as HybridjsbridgeBridge, each
 * pointing at a provider class in another package.
 */
package com.bridalix.arch.hybrid.jsbridges;

import androidx.collection.ArrayMap;

import com.bridalix.arch.hybrid.annotations.IProvider;
import com.bridalix.arch.hybrid.annotations.JSProviderInfo;

/**
 * 桥接注解汇总类
 */
public class JsbridgeBridge implements IProvider {

    @Override
    public void register(ArrayMap<String, JSProviderInfo> jsProviderRegister) {
        JSProviderInfo xmessageproviderInfo_1 = new JSProviderInfo();
        xmessageproviderInfo_1.name = "com.bridalix.x.jsbridge.XMessageProvider_"; //providerName
        xmessageproviderInfo_1.code = -1;
        jsProviderRegister.put("event.message", xmessageproviderInfo_1);

        JSProviderInfo xmessageproviderInfo_2 = new JSProviderInfo();
        xmessageproviderInfo_2.name = "com.bridalix.x.jsbridge.XTrackProvider_"; //providerName
        xmessageproviderInfo_2.code = -1;
        jsProviderRegister.put("event.track", xmessageproviderInfo_2);

        JSProviderInfo xbroadcastproviderInfo_3 = new JSProviderInfo();
        xbroadcastproviderInfo_3.name = "com.bridalix.x.jsbridge.XBroadcastProvider_"; //providerName
        // Unlike the first two entries here and every entry in HybridjsbridgeBridge, the broadcast
        // and account entries set code to 1.
        xbroadcastproviderInfo_3.code = 1;
        jsProviderRegister.put("event.broadcast", xbroadcastproviderInfo_3);

        JSProviderInfo xaccountproviderInfo_4 = new JSProviderInfo();
        xaccountproviderInfo_4.name = "com.bridalix.x.jsbridge.XAccountProvider_"; //providerName
        xaccountproviderInfo_4.code = 1;
        // This reuses the key "event.info". ArrayMap.put replaces the old entry, so if this runs
        // after HybridjsbridgeBridge.register on the same map, event.info resolves to the account
        // provider.
        jsProviderRegister.put("event.info", xaccountproviderInfo_4);

    }
}
