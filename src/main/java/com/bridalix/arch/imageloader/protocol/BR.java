/*
 * Empty class with no fields, so it defines no binding ids.
 */
package com.bridalix.arch.imageloader.protocol;

public class BR {
}
