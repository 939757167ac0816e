/*
 * Holds a mutable, process-wide address limit that starts at 3.
 */
package com.bridalix.live.address.config;

public class AddressContext {
    public static int addressLimit = 3; // 地址上限
}
