/*
 * Declares an empty final configuration class with no members.
 */
package com.bridalix.live.address.config;

public final class AppConfig {
}
