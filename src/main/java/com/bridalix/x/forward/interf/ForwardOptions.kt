package com.bridalix.x.forward.interf

/**
 * Marker interface with no members, so implementing it adds no obligations.
 */
interface ForwardOptions
