/*
 * Declares a singleton object with no members, fields or state.
 */
package com.bridalix.arch.share.dialog

object DialogUtils {
}
