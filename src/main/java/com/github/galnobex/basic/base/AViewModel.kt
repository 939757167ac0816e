/*
 * Lifecycle-observing view model that subclasses feed with data through bindData.
 */
package com.github.galnobex.basic.base

abstract class AViewModel<SRC> : ALifeCycleViewModel() {
    abstract fun bindData(data: SRC)
}
