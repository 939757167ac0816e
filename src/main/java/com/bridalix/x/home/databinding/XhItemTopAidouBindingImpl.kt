/*
 * Binds one ranked list row to an IdolListBean and an Int status, filling in product text, price,
 * benefit amounts, labels, images and a rank badge. Each setter stores its value, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under a lock,
 * computes every display value from the stored fields, and writes to the views only the groups
 * whose bits were set. Bit 0x1 marks the bean, 0x2 the status and 0x4 a full rebind, so 0x5 covers
 * product and idol views and 0x6 covers the rank views.
 */
package com.bridalix.x.home.databinding

import com.obtaren.AppHelpers
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter
import com.bridalix.x.home.R
import com.bridalix.x.home.main.adapter.ViewBindingAdapter
import com.bridalix.x.home.main.entity.Benefit
import com.bridalix.x.home.main.entity.LiveLabelModel
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.draw.IdolBean
import com.bridalix.x.home.main.entity.draw.IdolListBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper

/**
 * Each view slot comes from the bindings array that mapBindings fills, so every index here must
 * match its slot in the inflated layout.
 */
class XhItemTopAidouBindingImpl private constructor(
        component: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : XhItemTopAidouBinding(
        component, view, 0,
        bindings[15] as ConstraintLayout?,
        bindings[6] as ImageView?,
        bindings[5] as ImageView?,
        bindings[1] as ImageView?,
        bindings[3] as ImageView?,
        bindings[10] as LinearLayout?,
        bindings[18] as LinearLayout?,
        bindings[17] as LinearLayout?,
        bindings[11] as TextView?,
        bindings[14] as TextView?,
        bindings[9] as TextView?,
        bindings[13] as TextView?,
        bindings[8] as TextView?,
        bindings[12] as TextView?,
        bindings[2] as TextView?,
        bindings[16] as TextView?,
        bindings[19] as TextView?,
        bindings[4] as TextView?,
        bindings[7] as View?) {

    /**
     * Holds only 0x1, 0x2 and 0x4 between binds; init replaces the starting -1L with 0x4 before
     * any bind runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The root ConstraintLayout, read from slot 0 of the bindings array.
     */
    @JvmField
    val mboundView0: ConstraintLayout

    /**
     * Asks for 20 slots; sViewsWithIds puts the views found by plain id into slots 15 to 19.
     */
    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds))

    /**
     * Clears the tags that mapBindings used to locate the bound views, so they don't linger on the
     * views.
     */
    init {
        ivProductTag.tag = null
        ivProductLogo.tag = null
        ivRank.tag = null
        ivIdolIcon.tag = null
        llBenefit.tag = null
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.tag = null
        tvBenefitDesc.tag = null
        tvLinePrice.tag = null
        tvMarketingLabel.tag = null
        tvPrice.tag = null
        tvName.tag = null
        tvBenefitAmount.tag = null
        tvRank.tag = null
        tvIdolName.tag = null
        productLabelView.tag = null
        setRootTag(view)
        // Marks a full rebind so the first pass writes every view, including the one-time
        // line-price strike-through.
        invalidateAll()
    }

    /**
     * Accepts variable id 10 for the bean and id 30 for the status and returns false for any other
     * id, which leaves the binding unchanged.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (10 == variableId) {
            setIdolListBean(variable as IdolListBean?)
        } else if (30 == variableId) {
            setStatus(variable as Int?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 0x1 under the same lock that executeBindings uses to take the flags, so a change
     * made during a bind is kept for the next bind.
     */
    public override fun setIdolListBean(idolListBean: IdolListBean?) {
        this.mIdolListBean = idolListBean
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Sets bit 0x2, which only redraws the rank image and text; the product views don't change.
     */
    public override fun setStatus(status: Int?) {
        this.mStatus = status
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    /**
     * Any bit left in mDirtyFlags, including the 0x4 set by invalidateAll, counts as a pending
     * bind.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * No observable fields are watched, so field changes never trigger a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        // Takes a snapshot of the flags and clears them atomically; bits set after this point go
        // to the next bind.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val idolListBean: IdolListBean? = mIdolListBean
        val status: Int? = mStatus
        // Product and idol values are recomputed when the bean changed or on a full rebind, and
        // not when only the status changed.
        val idolListDirty = dirtyFlags and 0x5L
        var productModel: ProductBean? = null
        var priceText: String? = null
        var benefitVisibility = 0
        var productLabelVisibility = 0
        var marketingText: String? = null
        var linePriceText: String? = null
        var marketingLabel: LiveLabelModel? = null
        var idolIconImageUrl: String? = null
        var logoImageUrl: String? = null
        var marketingVisibility = 0
        var productName: String? = null
        var idolName: String? = null
        var benefitAmountVisibility = 0
        var benefitAmountText: String? = null
        var benefitDescVisibility = 0
        var benefitDescText: String? = null
        if (idolListDirty != 0L) {
            var idolModel: IdolBean? = null
            if (idolListBean != null) {
                productModel = idolListBean.productModel
                idolModel = idolListBean.idolModel
            }
            // Still runs when the bean or its productModel is null, so the price helpers must
            // accept a null product.
            priceText = CommonEntityHelper.formatPrice(productModel)
            // A marketing label counts only if its type is above zero; a type of 1 makes the label
            // visible with an empty text and the default icon.
            val hasMarketingLabel = if (productModel?.marketingLabel != null) {
                val labelType = productModel?.marketingLabel?.labelType
                labelType != null && labelType > 0
            } else {
                false
            }
            // The product label view shows only for label types 1 to 4; a null type or any other
            // value hides it.
            val inProductLabels = if (productModel?.productLabel == null) {
                false
            } else {
                arrayListOf<Int?>(1, 2, 3, 4).contains(productModel?.productLabel?.labelType)
            }
            // Label type 2 shows the flash-sale text, type 3 shows the label description
            marketingText = if (productModel?.marketingLabel?.labelType == 2) {
                "秒杀"
            } else if (productModel?.marketingLabel?.labelType == 3) {
                // An empty or null labelDesc for type 3 becomes an empty string, not null, so the
                // label never shows stale text.
                if (!TextUtils.isEmpty(productModel?.marketingLabel?.labelDesc)) {
                    productModel?.marketingLabel?.labelDesc
                } else {
                    ""
                }
            } else {
                ""
            }
            linePriceText = CommonEntityHelper.formatLinePrice(productModel)
            if (idolListDirty != 0L) {
                // These branch bits go only to the local copy and are never read later except
                // 0x800, so they don't change which views get written.
                dirtyFlags = dirtyFlags or if (hasMarketingLabel) 0x4000L else 0x2000L
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (inProductLabels) 0x10000L else 0x8000L
            }
            var logoUrl: String? = null
            var benefit: Benefit? = null
            if (productModel != null) {
                logoUrl = productModel.logoUrl
                benefit = productModel.benefit
                productName = productModel.name
                marketingLabel = productModel.marketingLabel
            }
            var idolIconUrl: String? = null
            if (idolModel != null) {
                idolName = idolModel.idolName
                idolIconUrl = idolModel.idolIconUrl
            }
            marketingVisibility = if (hasMarketingLabel) View.VISIBLE else View.GONE
            productLabelVisibility = if (inProductLabels) View.VISIBLE else View.GONE
            // Both image URLs go through originalImageUrl before loading, even when the product or
            // idol is missing and the URL is null.
            logoImageUrl = AppHelpers.originalImageUrl(logoUrl)
            // Each benefit row has its own flag: the amount and save-money rows can hide on their
            // own, and hasBenefit hides the whole container.
            val showBenefitAmount = CommonEntityHelper.hasProfit(benefit)
            benefitAmountText = CommonEntityHelper.formatProfit(benefit)
            val showBenefitDesc = CommonEntityHelper.hasSaveMoney(benefit)
            benefitDescText = CommonEntityHelper.formatSaveMoney(benefit)
            val hasBenefit = CommonEntityHelper.hasBenefit(benefit)
            idolIconImageUrl = AppHelpers.originalImageUrl(idolIconUrl)
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (showBenefitAmount) 0x100L else 0x80L
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (showBenefitDesc) 0x400L else 0x200L
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasBenefit) 0x40L else 0x20L
            }
            benefitVisibility = if (hasBenefit) View.VISIBLE else View.GONE
            benefitAmountVisibility = if (showBenefitAmount) View.VISIBLE else View.GONE
            benefitDescVisibility = if (showBenefitDesc) View.VISIBLE else View.GONE
        }
        val statusDirty = dirtyFlags and 0x6L
        var statusValue = 0
        var statusIsOne = false
        var statusText: String? = null
        var rankImageVisibility = 0
        var rankTextVisibility = 0
        if (statusDirty != 0L) {
            statusText = status?.toString()
            // safeUnbox turns a null status into 0, which then shows the third-place badge with
            // empty rank text.
            statusValue = ViewDataBinding.safeUnbox(status)
            // The top three ranks use a badge image, later ranks show the number as text
            val statusAboveThree = statusValue > 3
            statusIsOne = statusValue == 1
            // A status above 3 sets 0x10 and 0x40000, while 1 to 3, zero and negatives set 0x8 and
            // 0x20000.
            if (statusDirty != 0L) {
                dirtyFlags = if (statusAboveThree) {
                    dirtyFlags or 0x10L or 0x40000L
                } else {
                    dirtyFlags or 0x8L or 0x20000L
                }
            }
            if ((dirtyFlags and 0x6L) != 0L) {
                dirtyFlags = dirtyFlags or if (statusIsOne) 0x1000L else 0x800L
            }
            // Ranks 1 to 3 show the badge image and hide the text; for example, status 5 hides
            // ivRank and shows "5" in tvRank.
            rankImageVisibility = if (statusAboveThree) View.GONE else View.VISIBLE
            rankTextVisibility = if (statusAboveThree) View.VISIBLE else View.GONE
        }
        // Bit 0x800 is set whenever status isn't 1 in this pass, which includes statuses above 3
        // whose badge stays hidden.
        val notFirstDirty = dirtyFlags and 0x800L
        var rankDrawable: Drawable? = null
        if (notFirstDirty != 0L) {
            val statusIsTwo = statusValue == 2
            if (notFirstDirty != 0L) {
                dirtyFlags = dirtyFlags or if (statusIsTwo) 0x100000L else 0x80000L
            }
            // Status 2 gets the second badge and every other non-1 status gets the third; for
            // example, status 7 loads xr_top03 even though the image is GONE.
            rankDrawable = AppCompatResources.getDrawable(ivRank.context,
                    if (statusIsTwo) R.drawable.xr_top02 else R.drawable.xr_top03)
        }
        // Uses the same 0x6 mask as the status block, so a rebind caused only by the bean leaves
        // the rank views alone.
        val rankDirty = dirtyFlags and 0x6L
        if (rankDirty != 0L) {
            // Status 1 never sets 0x800, so its badge is picked only here; for any other status
            // the drawable chosen above is kept.
            if (statusIsOne) {
                rankDrawable = AppCompatResources.getDrawable(ivRank.context, R.drawable.xr_top01)
            }
        } else {
            // With no rank bits set this null is never applied, since the rank views are only
            // written when rankDirty is set.
            rankDrawable = null
        }
        // All product and idol views are written together in one block, with the values computed
        // above.
        if ((dirtyFlags and 0x5L) != 0L) {
            ViewBindingAdapter.setProductLabel(ivProductTag, productModel)
            val failedColor = R.color.xr_failed
            val cornerRadius = R.dimen.xh_dp_4
            // The product logo gets the xr_failed color as two drawables and the xh_dp_4 dimension
            // in two positions; the idol icon gets the same color drawables and true.
            MXGlideBindingAdapter.loadImage(ivProductLogo, logoImageUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(ivProductLogo, failedColor)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(ivProductLogo, failedColor)),
                    null, null, ivProductLogo.resources.getDimension(cornerRadius), null,
                    ivProductLogo.resources.getDimension(cornerRadius), null, null, null)
            MXGlideBindingAdapter.loadImage(ivIdolIcon, idolIconImageUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(ivIdolIcon, failedColor)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(ivIdolIcon, failedColor)),
                    true, null, null, null, null, null, null, null)
            llBenefit.visibility = benefitVisibility
            TextViewBindingAdapter.setText(tvBenefitDesc, benefitDescText)
            tvBenefitDesc.visibility = benefitDescVisibility
            TextViewBindingAdapter.setText(tvLinePrice, linePriceText)
            // Only types 2 and 3 change the background, so any other type keeps whatever
            // background the reused view already had.
            val marketingLabelType = marketingLabel?.labelType
            if (marketingLabelType != null) {
                if (marketingLabelType == 2) {
                    tvMarketingLabel.setBackgroundResource(R.drawable.xr_shape_f9bfbf_two_rect)
                } else if (marketingLabelType == 3) {
                    tvMarketingLabel.setBackgroundResource(R.drawable.xr_shape_ff1010_3_rect)
                }
            }
            // The leading icon is cleared for every type other than 2, so a reused row doesn't
            // keep the flash-sale icon.
            if (marketingLabel?.labelType == 2) {
                tvMarketingLabel.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(tvMarketingLabel.context, R.drawable.xr_second_kill), null, null, null)
            } else {
                tvMarketingLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            TextViewBindingAdapter.setText(tvMarketingLabel, marketingText)
            tvMarketingLabel.visibility = marketingVisibility
            TextViewBindingAdapter.setText(tvPrice, priceText)
            TextViewBindingAdapter.setText(tvName, productName)
            TextViewBindingAdapter.setText(tvBenefitAmount, benefitAmountText)
            tvBenefitAmount.visibility = benefitAmountVisibility
            TextViewBindingAdapter.setText(tvIdolName, idolName)
            productLabelView.visibility = productLabelVisibility
        }
        // Writes the badge drawable, both visibilities and the rank text together, so the image
        // and the number never show at the same time.
        if (rankDirty != 0L) {
            ImageViewBindingAdapter.setImageDrawable(ivRank, rankDrawable)
            ivRank.visibility = rankImageVisibility
            TextViewBindingAdapter.setText(tvRank, statusText)
            tvRank.visibility = rankTextVisibility
        }
        // Only invalidateAll sets 0x4, so the strike-through on the line price is applied on a
        // full rebind and not on each data change.
        if ((dirtyFlags and 0x4L) != 0L) {
            ViewBindingAdapter.setTextViewDelLine(tvLinePrice, true)
        }
    }

    companion object {
        /**
         * Lists views that have an id but no binding expression, with their slots in the bindings
         * array; the constructor passes it to mapBindings.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.ctl_name_content, 15)
            put(R.id.tv_sale_top, 16)
            put(R.id.ll_name_content, 17)
            put(R.id.ll_label_content, 18)
            put(R.id.tv_transpond, 19)
        }
    }
}
