/*
 * Data-binding implementation for the live footer layout. It maps the eight views, tracks pending
 * work in a dirty-flag bitmask, and in executeBindings reads the INXLiveInfo variable to set
 * texts, visibilities, a text colour and a QR code bitmap. setLiveInfo and invalidateAll mark
 * flags and request a rebind. executeBindings then takes a copy of the flags and clears them under
 * the lock before it reads any data. Views come by position from the mapBindings array, so the
 * indices must match the layout order.
 */
package com.velvovio.ui.tpv.databinding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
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
import com.velvovio.ui.xd.entity.akc.INXLiveInfo

class TsvLiveFootBindingImpl
/**
 * Index 0 is the root layout, and indices 1 to 7 go to the superclass in its parameter order.
 * Index 7 is the LinearLayout registered in sViewsWithIds.
 */
private constructor(bindingComponent:DataBindingComponent?,view:View,bindings:Array<Any?>):TsvLiveFootBinding(bindingComponent,view,0,bindings[2] as ImageView,bindings[7] as LinearLayout,bindings[1] as TextView,bindings[6] as ImageView,bindings[3] as TextView,bindings[4] as RetryImageView,bindings[5] as TextView) {
    // Bit 1 means liveInfo changed and bit 2 means a full invalidation. Higher bits are set only
    // on the local copy in executeBindings. Starting at -1 makes every bit pending until the first
    // bind.
    var dirtyFlags:Long = -1L

    val rootLayout:ConstraintLayout

    // Clears the tags on the bound views, then marks everything dirty so the first executeBindings
    // fills every view.
    init {
        this.headImage.setTag(null)
        this.priceText.setTag(null)
        this.badgeImage.setTag(null)
        this.countText.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.retryImage.setTag(null)
        this.descText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    // Public entry point: mapBindings walks the view tree into an 8-slot array and uses
    // sViewsWithIds for views found by id.
    constructor(bindingComponent:DataBindingComponent?,view:View):this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds))

    override fun hasPendingBindings():Boolean {
        synchronized(this) {
            return 0 != dirtyFlags
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending liveInfo bit is replaced. Bit 2 alone still
            // passes every 3L check in executeBindings.
            dirtyFlags = 2
        }
        requestRebind()
    }
    // No observable fields are registered, so field changes never trigger a rebind here.
    override fun onFieldChange(localFieldId:Int, `object`:Any?, fieldId:Int):Boolean {
        return false
    }
    // Returns false for any other id, so callers can tell that the variable does not belong to
    // this layout.
    override fun setVariable(variableId:Int, variable:Any?):Boolean  {
        var variableSet = true
        // 10 is the id of the liveInfo variable
        if (10 == variableId) {
            setLiveInfo(variable as INXLiveInfo?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    // Stores the value before setting bit 1, so a rebind that follows reads the new object.
    override fun setLiveInfo(liveInfo:INXLiveInfo?) {
        this.mLiveInfo = liveInfo
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Taking the copy and clearing the flags under the lock means a setLiveInfo arriving after
        // this point marks a fresh pass instead of being lost.
        var dirtyFlagsLocal:Long = 0
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }

        var timeMessage:String? = null
        var colorRes:Int = 0
        var timeMessage1:String? = null
        var title:String? = null
        var shopLogo:String? = null
        var shopNameIsNull:Boolean = false
        var shopLogoIsNull:Boolean = false
        var headImageVisible:Int = 0
        var retryImageVisibie:Int = 0
        var descVisibile:Int = 0
        var strTemp:String? = null

        val liveInfo = mLiveInfo

        // All views depend on liveInfo, so bits 1 and 2 (mask 3) gate all the work. When liveInfo
        // is null, every string stays null and later defaults to empty.
        if ((3L and dirtyFlagsLocal) != 0L) {



                liveInfo?.let {
                    // read liveInfo.shopName
                    title = it?.getShopName()
                    // read liveInfo.timeMessage
                    timeMessage1 = it?.getTimeMessage()
                    // read liveInfo.shopLogo
                    shopLogo = it?.getShopLogo()
                    // read liveInfo.typeMessage
                    timeMessage = it?.getTypeMessage()
                }

            // Coupon status 1 shows headImage (0 is VISIBLE, 8 is GONE) and picks the FF9510
            // colour. Any other status, or a null liveInfo, hides it and uses ff1010.
            val couponStatus = liveInfo != null && liveInfo.couponStatus == 1
            if ((dirtyFlagsLocal and 3L) != 0L) {
                if (couponStatus) {
                    dirtyFlagsLocal = dirtyFlagsLocal or 128L
                }
                else {
                    dirtyFlagsLocal = dirtyFlagsLocal or 64L
                }
            }
            val shopNameSubStr = title
            shopNameIsNull = shopNameSubStr == null
            if ((dirtyFlagsLocal and 3L) != 0L) {
                if (shopNameIsNull) {
                    dirtyFlagsLocal = dirtyFlagsLocal or 8L
                }
                else {
                    dirtyFlagsLocal = dirtyFlagsLocal or 4L
                }
            }
            headImageVisible = if (couponStatus) 0 else 8

            if ((dirtyFlagsLocal and 3L) != 0L) {
                if (couponStatus) {
                    dirtyFlagsLocal = dirtyFlagsLocal or 512L
                }
                else {
                    dirtyFlagsLocal = dirtyFlagsLocal or 256L
                }
            }
            colorRes = ViewDataBinding.getColorFromResource(countText, if (couponStatus) R.color.tsv_color_FF9510 else R.color.tsv_color_ff1010)

            // shop names longer than 13 characters are cut short
            if (TextUtils.isEmpty(shopNameSubStr)) {
                strTemp = ""
            } else if ((shopNameSubStr?.length ?:0) > 13) {
                strTemp = shopNameSubStr?.substring(0, 13) + "...为您服务"
            }else{
                strTemp = shopNameSubStr + " 为您服务"
            }
            // Defaults null texts to empty strings before they reach setText.
            timeMessage = timeMessage ?: ""
            timeMessage1 = timeMessage1 ?: ""
            shopLogoIsNull = shopLogo == null
            if ((dirtyFlagsLocal and 3L) != 0L) {
                if (shopLogoIsNull) {
                    dirtyFlagsLocal = dirtyFlagsLocal or 32L
                }
                else {
                    dirtyFlagsLocal = dirtyFlagsLocal or 16L
                }
            }
            // The description is GONE only when the shop name is null. An empty name leaves it
            // visible, showing an empty string.
            descVisibile = if (shopNameIsNull) 8 else 0
            // retryImage hides only when shopLogo is null, so an empty URL still leaves it
            // visible.
            retryImageVisibie = if (shopLogoIsNull) 8 else 0
        }

        if ((dirtyFlagsLocal and 3L) != 0L) {
            this.headImage.setVisibility(headImageVisible)
            // priceText shows the value from getTypeMessage and countText the value from
            // getTimeMessage, despite the local variable names.
            TextViewBindingAdapter.setText(this.priceText, timeMessage)
            this.countText.setTextColor(colorRes)
            this.retryImage.setVisibility(retryImageVisibie)
            TextViewBindingAdapter.setText(this.descText, strTemp)
            this.descText.setVisibility(descVisibile)
        }
        if ((dirtyFlagsLocal and 3L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, timeMessage1)
        }
        // With a null liveInfo this block does nothing, so badgeImage keeps whatever bitmap it
        // had.
        if ((dirtyFlagsLocal and 3L) != 0L) {
              // QR code of the share link, with the mini program logo in its centre for mini program shares
              liveInfo?.apply {
                  val url:String?
                  val bm:Bitmap?
                  if (forwardType == 2) {
                      url = AKUUtils.buildShareUrl(miniShareUrl, cn)
                      bm = BitmapFactory.decodeResource(badgeImage.resources, R.drawable.miniprograms_logo)
                  } else {
                      url = AKUUtils.buildShareUrl(shareUrl, cn)
                      bm = null
                  }
                  // An empty url clears the image. Otherwise an 84dp-square QR code is generated
                  // again on every rebind that has bit 1 or 2 set.
                  badgeImage.setImageBitmap(if (StringUtils.isEmpty(url)) null else QRCodeUtil.createQRImage(url, DisplayUtils.dp2px(badgeImage.getContext(), 84.0f), DisplayUtils.dp2px(badgeImage.getContext(), 84.0f), bm, true))

              }

        }
    }
    companion object {
        /**
         * Maps view ids to their slots in the bindings array. Only live_foot_ll, in slot 7, is
         * listed.
         */
        val sViewsWithIds:SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.live_foot_ll, 7)
        }
    }
}
