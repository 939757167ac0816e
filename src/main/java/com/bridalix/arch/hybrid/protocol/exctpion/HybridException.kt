package com.bridalix.arch.hybrid.protocol.exctpion

/**
 * A bridge call that cannot be served: code and message go back to the page through
 * JSCallback.onError (101 bad parameters, 103 not supported, 104 failed).
 */
class HybridException(@JvmField val code: Int, message: String?) : RuntimeException(message)
