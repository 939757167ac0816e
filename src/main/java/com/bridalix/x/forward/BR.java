/*
 * Empty holder for binding property ids in this package; it declares no members.
 */
package com.bridalix.x.forward;

public class BR {
}
