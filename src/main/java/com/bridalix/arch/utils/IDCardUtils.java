/*
 * Declares an empty final class with no fields or methods.
 */
package com.bridalix.arch.utils;

public final class IDCardUtils {

}
