/*
 * An empty class declaring no fields or methods of its own.
 */
package com.bridalix.arch.hybrid.util;

public class StatusBarUtils {
}
