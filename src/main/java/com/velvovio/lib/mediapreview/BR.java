/*
 * Declares an empty public class with no fields or methods.
 */
package com.velvovio.lib.mediapreview;

public class BR {
}
