/*
 * Copies route extras from a Bundle into an MXFlutterDialogFragment, one key per field of the same
 * name. Only keys present in the bundle are written, so absent ones keep the fragment's defaults.
 */
package com.bridalix.flutter.runtime

import android.os.Bundle

import cn.altavik.android.rudolph.IRouteBinder

open class MXFlutterDialogFragmentBinder : IRouteBinder {
    override fun bind(target: Any?, bundle: Bundle?) {
        // Any target that is not an MXFlutterDialogFragment, null included, makes this cast throw.
        val fragment = target as MXFlutterDialogFragment
        // A null bundle binds nothing.
        bundle?.let { extras ->
            if (extras.containsKey("layoutResourceId")) {
                fragment.layoutResourceId = extras.getInt("layoutResourceId")
            }
            if (extras.containsKey("containerViewId")) {
                fragment.containerViewId = extras.getInt("containerViewId")
            }
            // The containsKey check matters here: getInt on a missing key returns 0, which would
            // replace MATCH_PARENT.
            if (extras.containsKey("windowHeight")) {
                fragment.windowHeight = extras.getInt("windowHeight")
            }
            if (extras.containsKey("windowWidth")) {
                fragment.windowWidth = extras.getInt("windowWidth")
            }
            if (extras.containsKey("windowGravity")) {
                fragment.windowGravity = extras.getInt("windowGravity")
            }
            if (extras.containsKey("softInputMode")) {
                fragment.softInputMode = extras.getInt("softInputMode")
            }
            if (extras.containsKey("windowAnimations")) {
                fragment.windowAnimations = extras.getInt("windowAnimations")
            }
            if (extras.containsKey("url")) {
                // A url key mapped to null throws here.
                fragment.url = extras.getString("url")!!
            }
            if (extras.containsKey("params")) {
                fragment.params = extras.getSerializable("params") as HashMap<String, Any>?
            }
            if (extras.containsKey("uniqueId")) {
                fragment.uniqueId = extras.getString("uniqueId")
            }
            if (extras.containsKey("cancel")) {
                // Boolean extras are read only when present, so an absent one leaves the field
                // null and the dialog default in place.
                fragment.cancel = extras.getBoolean("cancel")
            }
            if (extras.containsKey("canceledOnTouchOutside")) {
                fragment.canceledOnTouchOutside = extras.getBoolean("canceledOnTouchOutside")
            }
        }
    }
}
