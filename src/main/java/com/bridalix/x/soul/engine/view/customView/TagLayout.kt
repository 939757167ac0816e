/*
 * Turns a list of tag models into one horizontal row of small labels and trims the row to what
 * fits. showTags discards any previous row and builds a fresh horizontal LinearLayoutCompat. It
 * inflates one label for each tag with a non-blank name, choosing the layout by the tag's trimmed
 * code and then by labelType. It adds that row as the scroll view's single child and keeps a
 * reference in linearLayoutCompat. Each later layout pass runs onLayout, which sums the laid-out
 * widths of the labels and removes every label from the first one that overflows.
 */
package com.bridalix.x.soul.engine.view.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.TagBussinesBinding
import com.bridalix.x.soul.engine.databinding.TagImageLabelBinding
import com.bridalix.x.soul.engine.databinding.TagMarketingBinding
import com.bridalix.x.soul.engine.databinding.TagMaxProfitBinding
import com.bridalix.x.soul.engine.databinding.TagTextCouponBinding
import com.bridalix.x.soul.engine.model.HttpApiModel

/**
 * Hosts exactly one child, the row built by showTags; showTags switches the scrollbar off and
 * onTouchEvent returns false, so this view's own touch handling never drives the inherited
 * scrolling.
 */
class TagLayout(context: Context?, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs) {

    /**
     * Position passed to the latest showTags call; it is -1 until the first call.
     */
    var position: Int = -1
    /**
     * The list reference from the latest showTags call, stored as given rather than copied.
     */
    var tagList: ArrayList<HttpApiModel.Tag>? = null

    /**
     * Row built by the latest showTags call and the parent of every label that onLayout measures
     * and removes; it is null before the first call, and onLayout then trims nothing.
     */
    var linearLayoutCompat: LinearLayoutCompat? = null

