/*
 * Declares an empty public class with no fields, methods or nested types.
 */
package com.bridalix.x.nortetra;

public class BR {
}
