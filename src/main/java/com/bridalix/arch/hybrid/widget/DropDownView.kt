/*
 * A focusable popup whose content is the dropdown layout, with MenuViewItem rows that each render
 * one ToolbarMenu entry. The binding is inflated lazily with no parent, and init assigns its root
 * as the content view, so inflation happens during construction. The popup wraps its content in
 * both dimensions and closes on outside touches. menuItemClickListener is a public slot for
 * callers to set. Nothing in this class invokes it, so dispatching clicks is left to whoever fills
 * the layout.
 */
package com.bridalix.arch.hybrid.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.dropdown.DropDownDismissListener
import com.bridalix.arch.hybrid.R
import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownBinding
import com.bridalix.arch.hybrid.databinding.AkcHybridDropdownMenuBinding
import com.bridalix.arch.hybrid.protocol.ToolbarMenu
import com.bridalix.arch.imageloader.protocol.MXImageLoader

class DropDownView(private val mContext: Context) : PopupWindow(mContext) {

    val binding: AkcHybridDropdownBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.akc_hybrid_dropdown,
            null,
            false
        )
    }

    var menuItemClickListener: OnMenuItemClickListener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A ColorDrawable of 0 is a fully transparent color, so only the inflated content is
        // visible.
        val dw = ColorDrawable(ZERO)
        setBackgroundDrawable(dw)
        //设置弹出窗体可获取焦点、可点击
        isFocusable = true
        isTouchable = true
        setOutsideTouchable(true)
        setOnDismissListener(DropDownDismissListener(this))
    }


    /**
     * defStyleAttr defaults to -1 and is passed unchanged to RelativeLayout.
     */
    class MenuViewItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
    ) : RelativeLayout(context, attrs, defStyleAttr) {

        /**
         * Inflated with attachToRoot true, so the row layout becomes this view's child the first
         * time bind touches the binding.
         */
        private val binding: AkcHybridDropdownMenuBinding by lazy {
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.akc_hybrid_dropdown_menu,
                this,
                true
            )
        }

        var bean: ToolbarMenu? = null

        /**
         * The icon and badge visibilities are set first, because iconLayout is derived from them.
         * For example, an empty image with a null badge makes both GONE, which hides iconLayout
         * entirely.
         */
        fun bind(bean: ToolbarMenu) {
            this.bean = bean
            binding.titleText.text = bean.text
            if (TextUtils.isEmpty(bean.image).not()) {
                binding.iconImage.visibility = VISIBLE
                MXImageLoader.instance.getRequestManagerForView(this).loadUrl(bean.image)
                    .into(binding.iconImage)
            } else {
                binding.iconImage.visibility = GONE
            }
            if (null != bean.badge) {
                binding.badgeView.visibility = VISIBLE
                binding.badgeView.setBadge(bean.badge)
            } else {
                binding.badgeView.visibility = GONE
            }
            binding.iconLayout.visibility =
                if (binding.iconImage.visibility == VISIBLE || binding.badgeView.visibility == VISIBLE) VISIBLE else GONE

            // The color is applied only when text is provided, so a reused row keeps its previous
            // color otherwise. A string that Color.parseColor cannot read throws
            // IllegalArgumentException.
            if (!TextUtils.isEmpty(bean.textColor)) {
                binding.titleText.setTextColor(Color.parseColor(bean.textColor))
            }

        }
    }


    /**
     * Receives the tapped row, whose bean field holds the ToolbarMenu it was bound to.
     */
    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuViewItem?)
    }

    companion object {
        const val ZERO = 0
    }
}
