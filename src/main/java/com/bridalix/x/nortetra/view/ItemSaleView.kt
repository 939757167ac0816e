/*
 * A row for an auto-scrolling list that shows one sale entry: name, icon and a description whose
 * unit character can be colored separately. The binding is inflated into the view as a property
 * initializer, and setData fixes the height at 46dp. The icon and description are written only
 * while the hosting Activity is alive. Exceptions are caught and printed.
 */
package com.bridalix.x.nortetra.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.x.nortetra.R
import com.bridalix.x.nortetra.databinding.TdbItemTitleTwoSaleLayoutBinding
import com.bridalix.x.nortetra.entity.SaleInfo
import com.bridalix.x.nortetra.util.StringUtils
import com.bridalix.x.nortetra.widget.AutoScrollView

/**
 *
 * 飘屏自定义view
 */
class ItemSaleView @JvmOverloads
constructor(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, -1) ,
    AutoScrollView<SaleInfo> {

    private val binding: TdbItemTitleTwoSaleLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.tdb_item_title_two_sale_layout,
            this,
            true
        )

    override fun setData(t: SaleInfo?) {
        try {

            val params = binding.rootLayout.layoutParams
            params.height = DisplayUtils.dp2px(MXApp.getContext(),46f)
            binding.rootLayout.layoutParams = params

            // saleName is set before the Activity check, so it is the only text filled when the
            // context is not a live Activity.
            binding.moneyText.text = t?.saleName
            if (context is Activity && !((context as Activity).isFinishing) && !((context as Activity).isDestroyed)) {
                // The icon is loaded as a resource by context instead of as a url by Activity.
                MXImageLoader.getInstance().getRequestManagerForContext(context)
                    .loadResource(t?.saleIcon)
                    .into(binding.logoImage)

                // 以“人”或“次”结尾时，末尾字符单独着色
                if(t?.saleDesc?.endsWith("人") == true || t?.saleDesc?.endsWith("次") == true ){
                    // The range covers the last character: for "120人", of length 4, it is 3 to 4,
                    // with the color and a size of 11sp in pixels, so at a scaledDensity of 3.0
                    // this gives 33.5, truncated to 33.
                    val applyTextAppearance = StringUtils.applyTextAppearance(
                        t?.saleDesc!!, ContextCompat.getColor(
                            context,
                            R.color.tdb_color_FFAC31
                        ), t?.saleDesc!!.length -1, t?.saleDesc!!.length, (context.resources.displayMetrics.scaledDensity * 11 + 0.5f).toInt()
                    )
                    binding.nameText.text = applyTextAppearance
                }else {
                    binding.nameText.text = t?.saleDesc
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDataBinding():TdbItemTitleTwoSaleLayoutBinding {
        return binding
    }

    override fun getView(): View {
        return this
    }
}
