/*
 * Marker interface with no members, the common supertype for every forward result type.
 */
package com.bridalix.x.forward.protocol.result

interface AbsResult {
}
