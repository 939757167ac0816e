/*
 * Identity mapping that rejects null data with NullPointerException, surfacing it as a stream
 * error.
 */
package com.bridalix.arch.net.protocol.rx

open class MXNetSimpleMapping<T : Any?> : MXNetMapping<T, T?>() {

    override fun map(data: T?): T? {
        if (data == null) {
            throw NullPointerException("data is null")
        }
        return data
    }
}
