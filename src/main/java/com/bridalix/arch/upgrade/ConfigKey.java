/*
 * Declares an empty interface in the upgrade package, with no members.
 */
package com.bridalix.arch.upgrade;

public interface ConfigKey {
}
