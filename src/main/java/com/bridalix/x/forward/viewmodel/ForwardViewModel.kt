/*
 * Holds the forward setting string as an observable field that data-bound views read and watch.
 */
package com.bridalix.x.forward.viewmodel

import androidx.databinding.ObservableField
import com.bridalix.arch.mvvm.MXViewModel

class ForwardViewModel : MXViewModel() {

    var forwardSetting = ObservableField<String>()
}
