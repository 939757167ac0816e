/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridalix.live.lottery;

public class BR {
}
