/*
 * Binds an ICouPon to a coupon poster: message, discount, amount, a sender line, usage texts and a
 * QR code for the share link. setCouponInfo stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears mDirtyFlags under the
 * lock, computes its values first and then writes the views, and does nothing when neither bit of
 * mask 0x3 is set. The constructor maps 17 views under the root: slots 8 to 16 come from
 * sViewsWithIds by id, and slot 0 is the root scroll view.
 */
package com.velvovio.ui.tpv.databinding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.velvovio.ui.tpv.NoScrollHVScrollView
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.util.AKUUtils
import com.bridalix.arch.utils.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.xd.entity.ICouPon
import com.bridalix.arch.utils.StringUtils

/**
 * Each slot of the bindings array is cast to the view type the superclass expects at that
 * position, so the slot numbers here must match those in sViewsWithIds and the layout.
 */
class TsvCouponViewBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    TsvCouponViewBinding(
        bindingComponent,
        root,
        0,
        bindings[2] as TextView?,
        bindings[7] as TextView?,
        bindings[16] as TextView?,
        bindings[15] as ImageView?,
        bindings[14] as LinearLayout?,
        bindings[9] as RetryImageView?,
        bindings[12] as TextView?,
        bindings[10] as ImageView?,
        bindings[3] as TextView?,
        bindings[11] as ConstraintLayout?,
        bindings[1] as TextView?,
        bindings[6] as ImageView?,
        bindings[4] as TextView?,
        bindings[5] as TextView?,
        bindings[13] as View?,
        bindings[8] as ConstraintLayout?
    ) {

    val scrollView: NoScrollHVScrollView

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true until the first executeBindings
     * clears the flags.
     */
    var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds)
    )

    init {
        scrollView = bindings[0] as NoScrollHVScrollView
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        couponMessageView.setTag(null)
        discountDescView.setTag(null)
        couponMoneyView.setTag(null)
        couponPersonView.setTag(null)
        qrImageView.setTag(null)
        useDescView.setTag(null)
        useRangeDescView.setTag(null)
        scrollView.setTag(null)
        setRootTag(root)
        // Forces the first full bind through requestRebind.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 10 is accepted; any other id returns false and changes nothing.
        if (10 == variableId) {
            setCouponInfo(variable as ICouPon?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setCouponInfo(CouponInfo: ICouPon?) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mCouponInfo = CouponInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun executeBindings() {
        var couponMessage: String? = null
        var discountDesc: String? = null
        var useDesc: String? = null
        var personText = ""
        var moneyStr = ""
        var useRangeDesc: String? = null
        val _mDirtyFlags: Long
        synchronized(this) {
            // Taking and clearing the flags together means that a setCouponInfo arriving during
            // this pass sets a new bit and schedules its own rebind instead of being lost.
            _mDirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val couponInfo = couponInfo
        var foobeautycouponMessage: String?
        if (_mDirtyFlags and 0x3L != 0L) {
            if (couponInfo != null) {
                // read couponInfo.couponMessage
                couponMessage = couponInfo.couponMessage
                // read couponInfo.useDesc
                useDesc = couponInfo.useDesc
                // read couponInfo.discountDesc
                discountDesc = couponInfo.discountDesc
                // read couponInfo.useRangeDesc
                useRangeDesc = couponInfo.useRangeDesc
            }
            if (couponInfo != null) {
                // read couponInfo.couponPersonName
                foobeautycouponMessage = couponInfo.couponPersonName
                // Names over 8 characters keep their first 8 characters plus "..." inside the
                // brackets. For example, a 10-character name shows characters 1 to 8, then "...",
                // then the fixed suffix.
                if (foobeautycouponMessage != null && foobeautycouponMessage.length > 8) {
                    foobeautycouponMessage =
                        "「" + foobeautycouponMessage.substring(0, 8) + "..." + "」给你发优惠券啦！"
                    personText = foobeautycouponMessage
                } else {
                    personText = "「" + foobeautycouponMessage + "」给你发优惠券啦！"
                }

            }
            // moneyStr stays empty when there is no coupon or no amount, which blanks the amount
            // view.
            if (couponInfo?.couponMoney != null) {
                // read couponInfo.couponMoney
                moneyStr = StringUtils.getNum2Decimal(couponInfo.couponMoney)
            }
        }

        var qrCodeBitmap: Bitmap? = null
        var shareUrl: String? = null
        var logoBitmap: Bitmap? = null
        if (_mDirtyFlags and 0x3L != 0L) {

            if (couponInfo != null) {
                val forwardType = couponInfo.forwardType

                // A null forwardType or any value other than 2 encodes shareUrl with no logo; only
                // 2 encodes miniShareUrl with the miniprograms_logo bitmap in the code.
                if (forwardType == null || forwardType != 2) {
                    shareUrl = AKUUtils.buildShareUrl(couponInfo.shareUrl, couponInfo.cn)

                } else {
                    logoBitmap = BitmapFactory.decodeResource(
                        qrImageView.resources,
                        R.drawable.miniprograms_logo
                    )
                    shareUrl = AKUUtils.buildShareUrl(couponInfo.miniShareUrl, couponInfo.cn)
                }
                // The check is on the URL the chosen branch encodes: miniShareUrl for forwardType 2,
                // shareUrl otherwise.
                if (!com.bridalix.arch.utils.StringUtils.isEmpty(
                        if (forwardType == null || forwardType != 2) couponInfo.shareUrl else couponInfo.miniShareUrl
                    )
                ) {
                    // The QR bitmap is 97dp square, converted to pixels for the device density.
                    qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(
                        shareUrl,
                        DisplayUtils.dp2px(qrImageView.context, 97f),
                        DisplayUtils.dp2px(qrImageView.context, 97f),
                        logoBitmap,
                        true
                    )
                }
            }
        }
        if (_mDirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(couponMessageView, couponMessage)
            TextViewBindingAdapter.setText(
                discountDescView,
                discountDesc
            )
            TextViewBindingAdapter.setText(couponMoneyView, moneyStr)
            TextViewBindingAdapter.setText(
                couponPersonView,
                personText
            )

            // A null couponInfo leaves the current image. No generated code clears it.
            if (couponInfo != null) {
                // An empty URL leaves qrCodeBitmap null, which clears the image.
                if (qrCodeBitmap != null) {
                    qrImageView.setImageBitmap(qrCodeBitmap)
                } else {
                    qrImageView.setImageBitmap(null)
                }
            }
            TextViewBindingAdapter.setText(useDescView, useDesc)
            TextViewBindingAdapter.setText(useRangeDescView, useRangeDesc)
        }
    }

    companion object {

        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            // Maps layout ids to bindings slots 8 to 16 for the views found by id.
            sViewsWithIds!!.put(R.id.x_coupon_cl, 8)
            sViewsWithIds.put(R.id.coupon_poster_head, 9)
            sViewsWithIds.put(R.id.coupon_poster_line, 10)
            sViewsWithIds.put(R.id.coupon_poster_money_cl, 11)
            sViewsWithIds.put(R.id.coupon_poster_label, 12)
            sViewsWithIds.put(R.id.coupon_poster_vertical_line, 13)
            sViewsWithIds.put(R.id.coupon_poster_finger_mark_ll, 14)
            sViewsWithIds.put(R.id.coupon_poster_finger_mark_icon, 15)
            sViewsWithIds.put(R.id.coupon_poster_finger_mark_desc, 16)
        }
    }

}
