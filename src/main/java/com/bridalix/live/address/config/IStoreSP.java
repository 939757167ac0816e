/*
 * Declares an empty interface that has no methods.
 */
package com.bridalix.live.address.config;

public interface IStoreSP {
}
