/*
 * Holds one lazily created, thread-safe shared Lottery instance.
 */
package com.bridalix.live.lottery

class Lottery {

    companion object {

        val singleInstance: Lottery by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Lottery() }
    }
}
