/*
 * Holds two integer duration bounds, defaulting to 1500 and 1000.
 */
package com.bridalix.arch.media.protocol.options

class MXTakeVideoOptions {

    var maxDuration: Int = 1500

    var minDuration: Int = 1000

}
