/*
 * Copies routing extras from a Bundle into the fields of a HomeFragment, one key at a time. A null
 * bundle leaves the fragment untouched. Each key is applied only when it is present, so absent
 * keys keep the fragment's current values.
 */
package com.bridalix.x.home.main.view

import android.os.Bundle

import cn.altavik.android.rudolph.IRouteBinder

class HomeFragmentBinder : IRouteBinder {
    companion object {
        /**
         * Two key strings differ from the fields they fill: advanceTime fills liveStartTime and
         * allReplay fills isReplay.
         */
        private const val liveNo = "liveNo"
        private const val advanceTime = "advanceTime"
        private const val liveName = "liveName"
        private const val allReplay = "allReplay"
    }

    override fun bind(obj: Any, bundle: Bundle?) {
        (obj as HomeFragment).apply {
            if (bundle == null) {
                return
            }
            if (bundle.containsKey(HomeFragmentBinder.liveNo)) {
                this.liveNo = bundle.getString(HomeFragmentBinder.liveNo)!!
            }
            if (bundle.containsKey(HomeFragmentBinder.advanceTime)) {
                this.liveStartTime = bundle.getLong(HomeFragmentBinder.advanceTime)
            }
            if (bundle.containsKey(HomeFragmentBinder.liveName)) {
                this.liveName = bundle.getString(HomeFragmentBinder.liveName)
            }
            if (bundle.containsKey(HomeFragmentBinder.allReplay)) {
                this.isReplay = bundle.getBoolean(HomeFragmentBinder.allReplay)
            }
        }
    }
}
