/*
 * An empty public class in this package with no members.
 */
package com.bridalix.x.channel;

public class BR {
}
