/*
 * Single-method listener receiving the ForwardResult of one forward action.
 */
package com.bridalix.x.forward.protocol

import com.bridalix.x.forward.protocol.entity.ForwardResult

interface IForwardResult {

    fun onForwardResult(result: ForwardResult)
}
