/*
 * A row for an auto-scrolling list that shows one person's forward entry as text and an image. The
 * binding is inflated into the view once; setData then fixes the row height at 34dp, writes the
 * description and loads the image only while the hosting Activity is alive. getView returns the
 * view itself, so the scroller can add the item directly.
 */
package com.bridalix.x.nortetra.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.x.nortetra.R
import com.bridalix.x.nortetra.databinding.TdbItemTitleOneForwadPersonBinding
import com.bridalix.x.nortetra.entity.ForwardInfo
import com.bridalix.x.nortetra.widget.AutoScrollView

/**
 *
 * 飘屏自定义view
 */
class ItemForwardPersonView@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyles: Int = -1)
    : LinearLayout(context, attributeSet, defStyles) , AutoScrollView<ForwardInfo> {

    private val binding: TdbItemTitleOneForwadPersonBinding

    // With attachToParent true the inflated root becomes a child of this LinearLayout.
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.tdb_item_title_one_forwad_person,
            this,
            true
        )
    }

    fun getDataBinding(): TdbItemTitleOneForwadPersonBinding {
        return binding
    }

    override fun getView(): View {
        return this
    }

    override fun setData(t: ForwardInfo?) {
        // Any exception is caught and printed, which can leave the row partly filled; a null item
        // gives null text and a null image url.
        try {
            val params = binding.rootLayout.layoutParams
            params.height = DisplayUtils.dp2px(MXApp.getContext(),34f)
            binding.rootLayout.layoutParams = params

            binding.nameText.text = t?.desc
            // Image loading is skipped when the context is not an Activity or it is finishing or
            // destroyed; the text is set regardless.
            if (context is Activity && !((context as Activity).isFinishing) && !((context as Activity).isDestroyed)) {
                MXImageLoader.getInstance().getRequestManagerForActivity(context as Activity)
                    .load(t?.imgUrl).placeholderResource(R.drawable.tdb_shape_e9e9e9_bg)
                    .into(binding.logoImage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
