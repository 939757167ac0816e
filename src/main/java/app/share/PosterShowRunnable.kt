/*
 * Shows a share poster in a second dialog placed above the share dialog's bottom popup, then
 * stores that dialog on the share dialog as its child. The poster is scaled by a layout listener
 * once it has been laid out. Nothing is shown when no live activity is found or the poster has no
 * view.
 */
package app.share

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.share.R
import com.bridalix.arch.share.ShareDialog
import com.bridalix.arch.share.dialog.ScaleImageLayoutListener
import com.bridalix.arch.share.protocol.entity.SharePoster
import com.velvovio.ui.tpv.NoScrollHVScrollView
import com.bridalix.arch.utils.DisplayUtils

class PosterShowRunnable(private val dialog: ShareDialog, private val poster: SharePoster) : Runnable {
    override fun run() {
        // A dialog's context is a theme wrapper of the activity.
        var host = dialog.context
        // Unwraps context wrappers until an Activity is reached; if there is none, the result is
        // null and no dialog is shown.
        while (host is ContextWrapper && host !is Activity) host = host.baseContext
        val context = host as? Activity
        val posterView = poster.posterView
        val width = poster.posterWidth
        val height = poster.posterHeight
        val popupHeight: Int = dialog.popupHeight!!
        var finalPopupHeight: Int = popupHeight
        if (finalPopupHeight == 0)
        //默认高度
            finalPopupHeight = DisplayUtils.dp2px(MXApp.getContext(), 266.0f)

        var posterDialog: Dialog? = null
        if (context != null && !context.isDestroyed && !context.isFinishing && posterView != null) {

            posterDialog = Dialog(context, R.style.share_dialog)
            val posterLayout = LayoutInflater.from(context).inflate(R.layout.share_dialog_poster, null)
            posterDialog!!.setContentView(posterLayout)
            posterDialog!!.setCanceledOnTouchOutside(true)
            val mScrollView = posterLayout.findViewById<NoScrollHVScrollView>(R.id.poster_dialog)
            mScrollView.addView(posterView)
            // This is the space left above the popup; for example, a 1920 px screen with an 800 px
            // popup leaves 1120 px for the poster.
            val showWidth = DisplayUtils.getScreenHeight(MXApp.getContext()) - finalPopupHeight
            try {
                val observer = posterView.viewTreeObserver
                observer.addOnGlobalLayoutListener(
                        ScaleImageLayoutListener(showWidth, width, height, posterView, mScrollView))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val window = posterDialog!!.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)// 设置显示位置为底部
                val lp: WindowManager.LayoutParams = window.attributes
                lp.flags = 8
                // With bottom gravity, y lifts the window off the bottom edge. An 800 px popup
                // gives 750, so the poster overlaps the popup by 50 px.
                lp.y = finalPopupHeight - 50
                window.attributes = lp
                window.setDimAmount(0.0f)
            }
            posterDialog!!.show()
        }
        // Assigned even when nothing was shown, which leaves childDialog null.
        dialog.childDialog = posterDialog
    }
}
