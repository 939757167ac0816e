/*
 * Caps a view's height at half the screen height on each global layout pass, shrinking it only
 * when it is taller and never growing it.
 */
package dialog.bottom.listeners

import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment

class DialogHeightListener(
    private val fragment: BottomDialogFragment,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val display = fragment.requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screenHeight = size.y

        // Example: a 2000-pixel screen gives 1000.0, so a view 1200 tall is set to 1000 while one
        // 800 tall keeps its height.
        val desiredHeight = screenHeight * 0.5
        Log.d("test", "view.height = $desiredHeight")
        if (view.height > desiredHeight) {
            Log.d("test", "高度重新设定")
            val layoutParams = view.layoutParams
            layoutParams.height = desiredHeight.toInt()
            // Reassigning the params asks for a new layout, which fires this listener again; that
            // pass finds the height within the cap and changes nothing.
            view.layoutParams = layoutParams
        }
    }
}
