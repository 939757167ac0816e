/*
 * Binds a MineTransPondBean and two integer counts to a statistics item that embeds an included
 * product sub-binding. transPond drives the text and visibility of four text views and supplies
 * the product model forwarded to the sub-binding, while orderCount and refundCount are forwarded
 * to it as share status and rank. Setters OR bits into mDirtyFlags (0x2 refund, 0x4 order, 0x8
 * transPond, 0x10 full) and request a rebind. executeBindings snapshots and clears the flags,
 * pushes values into productBinding, then runs that child's bindings in the same pass.
 */
package com.bridalix.x.home.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner

import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.MineTransPondBean
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper

/**
 * Slot 0 is the root, 1 to 4 are text views, 5 is the included binding and 6 is the line view. The
 * count of 1 passed to the base class is the single observed local field, productBinding.
 */
class XhItemStatisticsMineBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : XhItemStatisticsMineBinding(
    bindingComponent, root, 1,
    bindings[6] as View?,
    bindings[4] as TextView?,
    bindings[1] as TextView?,
    bindings[3] as TextView?,
    bindings[2] as TextView?,
    bindings[5] as XhSubItemCommonProductBinding?
) {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // The root at slot 0 is declared to contain the xh_sub_item_common_product layout,
            // whose binding mapBindings places in slot 5.
            sIncludes.setIncludes(
                0,
                arrayOf("xh_sub_item_common_product"),
                intArrayOf(5),
                intArrayOf(R.layout.xh_sub_item_common_product)
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.line, 6)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds))

    // bit 0: productBinding, bit 1: refundCount, bit 2: orderCount, bit 3: transPond, bit 4: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    // views
    @JvmField
    val rootLayout4: ConstraintLayout

    init {
        this.rootLayout4 = bindings[0] as ConstraintLayout
        this.rootLayout4.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.countText.setTag(null)
        this.statusText.setTag(null)
        // Registering the child as local field 0 is what routes its change notifications into
        // onFieldChange.
        setContainedBinding(this.productBinding)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The child is invalidated too, so one call forces both bindings to rewrite every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        productBinding.invalidateAll()
        requestRebind()
    }

    /**
     * The item counts as pending if either its own flags or the child binding still need a pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (productBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (30 == variableId) {
            setRefundCount(variable as Int?)
        }
        else if (27 == variableId) {
            setOrderCount(variable as Int?)
        }
        else if (10 == variableId) {
            setTransPond(variable as MineTransPondBean?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setTransPond(transPond: MineTransPondBean?) {
        this.mTransPond = transPond
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setOrderCount(orderCount: Int?) {
        this.mOrderCount = orderCount
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    override fun setRefundCount(refundCount: Int?) {
        this.mRefundCount = refundCount
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    /**
     * The lifecycle owner is passed down so the included binding observes under the same owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        productBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only local field 0, the product binding, exists, so every other id is ignored.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        obj as XhSubItemCommonProductBinding?
        return onProductBinding(fieldId)
    }

    /**
     * Only fieldId 0 records a change, by setting bit 0x1. The true result tells the caller a
     * change happened.
     */
    fun onProductBinding(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val refundCount = mRefundCount
        val orderCount = mOrderCount
        val transPond = mTransPond
        // The mask 0x18 covers a transPond change or a full rebind.
        val transPondFlags = dirtyFlags and 0x18L
        val salesAmountText: String?
        val overViewNumText: String?
        val saleCountText: String?
        val transPondProductModel: ProductBean?
        val titleTextVisibility: Int
        val salesVisibility: Int

        if (transPondFlags != 0L) {
            // A present amount is formatted by CommonEntityHelper.formatDecimal after a fixed
            // prefix; a null transPond or amount gives "".
            salesAmountText = if (transPond?.salesAmount != null) {
                "销售额：¥" + CommonEntityHelper.formatDecimal(transPond.salesAmount)
            } else {
                ""
            }
            // Null counts still show a zero text. For example, overViewNum 12 becomes the prefix,
            // then 12, then the suffix character.
            overViewNumText = if (transPond?.overViewNum != null) {
                StringBuilder("已被浏览：").append(transPond.overViewNum).append('次').toString()
            } else {
                "已被浏览：0次"
            }
            saleCountText = if (transPond?.saleCount != null) {
                StringBuilder("已售：").append(transPond.saleCount).append('件').toString()
            } else {
                "已售：0件"
            }
            val transPondSaleCount = transPond?.saleCount
            // Sales count only when saleCount exceeds 0. With 0 or null, titleText is shown and
            // the count and status texts become INVISIBLE, keeping their space. With 3, titleText
            // is GONE and both sales texts are VISIBLE.
            val hasSales = transPondSaleCount != null && transPondSaleCount > 0
            if (transPondFlags != 0L) {
                dirtyFlags = if (hasSales) {
                    dirtyFlags or 0x40L or 0x100L
                } else {
                    dirtyFlags or 0x20L or 0x80L
                }
            }
            transPondProductModel = transPond?.productModel
            titleTextVisibility = if (hasSales) View.GONE else View.VISIBLE
            salesVisibility = if (hasSales) View.VISIBLE else View.INVISIBLE
        } else {
            salesVisibility = 0
            saleCountText = null
            transPondProductModel = null
            titleTextVisibility = 0
            overViewNumText = null
            salesAmountText = null
        }

        if ((dirtyFlags and 0x18L) != 0L) {
            this.titleText.setVisibility(titleTextVisibility)
            TextViewBindingAdapter.setText(this.subtitleText, overViewNumText)
            TextViewBindingAdapter.setText(this.countText, salesAmountText)
            this.countText.setVisibility(salesVisibility)
            TextViewBindingAdapter.setText(this.statusText, saleCountText)
            this.statusText.setVisibility(salesVisibility)
            // A null transPond hands the child a null product.
            this.productBinding.setProduct(transPondProductModel)
        }
        // A change to orderCount, or a full rebind, forwards the value to the child as share
        // status.
        if ((dirtyFlags and 0x14L) != 0L) {
            this.productBinding.setShareStatus(orderCount)
        }
        // A change to refundCount, or a full rebind, forwards the value to the child as rank.
        if ((dirtyFlags and 0x12L) != 0L) {
            this.productBinding.setRank(refundCount)
        }
        // This runs on every pass regardless of flags, so whatever was just set on the child is
        // drawn in the same frame as this item.
        ViewDataBinding.executeBindingsOn(productBinding)
    }
}
