/*
 * Annotation type with no elements. Since it declares no retention, the default CLASS retention
 * applies.
 */
package com.bridalix.live.core.common;

public @interface LiveDatabaseKey {
}
