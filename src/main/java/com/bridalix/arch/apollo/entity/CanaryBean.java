/*
 * Canary section of ApolloBean, holding only the nested hybridCache settings.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CanaryBean implements Serializable {
    public HybridCacheBean hybridCache;
}
