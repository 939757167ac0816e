/*
 * Declares an empty utility class with no fields or methods.
 */
package com.bridalix.live.uiwidget.utils;

public class AnimUtil {
}
