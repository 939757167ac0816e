/*
 * Empty marker interface with no methods to implement.
 */
package com.bridalix.x.home.window.callback;

public interface PermissionCallback {
}
