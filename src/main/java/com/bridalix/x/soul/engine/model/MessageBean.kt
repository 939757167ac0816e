/*
 * Message model keyed by one mutable integer type; equals and hashCode use only type, so beans
 * with equal types are interchangeable in sets.
 */
package com.bridalix.x.soul.engine.model

class MessageBean(var type: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageBean) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "MessageBean(type=$type)"
    }

    companion object

}
