/*
 * Declares an empty interface, so implementers have no methods to provide.
 */
package com.bridalix.arch.media.protocol.listener

interface OnSaveImagesListener
