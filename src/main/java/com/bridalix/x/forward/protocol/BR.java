/*
 * Declares an empty BR class for this package, with no constants.
 */
package com.bridalix.x.forward.protocol;

public class BR {
}
