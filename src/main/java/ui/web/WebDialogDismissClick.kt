/*
 * Click listener that dismisses the web dialog fragment. Any Exception thrown by dismiss() is
 * logged under a fixed tag rather than propagated.
 */
package ui.web

import android.view.View
import com.bridalix.arch.hybrid.MXWebDialogFragment
import com.bridalix.arch.utils.LoggerUtil

class WebDialogDismissClick(private val dialogFragment: MXWebDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            dialogFragment.dismiss()
        } catch (e: Exception) {
            LoggerUtil.e("AKCWebDialogFragment", e.message, e)
        }
    }
}
