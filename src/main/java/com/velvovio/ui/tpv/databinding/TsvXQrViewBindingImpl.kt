/*
 * Renders a share card's QR code and two labels from an IQRInfo. setQrInfo and invalidateAll set a
 * bit in mDirtyFlags and request a rebind. When bit 1 or 2 is set, executeBindings builds the
 * share link and, if the source link is not empty, draws it as a square 72dp QR bitmap in
 * logoImage. It also sets the shop and recommend names.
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
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.util.AKUUtils
import com.bridalix.arch.utils.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.bridalix.arch.utils.StringUtils
import com.velvovio.ui.xd.entity.IQRInfo

class TsvXQrViewBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TsvXQrViewBinding(bindingComponent, root, 0,
        bindings[4] as RetryImageView,
        bindings[3] as ImageView,
        bindings[5] as LinearLayout,
        bindings[6] as LinearLayout,
        bindings[2] as TextView,
        bindings[1] as TextView
) {
    /**
     * Starts at -1 so all bits read as pending; init's invalidateAll replaces it with 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val rootLayout: ConstraintLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    /**
     * Clears the tags used to find the bound views, attaches the binding to the root and schedules
     * the first pass.
     */
    init {
        logoImage.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        qrDescText.setTag(null)
        qrTitleText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val iQRInfo = this.qrInfo
        val j: Long = mDirtyFlags and 3L
        val shopName: String?
        val recommendName: String?
        if (j != 0L && iQRInfo != null) {
            shopName = iQRInfo.shopName
            recommendName = iQRInfo.recommendName
        } else {
            shopName = null
            recommendName = null
        }
        if (j != 0L) {
            // With a null IQRInfo, logoImage keeps its current image and only the labels are
            // reset.
            if (iQRInfo != null) {
                val content: String
                val bitmap: Bitmap?
                // Mini program shares use their own link and carry the mini program logo
                if (iQRInfo.forwardType == 2) {
                    content = AKUUtils.buildShareUrl(iQRInfo.miniShareUrl, iQRInfo.cn)
                    // The logo is decoded from resources on each bind and passed to
                    // createQRCodeBitmap; other share types pass no bitmap.
                    bitmap = BitmapFactory.decodeResource(logoImage.resources, R.drawable.miniprograms_logo)
                } else {
                    content = AKUUtils.buildShareUrl(iQRInfo.shareUrl, iQRInfo.cn)
                    bitmap = null
                }
                // The check is on the link the content was built from: miniShareUrl when
                // forwardType is 2, shareUrl otherwise.
                if (!StringUtils.isEmpty(if (iQRInfo.forwardType == 2) iQRInfo.miniShareUrl else iQRInfo.shareUrl)) {
                    // Width and height are both 72dp converted to pixels for the view's density,
                    // so the code is square.
                    logoImage.setImageBitmap(
                        QRCodeUtil.createQRCodeBitmap(
                            content,
                            DisplayUtils.dp2px(logoImage.context, 72f),
                            DisplayUtils.dp2px(logoImage.context, 72f),
                            bitmap,
                            true
                        )
                    )
                } else {
                    // An empty link clears the image, so a reused view does not keep an earlier
                    // code.
                    logoImage.setImageBitmap(null)
                }
            }
            TextViewBindingAdapter.setText(qrDescText, shopName)
            TextViewBindingAdapter.setText(qrTitleText, recommendName)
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
        synchronized(this) { mDirtyFlags = 2L }
        super.requestRebind()
    }

    /**
     * No fields are observed, so changes inside an IQRInfo show only after setQrInfo or
     * invalidateAll.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 10 is handled; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = false
        if (10 == variableId) {
            setQrInfo(variable as IQRInfo?)
            handled = true
        }
        return handled
    }

    /**
     * Stores the info, marks bit 1 under the lock, notifies id 10 and schedules a pass.
     */
    override fun setQrInfo(qrInfo: IQRInfo?) {
        this.mQrInfo = qrInfo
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
            // These views have no binding expressions; mapping their ids to slots 4 to 6 lets the
            // constructor hand them to the base class.
            sViewsWithIds.put(R.id.iv_head, 4)
            sViewsWithIds.put(R.id.poster_content, 5)
            sViewsWithIds.put(R.id.shop_label, 6)
        }
    }
}
