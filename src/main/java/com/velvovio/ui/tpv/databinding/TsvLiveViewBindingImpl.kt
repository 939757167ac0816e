/*
 * Binds an ILiveInfo to a live poster: brand, shop name, product count, price, a flash-sale label,
 * a status message and a QR code for the share link. setLiveInfo sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings snapshots and clears the flags under the lock and
 * rebinds when either bit is set. secondKillStatus chooses the label text, the price-row
 * visibility and the colour, icon and background set. forwardType 2 switches the QR code to the
 * mini share URL with a logo. The constructor maps 24 views: slots 10 to 23 by id through viewIds,
 * and slot 0 as the root.
 */
package com.velvovio.ui.tpv.databinding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter

import com.velvovio.ui.tpv.NoScrollHVScrollView
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.widget.AutoScaleTextView
import com.velvovio.ui.util.AKUUtils
import com.bridalix.arch.utils.DisplayUtils
import com.velvovio.ui.util.QRCodeUtil
import com.velvovio.ui.xd.entity.ILiveInfo
import com.bridalix.arch.utils.StringUtils

/**
 * The slot positions cast here must match viewIds and the layout; slot 0 is taken in init as the
 * root scroll view.
 */
class TsvLiveViewBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    TsvLiveViewBinding(
        bindingComponent,
        root,
        0,
        bindings[23] as View,
        bindings[1] as TextView,
        bindings[15] as RetryImageView,
        bindings[13] as TextView,
        bindings[14] as TextView,
        bindings[21] as LinearLayout,
        bindings[11] as RetryImageView,
        bindings[19] as TextView,
        bindings[20] as TextView,
        bindings[18] as ImageView,
        bindings[2] as TextView,
        bindings[3] as AutoScaleTextView,
        bindings[9] as ImageView,
        bindings[12] as LinearLayout,
        bindings[5] as ImageView,
        bindings[4] as LinearLayout,
        bindings[6] as TextView,
        bindings[22] as RetryImageView,
        bindings[8] as TextView,
        bindings[17] as RetryImageView,
        bindings[7] as TextView,
        bindings[16] as RetryImageView,
        bindings[10] as ConstraintLayout
    ) {

    val scrollView: NoScrollHVScrollView

    /**
     * -1 sets every bit, so the binding reports pending work until the first executeBindings.
     */
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIds)
    )

    init {
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        textView8.setTag(null)
        scrollView = bindings[0] as NoScrollHVScrollView
        scrollView.setTag(null)
        styeleNumberView.setTag(null)
        textView7.setTag(null)
        iconImage1.setTag(null)
        iconImage2.setTag(null)
        infoLayout.setTag(null)
        priceDesc.setTag(null)
        skuTv.setTag(null)
        textView9.setTag(null)
        setRootTag(root)
        // Sets bit 0x2 so the first pass binds everything.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 10 is accepted; other ids return false.
        if (10 == variableId) {
            setLiveInfo(variable as ILiveInfo?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setLiveInfo(LiveInfo: ILiveInfo?) {
        // The field is written outside the lock; only the flag update is synchronized, and
        // notifyPropertyChanged(10) reports the change to listeners of this binding.
        mLiveInfo = LiveInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun executeBindings() {
        var styeleNumberDesc: String? = null
        var _mDirtyFlags: Long
        synchronized(this) {
            // Reading and zeroing the flags together keeps a setLiveInfo made during the pass from
            // being lost: it sets a new bit and requests another rebind.
            _mDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These defaults apply when liveInfo is null: the count becomes "0款商品", the price "--" and
        // the label empty, and secondKillStatus 0 selects the FF2177 colour, icon and background.
        var secondKillStatus = 0
        var secondKillStatusStr: String = ""
        var minSalePrice = 0.0
        var messageStr: String? = ""
        var liveInfoBrandName: String? = null
        var styeleNumber = 0
        var isHavePrice = false
        var liveInfoMshopName: String? = null
        var livePriceVisibility = 0
        var jgColor = 0
        var jgIcon: Drawable? = null
        var jgBg: Drawable? = null
        val liveInfo = liveInfo
        if (_mDirtyFlags and 0x3L != 0L) {
            if (liveInfo != null) {
                // read liveInfo.styleNumber
                styeleNumber = liveInfo.styleNumber
                // read liveInfo.brandName
                liveInfoBrandName = liveInfo.brandName
                // read liveInfo.secondKillStatus
                secondKillStatus = liveInfo.secondKillStatus
                // read liveInfo.minSalePrice
                minSalePrice = liveInfo.minSalePrice
                // read liveInfo.mshopName
                liveInfoMshopName = liveInfo.mshopName
            }

            // Only statuses 0 and 1 give a label; any other value, or a null liveInfo, leaves it
            // empty.
            when (liveInfo?.secondKillStatus) {
                0 -> secondKillStatusStr = "秒杀预告"
                1 -> secondKillStatusStr = "限时秒杀"
            }

            // A price of 0 or below counts as no price and later shows "--".
            isHavePrice =  minSalePrice > 0
            // Precedence: no liveInfo gives empty text, and status 0 or 1 gives message. Otherwise
            // a POP item gets a fixed text, and liveStatus 1 or 2 appends a fixed suffix to the
            // start or end time. Example: status 3, not POP, liveStatus 2 shows activityEndtime
            // followed by " 结束"; liveStatus 0 shows nothing.
            messageStr = if (liveInfo == null) {
                ""
            } else if (liveInfo.secondKillStatus == 0 || liveInfo.secondKillStatus == 1) {
                liveInfo.message.toString()
            } else {
                if (liveInfo.isPOP) {
                    "特卖进行中"
                } else {
                    if (liveInfo.liveStatus == 1) {
                        liveInfo.activityStarttime + " 开始"
                    } else if (liveInfo.liveStatus == 2) {
                        liveInfo.activityEndtime + " 结束"
                    } else {
                        ""
                    }
                }
            }
            // The price info layout shows only during statuses 0 and 1, matching the label.
            livePriceVisibility =
                if (liveInfo != null && (liveInfo.secondKillStatus == 0 || liveInfo.secondKillStatus == 1)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            styeleNumberDesc = "$styeleNumber" + "款商品"

            if (_mDirtyFlags and 0x3L != 0L) {
                _mDirtyFlags = if (secondKillStatus == 2) {
                    _mDirtyFlags or 0x8L or 0x20L or 0x80L
                } else {
                    _mDirtyFlags or 0x4L or 0x10L or 0x40L
                }
            }
            // Status 2 selects the FF5519 colour, second_kill_live_icon and the FF5519 background;
            // every other status selects the FF2177 colour, the herald icon and the FF2177
            // background.
            jgColor = getColorFromResource(
                priceDesc, if (secondKillStatus == 2)
                    R.color.tsv_color_FF5519
                else
                    R.color.tsv_color_FF2177
            )
            jgIcon = AppCompatResources.getDrawable(
                iconImage2.context, if (secondKillStatus == 2)
                    R.drawable.second_kill_live_icon
                else
                    R.drawable.second_kill_hearld_icon
            )
            jgBg = AppCompatResources.getDrawable(
                infoLayout.context, if (secondKillStatus == 2)
                    R.drawable.tsv_shape_ff5519_r2
                else
                    R.drawable.tsv_shape_ff2177_r2
            )
        }

        // Formats to two decimal places through getNum2Decimal; this value is written only in the
        // dirty block below.
        val priceStr = if (isHavePrice) {
            StringUtils.getNum2Decimal(minSalePrice)
        } else {
            "--"
        }
        var shareUrl: String?
        var logoBitmap: Bitmap? = null
        var qrCodeBitmap: Bitmap? = null
        if (_mDirtyFlags and 0x3L != 0L) {
            if (liveInfo != null) {
                val forwardType = liveInfo.forwardType
                // forwardType 2 encodes miniShareUrl with the miniprograms_logo bitmap; any other
                // value, including null, encodes shareUrl with no logo.
                if (forwardType == 2) {
                    shareUrl = AKUUtils.buildShareUrl(liveInfo.miniShareUrl, liveInfo.cn)
                    logoBitmap = BitmapFactory.decodeResource(
                        iconImage1.resources,
                        R.drawable.miniprograms_logo
                    )
                } else {
                    shareUrl = AKUUtils.buildShareUrl(liveInfo.shareUrl, liveInfo.cn)

                }
                // The check is on the URL the code is built from: miniShareUrl for forwardType 2,
                // shareUrl otherwise. The code is an 84dp square.
                if (!com.bridalix.arch.utils.StringUtils.isEmpty(if (forwardType == 2) liveInfo.miniShareUrl else liveInfo.shareUrl)) {
                    qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(
                        shareUrl,
                        DisplayUtils.dp2px(iconImage1.context, 84f),
                        DisplayUtils.dp2px(iconImage1.context, 84f),
                        logoBitmap, true
                    )
                }
            }
        }
        if (_mDirtyFlags and 0x3L != 0L) {
            // The views are written only after all values are computed, so a single pass updates
            // text, colour, images and visibility together.
            TextViewBindingAdapter.setText(priceDesc, secondKillStatusStr)
            priceDesc.setTextColor(jgColor)
            TextViewBindingAdapter.setText(skuTv, liveInfoMshopName)
            TextViewBindingAdapter.setText(styeleNumberView, styeleNumberDesc)

            // A null liveInfo keeps the current QR image. An empty URL passes a null bitmap and
            // clears it.
            if (liveInfo != null) {
                iconImage1.setImageBitmap(qrCodeBitmap)
            }

            ImageViewBindingAdapter.setImageDrawable(iconImage2, jgIcon)
            ViewBindingAdapter.setBackground(infoLayout, jgBg)
            // VISIBLE or GONE from livePriceVisibility, so the row takes no space outside statuses
            // 0 and 1.
            infoLayout.visibility = livePriceVisibility
            TextViewBindingAdapter.setText(textView7, priceStr)
            TextViewBindingAdapter.setText(textView8, liveInfoBrandName)
            TextViewBindingAdapter.setText(textView9, messageStr)
        }
    }

    companion object {

        val viewIds: SparseIntArray

        init {
            // Maps layout ids to bindings slots 10 to 23 for the views found by id.
            viewIds = SparseIntArray()
            viewIds.put(R.id.x_live_cl, 10)
            viewIds.put(R.id.logo, 11)
            viewIds.put(R.id.quality_desc_ll, 12)
            viewIds.put(R.id.genuine_special_offer, 13)
            viewIds.put(R.id.good_goods, 14)
            viewIds.put(R.id.first_image, 15)
            viewIds.put(R.id.two_image, 16)
            viewIds.put(R.id.three_image, 17)
            viewIds.put(R.id.price_view, 18)
            viewIds.put(R.id.price_des, 19)
            viewIds.put(R.id.price_end_des, 20)
            viewIds.put(R.id.head_ll, 21)
            viewIds.put(R.id.shop_head, 22)
            viewIds.put(R.id.bill_play_line, 23)
        }
    }

}
