/*
 * Carries a query string plus optional variables as one request body.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep

@Keep
data class MXBFFRequest(var variables: Map<String, Any?>? = null,
                        var query: String)
