/*
 * Event passed across the bridge as a string key plus an optional data map, with value equality
 * over both fields.
 */
package com.bridalix.x.jsbridge.protocol

class XJSBridgeEvent(@JvmField var key: String, @JvmField var data: Map<Any, Any>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XJSBridgeEvent) return false
        if (key != other.key) return false
        // Two events match when their keys match and their data maps are equal or both null.
        return if (if (data != null) data == other.data else other.data == null) true else false
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Uses the usual 31-multiplier combination, with null data adding 0, so equal events hash
        // equally.
        result = 31 * result + if (data != null) data.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return StringBuilder("XJSBridgeEvent(key=").append(key).append(", data=")
            .append(data).append(')').toString()
    }
}
