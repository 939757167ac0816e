/*
 * An empty public class in this package with no members.
 */
package com.bridalix.x.cs;

public class BR {
}
