package com.bridalix.x.forward.protocol.option

/**
 * Marker interface with no members, which IForwardActivityOption extends.
 */
interface IForwardOption
