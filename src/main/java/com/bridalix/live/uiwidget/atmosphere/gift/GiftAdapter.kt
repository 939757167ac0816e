/*
 * Generic contract over a GiftIdentify type that supplies an AnimationSet, builds or merges views
 * from gift items, compares two gifts, and receives per-gift and view-removal callbacks.
 */
package com.bridalix.live.uiwidget.atmosphere.gift

import android.view.View
import android.view.animation.AnimationSet

interface GiftAdapter<T : GiftIdentify> {
    fun createAnimation(): AnimationSet
    fun createGiftView(giftView: View, gift: T): View
    fun mergeGiftView(mergeView: View, oldGift: T, newGift: T): View
    fun isGiftConflict(oldGift: T, newGift: T): Boolean
    fun pollGift(gift: T): T
    fun showGift(gift: T)
    fun onGiftRemoved(gift: T)
    fun dismissGift(gift: T)
    fun removeView(mergeView: View)
}
