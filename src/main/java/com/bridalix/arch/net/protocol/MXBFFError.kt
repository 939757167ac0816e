/*
 * One error entry that MXNetResponse folds into its message text.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep

@Keep
class MXBFFError {
    var code: String? = null
    var message: String? = null
    var requestName: String? = null
}
