/*
 * Holds the current LiveInfo in an observable field, so data-bound views update when it is set.
 */
package com.bridalix.x.forward.viewmodel

import androidx.databinding.ObservableField
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.x.forward.protocol.entity.LiveInfo

internal class ForwardLiveViewModel : MXViewModel() {

    var liveInfo = ObservableField<LiveInfo>()
}
