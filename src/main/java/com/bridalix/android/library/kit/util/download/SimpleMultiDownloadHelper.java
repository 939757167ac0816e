/*
 * Declares a public class with no fields or methods.
 */
package com.bridalix.android.library.kit.util.download;

public class SimpleMultiDownloadHelper {

}
