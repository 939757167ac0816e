package com.bridalix.x.forward.protocol.option

/**
 * Declares a class with no members or constructor parameters.
 */
class ForwardParams
