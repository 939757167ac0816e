/*
 * Unchecked exception for media failures, offering the four usual RuntimeException constructor
 * forms.
 */
package com.bridalix.arch.media.protocol.exception

class MXMediaException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
