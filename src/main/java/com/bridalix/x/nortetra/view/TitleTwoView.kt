/*
 * Shows one brand entry: the logo loaded from a URL with a grey shape as placeholder, the brand
 * name, and at most one sale item. Each call to setTitleData overwrites all three views.
 */
package com.bridalix.x.nortetra.view

import android.content.Context
import android.util.AttributeSet
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.nortetra.R
import com.bridalix.x.nortetra.databinding.TdbTitleTwoLayoutBinding
import com.bridalix.x.nortetra.entity.ITitleTwo

class TitleTwoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : BaseTitleView<TdbTitleTwoLayoutBinding>(context, null, defStyleAttr) {

    override fun getLayoutId() = R.layout.tdb_title_two_layout

    fun setTitleData(liveTitleInfo: ITitleTwo?) {
        if (null == liveTitleInfo) {
            return
        }

        MXImageLoader.getInstance().getRequestManagerForContext(context).loadUrl(liveTitleInfo.brandImgUrl)
            .placeholderResource(R.drawable.tdb_shape_e9e9e9_bg).into(dataBind?.logoImage)
        dataBind?.titleText?.text = liveTitleInfo.brandName

        // Only the first sale entry is shown, and an empty saleList leaves saleView as it was.
        liveTitleInfo.saleList.firstOrNull()?.let { dataBind?.saleView?.setData(it) }
    }
}
