/*
 * Empty class declaring no fields, methods or nested types.
 */
package com.bridalix.x.jsbridge;

public class BR {
}
