/*
 * Popup dismiss listener that calls dismiss() on the given DropDownView when its popup reports
 * dismissal.
 */
package ui.web

import android.widget.PopupWindow
import com.bridalix.arch.hybrid.widget.DropDownView

class PopupDismissListener(private val popup: DropDownView) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.dismiss()
    }
}
