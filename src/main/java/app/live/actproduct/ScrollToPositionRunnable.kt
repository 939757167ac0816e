/*
 * When run, scrolls the dialog's list so the item at the anchor index sits flush at the top;
 * nothing happens if the layout manager is null.
 */
package app.live.actproduct

import androidx.recyclerview.widget.LinearLayoutManager
import com.bridalix.x.home.main.dialog.LiveActProductDialog

internal class ScrollToPositionRunnable(private val dialog: LiveActProductDialog) : Runnable {

    override fun run() {
        val layoutManager: LinearLayoutManager? = dialog.layoutManager
        layoutManager?.scrollToPositionWithOffset(dialog.anchorIndex, 0)
    }

}
