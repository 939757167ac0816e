/*
 * Declares an empty annotation type with no elements or retention settings.
 */
package com.bridalix.arch.hybrid.jsbridge.net;

public @interface EJsNetMethod {
}
