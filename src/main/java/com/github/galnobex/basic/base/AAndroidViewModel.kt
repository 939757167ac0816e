/*
 * View model base whose lookup always returns a null lifecycle, so construction skips observer
 * registration and logs a warning.
 */
package com.github.galnobex.basic.base

import androidx.lifecycle.Lifecycle

abstract class AAndroidViewModel<SRC> : AViewModel<SRC>() {


    open override fun onCleared() {
        super.onCleared()

    }

    override fun getLifecycle2(): Lifecycle? {
        return null
    }

}
