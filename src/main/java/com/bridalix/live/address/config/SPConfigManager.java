/*
 * Exposes a public static instance slot that this class itself never fills.
 */
package com.bridalix.live.address.config;

/**
 * sp 管理
 */
public class SPConfigManager implements IStoreSP {
    public static SPConfigManager instance;

}