    /**
     * Rebuilds the row from scratch on every call, so calling it again on a recycled view replaces
     * the old labels instead of appending to them. tagList must be non-null: the !! below throws
     * NullPointerException, and by then the old row has already been removed. An empty list still
     * adds an empty row.
     */
    fun showTags(position: Int, labelType: Int, tagList: ArrayList<HttpApiModel.Tag>?) {
        this.position = position
        this.tagList = tagList
        // HorizontalScrollView accepts only one child, so the old row must be removed before the
        // addView at the end of this method, or that call would throw IllegalStateException.
        removeAllViews()
        isHorizontalScrollBarEnabled = false
        val layout = LinearLayoutCompat(context)
        layout.layoutParams = (LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ))
        layout.orientation = LinearLayoutCompat.HORIZONTAL
        // Centers labels of different heights on one line.
        layout.gravity = Gravity.CENTER_VERTICAL
        // index counts positions in tagList, not labels actually added, and skipped tags still
        // advance it. With tags [blank name, coupon], the coupon label is the first child yet gets
        // the 4dp start margin because its index is 1.
        tagList!!.forEachIndexed { index, model ->
            val name = model.name
            // Tags with a null, empty or whitespace-only name produce no label, including the
            // image labels that never display the name.
            if (!name.isNullOrBlank()) {
                // Trimming lets " coupon " match "coupon"; a null code matches none of the quoted
                // branches and falls into else.
                val code = model.code?.trim()
                when (code) {
                    "maxProfit" -> {//赚最多
                        // Inflated with attachToRoot false so the root can receive fresh
                        // LinearLayoutCompat params before addView; every branch below follows the
                        // same pattern.
                        val profitBinding = DataBindingUtil.inflate<TagMaxProfitBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_max_profit,
                            layout, false
                        )
                        // Hands the whole model to the binding's tag variable for the layout's own
                        // expressions.
                        profitBinding.tag = model
                        // Shows the name as a per-item amount: a name of "12.5" becomes "¥12.5/件".
                        profitBinding.profitText.text = StringBuilder()
                            .append('¥')
                            .append(model.name)
                            .append("/件")
                            .toString()
                        layout.addView(profitBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            // Only labels after list index 0 get a 4dp gap on their start side,
                            // and onLayout counts this margin when deciding what fits.
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }

                    "coupon" -> {
                        val couponBinding = DataBindingUtil.inflate<TagTextCouponBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_text_coupon,
                            layout, false
                        )
                        // Coupon labels show the name verbatim, with no prefix or suffix.
                        couponBinding.couponText.text = model.name
                        layout.addView(couponBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    "001" -> {
                        // Each numeric image code in this and the following branches maps to one
                        // fixed drawable in the shared tag_image_label layout; the model's name is
                        // not displayed.
                        val imgLabelBinding = DataBindingUtil.inflate<TagImageLabelBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_image_label,
                            layout, false
                        )
                        imgLabelBinding.labelImage.setImageResource(R.drawable.xr_label_dpqc)
                        layout.addView(imgLabelBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    "002" -> {
                        val imgLabelBinding = DataBindingUtil.inflate<TagImageLabelBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_image_label,
                            layout, false
                        )
                        imgLabelBinding.labelImage.setImageResource(R.drawable.xr_label_gj)
                        layout.addView(imgLabelBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    "003" -> {
                        val imgLabelBinding = DataBindingUtil.inflate<TagImageLabelBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_image_label,
                            layout, false
                        )
                        imgLabelBinding.labelImage.setImageResource(R.drawable.xr_label_xxzd)
                        layout.addView(imgLabelBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    "004" -> {
                        val imgLabelBinding = DataBindingUtil.inflate<TagImageLabelBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_image_label,
                            layout, false
                        )
                        imgLabelBinding.labelImage.setImageResource(R.drawable.xr_label_mcyp)
                        layout.addView(imgLabelBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    "018" -> {
                        val imgLabelBinding = DataBindingUtil.inflate<TagImageLabelBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_image_label,
                            layout, false
                        )
                        imgLabelBinding.labelImage.setImageResource(R.drawable.xr_label_hot)
                        layout.addView(imgLabelBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    "019" -> {
                        val imgLabelBinding = DataBindingUtil.inflate<TagImageLabelBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_image_label,
                            layout, false
                        )
                        imgLabelBinding.labelImage.setImageResource(R.drawable.xr_label_super_hot)
                        layout.addView(imgLabelBinding.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    //马上搶,秒杀
                    "P-2", "PT019" -> {
                        // These two codes inflate a plain view without data binding and set no
                        // text, so the label shows only what tag_markting_seckill itself holds.
                        val secKillBinding = LayoutInflater.from(layout.context).inflate(
                            R.layout.tag_markting_seckill, layout, false
                        )
                        // secKillBinding is already the root view, so it is added directly rather
                        // than through a root property.
                        layout.addView(secKillBinding.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    "006","512","P-1","P-4", "1024", "2048", "PIECE_FREE_SHIP", "MONEY_FREE_SHIP" -> {//所有标签

                        // The codes listed here always use the marketing style with the name as
                        // text, whatever labelType is.
                        val marketing = DataBindingUtil.inflate<TagMarketingBinding>(
                            LayoutInflater.from(layout.context),
                            R.layout.tag_marketing,
                            layout, false
                        )
                        marketing.marketingText.text = model.name
                        layout.addView(marketing.root.apply {
                            val params =
                                LinearLayoutCompat.LayoutParams(
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                )
                            if (index > 0)
                                params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                            this.layoutParams = params
                        })
                    }
                    else -> {
                        // Any other code, null included, lands here: labelType 2 selects the
                        // marketing style and every other value selects the business style, and
                        // both show the name.
                        if (labelType == 2) {
                            val marketing = DataBindingUtil.inflate<TagMarketingBinding>(
                                LayoutInflater.from(layout.context),
                                R.layout.tag_marketing,
                                layout, false
                            )
                            marketing.marketingText.text = model.name
                            layout.addView(marketing.root.apply {
                                val params =
                                    LinearLayoutCompat.LayoutParams(
                                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                    )
                                if (index > 0)
                                    params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                                this.layoutParams = params
                            })
                        } else {
                            val businessBinding = DataBindingUtil.inflate<TagBussinesBinding>(
                                LayoutInflater.from(layout.context),
                                R.layout.tag_bussines,
                                layout, false
                            )
                            businessBinding.businessTagText.text = model.name
                            layout.addView(businessBinding.root.apply {
                                val params =
                                    LinearLayoutCompat.LayoutParams(
                                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                                    )
                                if (index > 0)
                                    params.marginStart = DisplayUtils.dpToPx(context, 4.0f)
                                this.layoutParams = params
                            })
                        }
                    }
                }
            }
        }
        // Kept so onLayout can trim this row; it replaces the reference to the row removed at the
        // start.
        linearLayoutCompat = layout
        // The row becomes the only child. Adding it requests a new layout, and the onLayout of
        // that pass trims the labels.
        addView(layout)
    }

    // Drops the tags that no longer fit into the visible width.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Must run first, because it lays out the row and its labels, and child.width below is
        // only meaningful after that.
        super.onLayout(changed, l, t, r, b)
        // Copied to a local so the nullable field can be smart-cast; null means showTags has not
        // run, and nothing is trimmed.
        val layout = linearLayoutCompat
        if (layout != null) {
            val count = layout.childCount
            if (count > 0) {
                var index = 0
                var maxWidth = 0
                // A value of count means nothing is removed; it is lowered only when a label
                // overflows.
                var needRemoveFrom = count
                do {
                    val child = layout.getChildAt(index)
                    // Running total of each label's width plus its start and end margins. The
                    // row's params are LinearLayoutCompat.LayoutParams, a MarginLayoutParams
                    // subclass, so margins are counted; end margins stay 0 as set in showTags.
                    maxWidth += (child.width
                            + (if (child.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(child.layoutParams as ViewGroup.MarginLayoutParams) else 0)
                            + (if (child.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(child.layoutParams as ViewGroup.MarginLayoutParams) else 0))
                    // Compared against this view's full width, padding included. Example: with a
                    // width of 300px and labels of 100, 120 and 90px, where the second and third
                    // carry an 8px start margin, the totals are 100, 228 and 326. Since 326 > 300,
                    // needRemoveFrom is 2 and one label is removed.
                    if (maxWidth > width) {
                        needRemoveFrom = index
                        break
                    }
                    // Stops after the last label when everything fits.
                    if (++index >= count) {
                        break
                    }
                } while (true)
                if (needRemoveFrom < count) {
                    // Removal is permanent: the labels come back only through another showTags
                    // call, not when the view later gets wider. Removing views requests another
                    // layout, and on that pass the remaining labels fit their old total, so
                    // nothing more is removed while their widths stay the same.
                    layout.removeViews(needRemoveFrom, count - needRemoveFrom)
                }
            }
        }
    }

    /**
     * Always reports the touch as unhandled, so the inherited drag-to-scroll handling in
     * onTouchEvent never runs, and the unconsumed event is offered to the parent instead.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
