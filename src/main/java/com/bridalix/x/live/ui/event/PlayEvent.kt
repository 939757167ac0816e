/*
 * Play event holding code, message, source and an enabled flag; toString serializes it to JSON
 * with Gson.
 */
package com.bridalix.x.live.ui.event

import com.google.gson.Gson

class PlayEvent {
    var code: Int = 0
    var message: String? = ""
    var source: String? = ""

    var enabled: Boolean? = true


    override fun toString(): String {
        return Gson().toJson(this)
    }
}
