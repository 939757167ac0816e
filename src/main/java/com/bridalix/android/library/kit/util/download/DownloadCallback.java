/*
 * Declares a public interface with no methods, a different type from
 * SimpleDownloadHelper.DownloadCallback.
 */
package com.bridalix.android.library.kit.util.download;

public interface DownloadCallback {

}
