/*
 * Annotation type with no elements and default retention, so it is kept in class files but not
 * readable at runtime.
 */
package com.github.galnobex.basicpic;

public @interface ECompressRatio {
}
