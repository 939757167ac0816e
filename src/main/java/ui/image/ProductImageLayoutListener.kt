/*
 * Runnable that registers a ProductImagePathListener for global layout events on the dataBinding
 * content layout. The listener receives the view, the callback and that observer, so the work is
 * deferred to a layout pass.
 */
package ui.image

import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.xd.view.ProductImagePathListener
import com.velvovio.ui.xd.view.ProductView

class ProductImageLayoutListener(private val view: ProductView, private val callback: SingleImageCallBack) : Runnable {
    override fun run() {
        val viewTreeObserver = view.dataBinding.contentLayout.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(ProductImagePathListener(view, callback, viewTreeObserver))
    }
}
