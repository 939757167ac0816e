/*
 * Single shared instance, created on first access under a lock.
 */
package com.github.galnobex.basic.base

class RepositoryProvider {

    companion object {
        val instance: RepositoryProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RepositoryProvider()
        }
    }
}
