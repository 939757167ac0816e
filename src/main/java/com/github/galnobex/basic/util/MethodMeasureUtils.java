/*
 * Empty utility class with no fields or methods.
 */
package com.github.galnobex.basic.util;

public class MethodMeasureUtils {
}
