/*
 * Generic interface over a Value type parameter that declares no methods.
 */
package com.bridalix.android.library.kit.util.callback;

public interface ValueErrorMessageCallback<Value> {

}
