/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.bridalix.live.barrage.protocol;

public class BR {
}
