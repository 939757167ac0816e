/*
 * Declares no members; annotated to suppress every warning on the class.
 */
package com.bridalix.x.login.protocol;

@SuppressWarnings("all")
public class BR {
}
