/*
 * Wraps one nullable LiveConferenceInfo, which each constructor call must pass, even if null.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class OneToMultiResult(
    var liveConferenceInfo: LiveConferenceInfo?
)
