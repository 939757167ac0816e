/*
 * Shows a short toast with the given message. @JvmStatic lets Java callers skip the Companion
 * qualifier.
 */
package com.bridalix.x.soul.engine.view.util

import android.content.Context
import android.widget.Toast

class ToastUtil {

    companion object {
        @JvmStatic
        fun showToast(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

}
