/*
 * Declares an empty singleton object with no members or state.
 */
package com.bridalix.x.home.event

object HomeEventManager {
}
