/*
 * Holds a GraphQL-style query string with its optional variables map; @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.bridalix.x.soul.engine.repository.api

import androidx.annotation.Keep

@Keep
data class MXBFFRequest(
    var variables: Map<String, Any>? = null,
    var query: String
) {
    override fun toString(): String {
        return "MXBFFRequest(variables=$variables, query=" + query + ')';
    }
}
