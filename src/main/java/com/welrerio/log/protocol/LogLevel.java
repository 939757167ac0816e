/*
 * Annotation with no elements, applied to the level parameter of write.
 */
package com.welrerio.log.protocol;

public @interface LogLevel {
}
