/*
 * When the popup window closes, tells the drop-down view to dismiss as well.
 */
package app.dropdown

import android.widget.PopupWindow

import com.bridalix.arch.hybrid.widget.DropDownView

class DropDownDismissListener(private val dropDown: DropDownView): PopupWindow.OnDismissListener {
    override fun onDismiss() {
        dropDown.dismiss()
    }
}
