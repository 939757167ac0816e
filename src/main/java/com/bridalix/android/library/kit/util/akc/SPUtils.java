/*
 * Declares a deprecated class with an empty body and no members.
 */
package com.bridalix.android.library.kit.util.akc;

@Deprecated
public class SPUtils {

}
