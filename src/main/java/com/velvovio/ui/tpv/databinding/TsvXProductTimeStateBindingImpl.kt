/*
 * Renders a product's time and coupon state: a title message, a state icon picked from coupon type
 * and status, and a type message for coupon types 30 and 31. setTimeState and invalidateAll set a
 * bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits, derives
 * texts and visibilities from the current ITimeState, and writes the views only when bit 1 or 2
 * was set.
 */
package com.velvovio.ui.tpv.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velvovio.ui.tpv.R
import com.velvovio.ui.xd.entity.ITimeState
import com.velvovio.ui.xd.viewmodel.CommonEntityHelper

class TsvXProductTimeStateBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TsvXProductTimeStateBinding(bindingComponent, root, 0,
        bindings[4] as ConstraintLayout,
        bindings[3] as TextView,
        bindings[1] as ImageView,
        bindings[2] as TextView
) {
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The root ConstraintLayout from slot 0, held here because the base class receives only slots
     * 1 to 4.
     */
    @JvmField
    val rootLayout: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    /**
     * Clears the tags the views were found by, attaches the binding to the root and schedules the
     * first pass through invalidateAll.
     */
    init {
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        titleText.setTag(null)
        stateIcon.setTag(null)
        timeText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val iTimeState = this.timeState
        val index: Long = mDirtyFlags and 3L
        val typeMessage: String?
        val message: String?
        val messageVisible: Int
        val stateIconVisible: Int
        val typeMessageVisible: Int
        if (index != 0L) {
            typeMessage =
                if (iTimeState != null && (iTimeState.couponType == 30 || iTimeState.couponType == 31)) {
                    iTimeState.typeMessage
                } else {
                    ""
                }
            // POP items without a coupon hide the message
            val showMessage = !(iTimeState != null && iTimeState.isPOP && (iTimeState.couponType ?: 0) <= 0)
            // Example: a POP item with couponType null or 0 hides the title, one with couponType
            // 10 shows it, and a non-POP item always shows it.
            val isTimeLimitedCoupon = CommonEntityHelper.isTimeLimitedCoupon(iTimeState)
            // A positive couponType shows message; zero, negative or null falls back to
            // timeMessage, which is also null when iTimeState is null.
            if (iTimeState?.couponType != null) {
                if ((iTimeState.couponType ?: 0) > 0) {
                    message = iTimeState.message
                } else {
                    message = iTimeState.timeMessage
                }
            } else {
                message = iTimeState?.timeMessage
            }
            // stateIcon is shown when the time-limited check returns false, and timeText when it
            // returns true.
            val showStateIcon = !CommonEntityHelper.isTimeLimitedCoupon(iTimeState)
            if (index != 0L) {
                // These bits go only into the local copy; the view writes below test just bits 1
                // and 2.
                mDirtyFlags = mDirtyFlags or if (showMessage) 128L else 64L
            }
            if ((mDirtyFlags and 3L) != 0L) {
                mDirtyFlags = mDirtyFlags or if (isTimeLimitedCoupon) 8L else 4L
            }
            if ((mDirtyFlags and 3L) != 0L) {
                mDirtyFlags = mDirtyFlags or if (showStateIcon) 32L else 16L
            }
            messageVisible = if (showMessage) 0 else 8
            typeMessageVisible = if (isTimeLimitedCoupon) 0 else 8
            stateIconVisible = if (showStateIcon) 0 else 8
        } else {
            stateIconVisible = 0
            typeMessageVisible = 0
            messageVisible = 0
            message = null
            typeMessage = null
        }

        if ((mDirtyFlags and 3L) != 0L) {
            // The background changes only for a non-null state, so binding null leaves the view's
            // current background.
            if (iTimeState != null) {
                val drawable: Drawable? =
                    if (iTimeState.couponType == 31 || iTimeState.couponType == 30) {
                        null
                    } else {
                        ContextCompat.getDrawable(titleText.context, R.drawable.shape_ffeef0_right_four)
                    }
                titleText.setBackground(drawable)
            }
            TextViewBindingAdapter.setText(titleText, message)
            titleText.setVisibility(messageVisible)
            if (iTimeState != null) {
                // Cases are tried in order and the first match wins: a POP item with couponType 20
                // gets the explosive icon, and only a POP item matching no coupon case gets the
                // POP icon.
                val iconRes = when {
                    iTimeState.couponType == 10 && iTimeState.couponStatus == 0 -> R.drawable.compose_second_kill_hearld_bg
                    iTimeState.couponType == 10 && iTimeState.couponStatus == 1 -> R.drawable.compose_second_killing_bg
                    iTimeState.couponType == 20 -> R.drawable.explosive_products
                    iTimeState.couponType == 21 -> R.drawable.supper_explosive_products
                    iTimeState.isPOP -> R.drawable.compose_pop_bg
                    else -> R.drawable.compose_limit_time_bg
                }
                stateIcon.setImageResource(iconRes)
            }
            stateIcon.setVisibility(stateIconVisible)
            TextViewBindingAdapter.setText(timeText, typeMessage)
            timeText.setVisibility(typeMessageVisible)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        // Setting the flags to 2 alone is enough for the next pass to rebuild every view.
        synchronized(this) { mDirtyFlags = 2L }
        super.requestRebind()
    }

    /**
     * No fields are observed, so changes inside an ITimeState show only after setTimeState or
     * invalidateAll.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = false
        if (10 == variableId) {
            setTimeState(variable as ITimeState?)
            handled = true
        }
        return handled
    }

    /**
     * Stores the state, marks bit 1 under the lock, notifies id 10 and schedules a pass.
     */
    override fun setTimeState(timeState: ITimeState?) {
        this.mTimeState = timeState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The only id-mapped view, placed in slot 4, which the base class receives as its
            // ConstraintLayout.
            sViewsWithIds.put(R.id.product_time_state_cl, 4)
        }
    }
}
