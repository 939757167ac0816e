/*
 * Fills a caller-supplied table that maps bridge event names such as "event.http" to
 * JSProviderInfo records. Each record names a provider class. The register method writes twelve
 * entries, one per event, and each entry is built the same way: create a record, set name and
 * code, then put it under its key.
 */
package com.bridalix.arch.hybrid.jsbridges;

import androidx.collection.ArrayMap;

import com.bridalix.arch.hybrid.annotations.IProvider;
import com.bridalix.arch.hybrid.annotations.JSProviderInfo;

/**
 * 桥接注解汇总类
 */
public class HybridjsbridgeBridge implements IProvider {

    /**
     * Adds one entry per event name to jsProviderRegister and never clears or reads the map.
     * Entries under other keys survive. An existing entry under the same key is replaced, since
     * ArrayMap.put overwrites. The map must not be null.
     */
    @Override
    public void register(ArrayMap<String, JSProviderInfo> jsProviderRegister) {
        // Each key gets its own new JSProviderInfo, so no two keys share one mutable record. The
        // name field stores a fully qualified class name as a plain string, and nothing here
        // checks that the class exists.
        JSProviderInfo mxnavigatorproviderInfo_1 = new JSProviderInfo();
        mxnavigatorproviderInfo_1.name = "com.bridalix.arch.hybrid.jsbridge.MXStatusBarProvider_"; //providerName
        // Every entry in this method sets code to -1, while some entries in JsbridgeBridge use 1.
        mxnavigatorproviderInfo_1.code = -1;
        jsProviderRegister.put("event.statusBar", mxnavigatorproviderInfo_1);

        JSProviderInfo mxnavigatorproviderInfo_2 = new JSProviderInfo();
        mxnavigatorproviderInfo_2.name = "com.bridalix.arch.hybrid.jsbridge.MXNetProvider_"; //providerName
        mxnavigatorproviderInfo_2.code = -1;
        jsProviderRegister.put("event.http", mxnavigatorproviderInfo_2);

        JSProviderInfo mxnavigatorproviderInfo_3 = new JSProviderInfo();
        mxnavigatorproviderInfo_3.name = "com.bridalix.arch.hybrid.jsbridge.MXPageProvider_"; //providerName
        mxnavigatorproviderInfo_3.code = -1;
        jsProviderRegister.put("event.page", mxnavigatorproviderInfo_3);

        JSProviderInfo mxnavigatorproviderInfo_4 = new JSProviderInfo();
        mxnavigatorproviderInfo_4.name = "com.bridalix.arch.hybrid.jsbridge.MXInfoProvider_"; //providerName
        mxnavigatorproviderInfo_4.code = -1;
        // JsbridgeBridge also writes the key "event.info". When both register into one map, the
        // call that runs later keeps its provider.
        jsProviderRegister.put("event.info", mxnavigatorproviderInfo_4);

        JSProviderInfo mxnavigatorproviderInfo_5 = new JSProviderInfo();
        mxnavigatorproviderInfo_5.name = "com.bridalix.arch.hybrid.jsbridge.MXUIProvider_"; //providerName
        mxnavigatorproviderInfo_5.code = -1;
        jsProviderRegister.put("event.ui", mxnavigatorproviderInfo_5);

        JSProviderInfo mxnavigatorproviderInfo_6 = new JSProviderInfo();
        mxnavigatorproviderInfo_6.name = "com.bridalix.arch.hybrid.jsbridge.MXNavigationBarProvider_"; //providerName
        mxnavigatorproviderInfo_6.code = -1;
        jsProviderRegister.put("event.navigationBar", mxnavigatorproviderInfo_6);

        JSProviderInfo mxnavigatorproviderInfo_7 = new JSProviderInfo();
        mxnavigatorproviderInfo_7.name = "com.bridalix.arch.hybrid.jsbridge.MXShareProvider_"; //providerName
        mxnavigatorproviderInfo_7.code = -1;
        jsProviderRegister.put("event.share", mxnavigatorproviderInfo_7);

        JSProviderInfo mxnavigatorproviderInfo_8 = new JSProviderInfo();
        mxnavigatorproviderInfo_8.name = "com.bridalix.arch.hybrid.jsbridge.MXScreenProvider_"; //providerName
        mxnavigatorproviderInfo_8.code = -1;
        jsProviderRegister.put("event.screen", mxnavigatorproviderInfo_8);

        JSProviderInfo mxnavigatorproviderInfo_9 = new JSProviderInfo();
        mxnavigatorproviderInfo_9.name = "com.bridalix.arch.hybrid.jsbridge.MXMediaProvider_"; //providerName
        mxnavigatorproviderInfo_9.code = -1;
        jsProviderRegister.put("event.media", mxnavigatorproviderInfo_9);

        JSProviderInfo mxnavigatorproviderInfo_10 = new JSProviderInfo();
        mxnavigatorproviderInfo_10.name = "com.bridalix.arch.hybrid.jsbridge.MXLocationProvider_"; //providerName
        mxnavigatorproviderInfo_10.code = -1;
        jsProviderRegister.put("event.location", mxnavigatorproviderInfo_10);

        JSProviderInfo mxnavigatorproviderInfo_11 = new JSProviderInfo();
        mxnavigatorproviderInfo_11.name = "com.bridalix.arch.hybrid.jsbridge.MXNavigatorProvider_"; //providerName
        mxnavigatorproviderInfo_11.code = -1;
        jsProviderRegister.put("event.navigator", mxnavigatorproviderInfo_11);

        JSProviderInfo mxnavigatorproviderInfo_12 = new JSProviderInfo();
        mxnavigatorproviderInfo_12.name = "com.bridalix.arch.hybrid.jsbridge.MXPayProvider_"; //providerName
        mxnavigatorproviderInfo_12.code = -1;
        jsProviderRegister.put("event.pay", mxnavigatorproviderInfo_12);
    }
}
