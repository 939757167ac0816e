/*
 * Declares a public class with an empty body and no members.
 */
package com.bridalix.android.library.kit.util.akc;

public class NetUtil {

}
