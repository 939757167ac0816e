/*
 * Declares an empty BR class for the home package, without members.
 */
package com.bridalix.x.home;

public class BR {
}
