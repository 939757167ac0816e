/*
 * Plain holder pairing a FragmentActivity with a PritefenGiftLayout; both are mutable and
 * nullable, and only the activity is set by the constructor.
 */
package com.bridalix.live.uiwidget.atmosphere.gift.viewmodel

import androidx.fragment.app.FragmentActivity

import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout

class LiveGiftViewModel {
    var activity: FragmentActivity? = null
    var giftLayout: PritefenGiftLayout? = null

    constructor(activity: FragmentActivity?) {
        this.activity = activity
    }
}
