/*
 * Runnable that reads the ConferenceView's image path when it runs and passes it to the
 * single-image callback.
 */
package ui.image

import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.xd.view.ConferenceView

class ConferenceImageRunnable(private val callback: SingleImageCallBack, private val view: ConferenceView) : Runnable {
    override fun run() {
        callback.onImageSelected(view.getImagePath())
    }
}
