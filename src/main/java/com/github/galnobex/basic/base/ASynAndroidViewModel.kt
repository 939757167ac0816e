/*
 * ASynViewModel variant whose lookup always returns a null lifecycle, so construction skips
 * observer registration.
 */
package com.github.galnobex.basic.base

import androidx.lifecycle.Lifecycle

abstract class ASynAndroidViewModel : ASynViewModel() {


    open override fun onCleared() {
        super.onCleared()
    }

    override fun getLifecycle2(): Lifecycle? {
        return null
    }

}
