/*
 * Exception whose message is the code's msg; the code itself is not kept.
 */
package com.prirofen.protocol.location

class LocationException(
        code: ELocationCode
) : Exception(code.msg) {
}
