/*
 * When run, makes the product dialog's bottom sheet non-hideable, so dragging it down cannot hide
 * it.
 */
package app.live.actproduct

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bridalix.x.home.R
import com.bridalix.x.home.main.dialog.LiveActProductDialog

internal class BottomSheetExpandRunnable(private val dialog: LiveActProductDialog) : Runnable {

    override fun run() {
        // A missing sheet view makes !! or from throw, and the exception is only printed.
        try {
            val behavior = BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!)
            behavior.isHideable = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
