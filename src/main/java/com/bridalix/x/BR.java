/*
 * Declares an empty BR class here, holding no binding id constants.
 */
package com.bridalix.x;

public class BR {
}
