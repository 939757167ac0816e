/*
 * Declares no members and suppresses all warnings on the class.
 */
package com.bridalix.x.soul.engine;

@SuppressWarnings("all")
public class BR {
}
