/*
 * Renders a product's price block from one IProductPrice: sell price, line price, saving, group
 * count and seckill labels, plus which of those views are shown. setProductPrice and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * derives all texts and visibilities from the current price, and writes them to the views in one
 * pass. The views come from a bindings array filled by mapBindings, with the ids in sViewsWithIds
 * taking slots 8 to 12.
 */
package com.velvovio.ui.tpv.databinding

import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovio.ui.tpv.R
import com.bridalix.arch.utils.DisplayUtils
import com.velvovio.ui.xd.entity.IProductPrice
import com.velvovio.ui.xd.viewmodel.CommonEntityHelper
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.StringUtils

/**
 * Each slot of bindings is cast to the view type the base class expects, so a layout whose views
 * sit at other slots fails here with a ClassCastException.
 */
class TsvXProductMoneyBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TsvXProductMoneyBinding(
    bindingComponent,
    root,
    0,
    bindings[12] as View,
    bindings[10] as ImageView,
    bindings[7] as TextView,
    bindings[6] as ImageView,
    bindings[3] as TextView,
    bindings[4] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[8] as LinearLayout,
    bindings[2] as TextView,
    bindings[9] as TextView,
    bindings[1] as TextView,
    bindings[5] as TextView,
    bindings[11] as TextView
) {
    /**
     * Bit 1 means a new price and bit 2 means a full invalidate; the start value -1 reads as all
     * bits pending until init replaces it with 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings walks the root view into a 13-slot array, placing the tagged views and the views
     * listed in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    /**
     * Clears the tags the bound views were found by, attaches this binding to the root, then
     * invalidates so the first pass writes all views.
     */
    init {
        composeCountView.setTag(null)
        composeIconView.setTag(null)
        linePriceView.setTag(null)
        savePriceView.setTag(null)
        productMoneyView.setTag(null)
        sellPriceView.setTag(null)
        secondKillingView.setTag(null)
        secondKillPriceView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again and schedules another rebind instead of being lost.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val productPrice = this.productPrice
        // Non-zero when a new price was set (bit 1) or everything was invalidated (bit 2); derived
        // values are computed only then.
        val index = mDirtyFlags and 3L
        val sellPriceText: String?
        val savePriceVisible: Int
        val savePriceText: String?
        val linePriceText: String?
        val secondKillVisible: Int
        val secondKillHeraldVisible: Int
        val composeCountVisible: Int
        val composeIconVisible: Int
        val secondKillText: SpannableString?
        val composeNumberText: String?
        if (index != 0L) {
            // The coupon price is shown while a seckill is running and for explosive products
            if (productPrice?.couponPrice != null && ((productPrice.couponType == 10 && productPrice.couponStatus == 1)
                        || productPrice.couponType == 20 || productPrice.couponType == 21)
            ) {
                // Example: couponType 10 with couponStatus 0 is not matched above, so it falls
                // through to price, or to "--" when price is null.
                sellPriceText = StringUtils.getNum2Decimal(productPrice.couponPrice)
            } else if (productPrice?.price == null) {
                sellPriceText = "--"
            } else {
                sellPriceText = StringUtils.getNum2Decimal(productPrice.price)
            }
            val isPlainPrice = CommonEntityHelper.isPlainPrice(productPrice)
            val isSecondKilling =
                productPrice != null && productPrice.couponType == 10 && productPrice.couponStatus == 1
            // A type-10, status-0 item with no couponPrice gets a null label, yet
            // isSecondKillHerald ignores couponPrice and still shows the view.
            if (productPrice?.couponPrice != null && productPrice.couponType == 10 && productPrice.couponStatus == 0) {
                val string = "秒杀价 ¥" + StringUtils.getNum2Decimal(productPrice.couponPrice)
                // Larger text from the space after the "秒杀价" label to the end
                val indexOf = string.indexOf("秒杀价 ¥") + 3
                // Example: if the formatted price is 12.50, the string has 10 characters, so the
                // 16sp span covers offsets 3 to 10.
                val length = string.length
                val textSize = DisplayUtils.sp2px(MXApp.getContext(), 16f)
                secondKillText = SpannableString(string)
                // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, so text appended at the end would also take
                // the larger size.
                secondKillText.setSpan(
                    TextAppearanceSpan(null, 0, textSize, null, null),
                    indexOf,
                    length,
                    34
                )
            } else {
                secondKillText = null
            }
            // The group icon needs both a plain price and a group larger than one: composeNumber
            // null or 1 hides it, and 3 shows it.
            val hasComposeIcon = if (CommonEntityHelper.isPlainPrice(productPrice)) {
                val number = productPrice?.composeNumber
                number != null && number > 1
            } else {
                false
            }
            val isSecondKillHerald =
                productPrice != null && productPrice.couponType == 10 && productPrice.couponStatus == 0
            if (index != 0L) {
                // These extra bits go only into the local copy and record which outcome each
                // condition took; the view writes below test just bits 1 and 2.
                mDirtyFlags = mDirtyFlags or if (isPlainPrice) 32L else 16L
            }
            if ((mDirtyFlags and 3L) != 0L) {
                mDirtyFlags = mDirtyFlags or if (isSecondKilling) 2048L else 1024L
            }
            if ((mDirtyFlags and 3L) != 0L) {
                mDirtyFlags = mDirtyFlags or if (hasComposeIcon) 512L else 256L
            }
            if ((mDirtyFlags and 3L) != 0L) {
                mDirtyFlags = mDirtyFlags or if (isSecondKillHerald) 128L else 64L
            }
            val savePrice: Double?
            val composeNumber: Int?
            val linePrice: Double?
            if (productPrice != null) {
                savePrice = productPrice.savePrice
                composeNumber = productPrice.composeNumber
                linePrice = productPrice.linePrice
            } else {
                linePrice = null
                composeNumber = null
                savePrice = null
            }
            // Visibility is View.VISIBLE (0) or View.GONE (8); the saving view follows
            // isPlainPrice, not whether a saving exists.
            savePriceVisible = if (isPlainPrice) 0 else 8
            secondKillVisible = if (isSecondKilling) 0 else 8
            composeIconVisible = if (hasComposeIcon) 0 else 8
            secondKillHeraldVisible = if (isSecondKillHerald) 0 else 8
            // A null or zero saving gives empty text, so a plain-price item with no saving keeps a
            // visible but empty view.
            if (savePrice != null && savePrice != 0.0) {
                savePriceText = "省￥" + StringUtils.formatNum2Decimal(savePrice)
            } else {
                savePriceText = ""
            }
            // composeNumber 1 still yields "1件一组", but hasComposeCount needs more than one, so
            // that text sits in a hidden view.
            if (composeNumber != null && composeNumber > 0) {
                composeNumberText = "${composeNumber}件一组"
            } else {
                composeNumberText = ""
            }
            val hasComposeCount = composeNumber != null && composeNumber > 1
            if (linePrice == null) {
                linePriceText = "--"
            } else {
                linePriceText = StringUtils.formatNum2Decimal(linePrice)
            }
            if ((mDirtyFlags and 3L) != 0L) {
                if (hasComposeCount) {
                    mDirtyFlags = mDirtyFlags or 8L
                } else {
                    mDirtyFlags = mDirtyFlags or 4L
                }
            }
            composeCountVisible = if (hasComposeCount) 0 else 8
        } else {
            // These values only satisfy definite assignment; the check below fails on the same
            // bits, so they are never written.
            linePriceText = null
            secondKillText = null
            composeCountVisible = 0
            composeIconVisible = 0
            secondKillVisible = 0
            secondKillHeraldVisible = 0
            savePriceVisible = 0
            composeNumberText = null
            savePriceText = null
            sellPriceText = null
        }
        // Views are touched only when bit 1 or 2 was set, and all ten writes happen together from
        // one snapshot of the price.
        if ((mDirtyFlags and 3L) != 0L) {
            TextViewBindingAdapter.setText(composeCountView, composeNumberText)
            composeCountView.setVisibility(composeCountVisible)
            composeIconView.setVisibility(composeIconVisible)
            TextViewBindingAdapter.setText(linePriceView, linePriceText)
            TextViewBindingAdapter.setText(savePriceView, savePriceText)
            savePriceView.setVisibility(savePriceVisible)
            TextViewBindingAdapter.setText(sellPriceView, sellPriceText)
            secondKillingView.setVisibility(secondKillVisible)
            // The herald text and its visibility follow the not-yet-running seckill, while
            // secondKillingView marks a running one.
            TextViewBindingAdapter.setText(secondKillPriceView, secondKillText)
            secondKillPriceView.setVisibility(secondKillHeraldVisible)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Overwrites the flags with 2 rather than OR-ing, since bit 2 alone makes the next pass
     * rebuild every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        super.requestRebind()

    }

    /**
     * Returns false because no fields are observed; changes inside an IProductPrice show only
     * after setProductPrice or invalidateAll.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 10 is handled; other ids return false, and a value that is not an
     * IProductPrice fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = false
        if (10 == variableId) {
            setProductPrice(variable as IProductPrice?)
            handled = true
        }
        return handled
    }

    /**
     * Stores the price, marks bit 1 under the lock, notifies id 10 and schedules a pass; null
     * binds "--" for both prices and hides the seckill and group views.
     */
    override fun setProductPrice(productPrice: IProductPrice?) {
        this.mProductPrice = productPrice
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    companion object {
        /**
         * Ids of views without binding expressions, mapped to their slots so the constructor can
         * hand them to the base class.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.product_money_ll, 8)
            sViewsWithIds.put(R.id.product_sell_price_label, 9)
            sViewsWithIds.put(R.id.hot_explosive_products, 10)
            sViewsWithIds.put(R.id.product_time_state_tv, 11)
            sViewsWithIds.put(R.id.bottom_view, 12)
        }
    }
}
