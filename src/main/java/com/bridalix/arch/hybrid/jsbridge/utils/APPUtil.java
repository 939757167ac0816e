/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

public class APPUtil {
}
