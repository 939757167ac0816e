/*
 * Event value holding a source type, a string key and an optional data map. equals compares all
 * three fields, with the maps compared by their own equals. hashCode combines type, the key hash
 * and the data hash with factor 31, and null data counts as 0. For type 3 and key hash h with no
 * data, the result is 31*(93+h) = 2883+31h. key and data are mutable, so changing them alters the
 * hash of an event already held in a hash set.
 */
package com.bridalix.x.event.protocol

/**
 * 事件
 *
 */
class XEvent {

    val type: Int
    var key: String = ""
    var data: Map<Any, Any>? = null

    constructor(type: Int, key: String, data: Map<Any, Any>?) {
        this.type = type
        this.key = key
        this.data = data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is XEvent) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + key.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "XEvent(type=$type, key=$key, data=$data)"
    }

}
