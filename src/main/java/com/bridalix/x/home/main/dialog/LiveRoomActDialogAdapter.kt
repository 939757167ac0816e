/*
 * Binds each ProductBean to one row of R.layout.xh_rv_live_item_activity_products, filling the
 * logo, serial number, price, title, live state, marketing badges, benefit tags, divider and
 * stock-dependent apply button. convert does all the per-row work. It asks getProductIcon whether
 * the product label has a drawable, and builds the title with setProductTitleInfo, adding
 * setContentLeftIcon when an icon exists. The live-state views depend on the shared static flag
 * HomeFragment.isWholeReplay as well as on the item. Logo and apply-button clicks are forwarded to
 * mListener, which the constructor sets.
 */
package com.bridalix.x.home.main.dialog

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.imageloader.protocol.IMXImageLoader
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.view.HomeFragment
import com.bridalix.x.widget.AnimationDrawableView
import com.bridalix.x.widget.LiveAnimatorView

class LiveRoomActDialogAdapter(
    data: List<ProductBean>?, funcListener: FuncExpendListener?
) :
    BaseQuickAdapter<ProductBean, BaseViewHolder>(
        R.layout.xh_rv_live_item_activity_products,
        data
    ) {
    /**
     * Receives row clicks. It is public and nullable, and a null listener makes both click
     * handlers do nothing.
     */
    var mListener: FuncExpendListener? = null

    init {
        this.mListener = funcListener
    }

    /**
     * 给内容增加前置的图片
     */
    private fun setContentLeftIcon(
        content: String, vararg leftDrawables: Drawable
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Each drawable adds a placeholder run followed by a space, so the content starts after
        // all the icons. With one drawable the text is the placeholder, a space, then the content.
        for ((index, leftDrawable) in leftDrawables.withIndex()) {
            builder.append("[icon]")
            val endIndex = builder.length
            // Every drawable after the first gets a left bound of 8 px instead of 0. With
            // intrinsicWidth 40, its bounds span x = 8 to 40.
            if (index >= 1) {
                leftDrawable?.setBounds(
                    8 /*offsetpx*/,
                    0,
                    leftDrawable.intrinsicWidth,
                    leftDrawable.intrinsicHeight
                )
            } else {
                leftDrawable?.setBounds(
                    0,
                    0,
                    leftDrawable.intrinsicWidth,
                    leftDrawable.intrinsicHeight
                )
            }
            leftDrawable?.let {
                val imageSpan = ImageSpan(leftDrawables[index], DynamicDrawableSpan.ALIGN_CENTER);
                // The span starts at index 0 and ends just after the placeholder appended in this
                // pass. SPAN_INCLUSIVE_EXCLUSIVE makes it grow with text inserted at its start but
                // not at its end.
                builder.setSpan(imageSpan, 0, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            builder.append(" ")
        }
        // The content goes last, so the icon spans cover only the prefix placeholders.
        builder.append(content)
        return builder
    }

    /**
     * Runs on every bind of a recycled row. Each branch below sets visibility both ways, so
     * nothing from a previous item stays visible.
     */
    override fun convert(holder: BaseViewHolder, itemEntity: ProductBean) {
        val imgProductLogo = holder.getView<ImageView>(R.id.iv_product_img)
        val tvProductNo = holder.getView<TextView>(R.id.tv_product_index)
        val llLiveStatus = holder.getView<LinearLayout>(R.id.ll_live_state)
        val livStatusAnalore: AnimationDrawableView =
            holder.getView<LiveAnimatorView>(R.id.ls_living_status)
        val unWatch = holder.getView<TextView>(R.id.tv_unwatch)
        val tvProductName = holder.getView<TextView>(R.id.tv_product_title)
        val tvNx = holder.getView<TextView>(R.id.tv_product_nx)
        //秒杀标签
        val llProductSecondKill =
            holder.getView<LinearLayout>(R.id.ll_product_second_kill)
        val ivSecondKill = holder.getView<ImageView>(R.id.second_kill_icon)
        val tvSecondKill = holder.getView<TextView>(R.id.second_kill_tv)
        val tvBenefitLeft = holder.getView<TextView>(R.id.tv_tag_left)
        val tvBenefitRight = holder.getView<TextView>(R.id.tv_tag_right)
        val tvLiveTransDesc = holder.getView<TextView>(R.id.tv_live_trans_desc)
        val tvLiveDivider = holder.getView<TextView>(R.id.tv_live_divider)
        val tvTransPriceDesc = holder.getView<TextView>(R.id.tv_trans_status)
        val tvTransPrice = holder.getView<TextView>(R.id.tv_product_price)
        val tvTransApplyPriceDesc =
            holder.getView<TextView>(R.id.tv_trans_apply_price_desc)
        val btnTransApply = holder.getView<TextView>(R.id.btn_trans_apply)
        val tvApplyMinPrice =
            holder.getView<TextView>(R.id.tv_apply_float_min_price)
        val tvActivityTimeDesc =
            holder.getView<TextView>(R.id.tv_activity_time_desc)
        val tvSuperExplosive =
            holder.getView<TextView>(R.id.tv_super_hot)

        val serialNumber = itemEntity.serialNumber
        tvProductNo.text = serialNumber

        val imageLoader: IMXImageLoader = MXImageLoader.getInstance()
        imageLoader.getRequestManagerForContext(mContext).load(itemEntity.logoUrl)
            .into(imgProductLogo)

        // The price is the result of StringUtils.formatPrice with a ¥ prefix.
        tvTransPrice.text = "¥" + StringUtils.formatPrice(itemEntity.price)
        // The icon path runs only when getProductIcon maps labelType to a real resource, which is
        // types 1 to 4. Any other type, a null label or a null labelType falls through to the
        // plain title string.
        tvProductName.text = if (itemEntity.productLabel != null && getProductIcon(itemEntity.productLabel?.labelType) > 0) {
            val nameContent = setProductTitleInfo(itemEntity)
            val tagDrawable: Drawable = ContextCompat.getDrawable(
                mContext, getProductIcon(itemEntity.productLabel?.labelType)
            )!!
            setContentLeftIcon(
                nameContent, tagDrawable
            )
        } else {
            setProductTitleInfo(itemEntity)
        }

        // In whole-replay mode the live indicator and tv_unwatch are hidden and the animation is
        // stopped, whatever the item's flags say.
        if (HomeFragment.isWholeReplay) {
            llLiveStatus.visibility = View.GONE
            livStatusAnalore.setPlayStatus(false)
            unWatch.visibility = View.GONE
        } else {
            // isUpScreen and isExplain are nullable, so only true enables them and null acts like
            // false. Up-screen takes precedence: tv_unwatch shows only when the item is not
            // up-screen and isExplain is true.
            if (itemEntity.isUpScreen == true) {
                llLiveStatus.visibility = View.VISIBLE
                unWatch.visibility = View.GONE
                livStatusAnalore.setPlayStatus(true)
            } else {
                llLiveStatus.visibility = View.GONE
                livStatusAnalore.setPlayStatus(false)
                if (itemEntity.isExplain == true) {
                    unWatch.visibility = View.VISIBLE
                } else {
                    unWatch.visibility = View.GONE
                }
            }
        }
        //秒杀标签
        if (itemEntity.marketingLabel?.labelType != 2 && itemEntity.marketingLabel?.labelType != 1) {
            llProductSecondKill.visibility = View.GONE
        } else {
            //秒杀或秒杀预告
            var bgRes = 0
            llProductSecondKill.visibility = View.VISIBLE
            if (itemEntity.marketingLabel?.labelType == 1) {
                ivSecondKill.setBackgroundResource(R.drawable.xr_hearld_second_kill)
                tvSecondKill.text = "秒杀预告"
                tvSecondKill.setTextColor(ContextCompat.getColor(mContext, R.color.xr_F97619))
                bgRes = R.drawable.xr_shape_f97619_two_rect
            } else {
                ivSecondKill.setBackgroundResource(R.drawable.xr_second_kill)
                tvSecondKill.text = "秒杀"
                tvSecondKill.setTextColor(ContextCompat.getColor(mContext, R.color.xr_EE4E4A))
                bgRes = R.drawable.xr_shape_f9bfbf_two_rect
            }
            llProductSecondKill.background = ContextCompat.getDrawable(mContext, bgRes)
        }

        //马上开卖标签
        if (itemEntity.marketingLabel?.labelType == 3) {
            if (!TextUtils.isEmpty(itemEntity.marketingLabel?.labelDesc)) {
                tvNx.text = itemEntity.marketingLabel?.labelDesc
                tvNx.visibility = View.VISIBLE
            } else {
                tvNx.visibility = View.GONE
            }
        } else {
            tvNx.visibility = View.GONE
        }

        //爆款/超级爆款
        if (itemEntity.marketingLabel?.labelType == 4 || itemEntity.marketingLabel?.labelType == 5) {
            tvSuperExplosive.visibility = View.VISIBLE
            tvSuperExplosive.setBackgroundResource(
                if (itemEntity.marketingLabel?.labelType == 4) R.drawable.xh_explosive
                else R.drawable.xh_super_explosive
            )
        } else {
            tvSuperExplosive.visibility = View.GONE
        }

        //返佣情况
        val tagBenefitLeftData = "饷¥%s"
        val tagBenefitRightData = "+¥%s"
        val item1 = itemEntity.benefit
        // Requires benefit, saveMoney and profit to be non-null. A null in any of them throws
        // NullPointerException from !! while the row binds.
        val tagCommbonus: Double? = item1!!.saveMoney
        // Only strictly positive amounts show a tag; zero or a negative amount hides it.
        if (tagCommbonus!! > 0) {
            tvBenefitLeft.visibility = View.VISIBLE
            tvBenefitLeft.text = String.format(
                tagBenefitLeftData,
                StringUtils.formatNumber(tagCommbonus!!)
            )
        } else {
            tvBenefitLeft.visibility = View.GONE
        }

        val tagCommEarn: Double? = item1!!.profit
        if (tagCommEarn!! > 0) {
            tvBenefitRight.text = String.format(
                tagBenefitRightData,
                StringUtils.formatNumber(tagCommEarn.toDouble())
            )
            tvBenefitRight.visibility = View.VISIBLE
        } else {
            tvBenefitRight.visibility = View.GONE
        }
        //分割线
        if (holder.adapterPosition == mData.size - 1) {
            holder.getView<View>(R.id.view_activity_product_divider).visibility =
                View.GONE
        } else {
            holder.getView<View>(R.id.view_activity_product_divider).visibility =
                View.VISIBLE
        }
        // A second click within 500 ms on the same view is dropped. The position is read at click
        // time, so it reflects where the row is then, not where it was bound.
        imgProductLogo.setOnClickListener {
            if (FastRepeatClickUtils.isFastRepeatClick(imgProductLogo, 500)) {
                return@setOnClickListener
            }
            mListener?.onExpand(itemEntity, holder.adapterPosition, itemEntity.playbackUrl)
        }
        // There is no repeat-click guard here. The sold-out branch below disables the button.
        btnTransApply.setOnClickListener {
            mListener?.onCollapse(itemEntity, holder.adapterPosition)
        }
        val countStock = itemEntity.countStock
        // Elvis binds tighter than <=, so this is (parsed value or 0) <= 0. An empty or null
        // value, "0" or "-2" marks the row sold out, while "12" enables the button. A non-numeric
        // string makes toInt throw NumberFormatException.
        if (TextUtils.isEmpty(countStock) || countStock?.toInt() ?: 0 <= 0) {
            holder.getView<TextView>(R.id.tv_sell_out).visibility = View.VISIBLE
            btnTransApply.setBackgroundResource(R.drawable.xh_c_d4d3d3_r_14)
            btnTransApply.isEnabled = false
        } else {
            holder.getView<TextView>(R.id.tv_sell_out).visibility = View.GONE
            btnTransApply.setBackgroundResource(R.drawable.xh_live_shape_radius_a_14_fe4f18)
            btnTransApply.isEnabled = true
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }


    /**
     * Maps product label types 1 to 4 to drawable ids. Callers test the result with > 0 before
     * using it as a resource.
     */
    private fun getProductIcon(labelProductType: Int?): Int {
        val drawableId: Int = when (labelProductType) {
            1 -> {
                R.drawable.xr_label_gj
            }
            2 -> {
                R.drawable.xr_label_xxzd
            }
            3 -> {
                R.drawable.xr_label_mcyp
            }
            4 -> {
                R.drawable.xr_label_dpqc
            }
            else -> {
                // 没有匹配的 labelType 时返回 -1，表示无图标
                -1
            }
        }
        return drawableId
    }

    /**
     * 设置商品名称前的序号
     * @param itemEntity
     */
    fun setProductTitleInfo(itemEntity: ProductBean): String {
        // StringUtils.isEmpty decides whether productNum and "、" prefix the name. For example,
        // productNum 3 and name "Tea" give "3、Tea". A null name is concatenated as the text
        // "null".
        return if (StringUtils.isEmpty(itemEntity.productNum)) {
            "" + itemEntity.name
        } else itemEntity.productNum.toString() + "、" + itemEntity.name
    }
}
