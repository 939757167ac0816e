/*
 * ViewModel base that sets the observable cleared flag to true when the framework clears it, so
 * bound views can react.
 */
package com.bridalix.arch.mvvm

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

abstract class MXViewModel : ViewModel() {

    var cleared: ObservableField<Boolean> = ObservableField(false)

    override fun onCleared() {
        super.onCleared()
        cleared.set(true)
    }
}
