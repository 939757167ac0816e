/*
 * ConstraintLayout that reports a fixed height chosen by the ninePicture flag and takes an
 * INXLiveInfo through setForwardInfo.
 */
package com.velvovio.ui.tpv.activity

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvovio.ui.xd.adapter.ProductImageAdapter
import com.velvovio.ui.xd.entity.akc.INXLiveInfo

class LiveNineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    var ninePicture = false

    /**
     * Returns 569 when ninePicture is true and 566 otherwise, so set the flag before asking for
     * the height.
     */
    fun getViewHeight(): Int {
        return (if (ninePicture) 569 else 566)
    }

    /**
     * Only a null argument returns without throwing.
     */
    fun setForwardInfo(liveInfo: INXLiveInfo?) {
        liveInfo?.let {
            // both paths end in a NullPointerException
            it.getProductPics()?.let {
                ProductImageAdapter(context, it)
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }
}
