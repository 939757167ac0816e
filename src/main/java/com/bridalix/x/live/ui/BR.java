/*
 * Empty class declaring no fields, methods or nested types.
 */
package com.bridalix.x.live.ui;

public class BR {
}
