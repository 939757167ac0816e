/*
 * Marker annotation with no elements; without @Retention it stays in class files but cannot be
 * read through reflection.
 */
package com.bridalix.x.forward.protocol.interf;

public @interface ConferenceType {
}
