/*
 * Callback that setEnv invokes with the new environment code and its name.
 */
package com.bridalix.arch.gateway.protocol

fun interface OnEnvChangedListener {

    fun onEnvChanged(@MXEnv envType: Int, envName: String)

}
