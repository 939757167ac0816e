/*
 * Declares a memberless annotation with an empty companion object.
 */
package com.bridalix.arch.share.protocol.interf

annotation class SharePattern {

    companion object
}
