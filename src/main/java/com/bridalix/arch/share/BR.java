/*
 * Declares an empty class with no fields or methods.
 */
package com.bridalix.arch.share;

public class BR {
}
