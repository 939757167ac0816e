/*
 * Runnable that reads the CouponView's image path when it runs and passes it to the callback.
 */
package ui.image

import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.xd.view.CouponView

class CouponImageRunnable(private val callback: SingleImageCallBack, private val view: CouponView) : Runnable {
    override fun run() {
        callback.onImageSelected(view.getImagePath())
    }
}
