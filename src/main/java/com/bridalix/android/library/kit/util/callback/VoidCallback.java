/*
 * Declares a public interface with no methods for implementers to supply.
 */
package com.bridalix.android.library.kit.util.callback;

public interface VoidCallback {

}
