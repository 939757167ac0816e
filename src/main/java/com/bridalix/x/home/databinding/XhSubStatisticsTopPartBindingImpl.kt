/*
 * Binds a home-screen statistics header: an idol's avatar, name, verification badge and VIP badge,
 * six store figures, an eye toggle that masks those figures, and four clickable views. The idol,
 * storeInfo and viewModel setters store the value, set a bit in mDirtyFlags and request a rebind,
 * and the view model's eyeStatus observable does the same through onFieldChange. executeBindings
 * then takes and clears the flags and refreshes only the views whose inputs changed. Clicks come
 * back through onItemClick with the id given to each OnClickListener in init, and they open
 * Flutter routes, toggle and persist the eye state, or ask XApollo for the performance center.
 */
package com.bridalix.x.home.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import cn.altavik.android.rudolph.router.ActivityRouter
import com.obtaren.AppHelpers
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter
import com.bridalix.x.home.R
import com.bridalix.x.home.generated.callback.OnClickListener
import com.bridalix.x.home.main.entity.draw.IdolBean
import com.bridalix.x.home.main.entity.draw.StoreInfoBean
import com.bridalix.x.home.main.view.HomeLeftFragment
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.main.viewmodel.HomeLeftViewModel
import com.bridalix.x.home.main.viewmodel.OnPerformanceCenterResult

/**
 * The 1 passed to the superclass is the number of observable slots this binding can register; only
 * slot 0 is used, for viewModel.eyeStatus. The os indexes picked here and in init must match the
 * slots filled by mapBindings and sViewIdIndexMap.
 */
class XhSubStatisticsTopPartBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : XhSubStatisticsTopPartBinding(
    component,
    view,
    1,
    os[16] as ConstraintLayout?,
    os[4] as ImageView?,
    os[6] as ImageView?,
    os[14] as ImageView?,
    os[1] as ImageView?,
    os[22] as View?,
    os[21] as LinearLayout?,
    os[19] as ConstraintLayout?,
    os[17] as RelativeLayout?,
    os[7] as TextView?,
    os[5] as TextView?,
    os[20] as TextView?,
    os[15] as TextView?,
    os[2] as TextView?,
    os[3] as ImageView?,
    os[18] as View?
), OnClickListener.Listener {

    /**
     * mapBindings fills an array of 23 views: slots 14 to 22 by view id through sViewIdIndexMap,
     * the rest from tagged views.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 23, null, sViewIdIndexMap)
    )

    /**
     * Bit 0x1 is eyeStatus, 0x2 idol, 0x4 storeInfo, 0x8 viewModel and 0x10 a full invalidation;
     * higher bits are set only inside executeBindings. Starting at -1 makes hasPendingBindings
     * report true until the first pass.
     */
    var mDirtyFlags: Long = -1

    val rootFrame: FrameLayout?
    val orderCountText: TextView?
    val saleAmountText: TextView?
    val commissionText: TextView?
    val averagePriceText: TextView?
    val shareTimesText: TextView?
    val viewPersonText: TextView?
    val mCallback12: View.OnClickListener?
    val mCallback15: View.OnClickListener?
    val mCallback13: View.OnClickListener?
    val mCallback11: View.OnClickListener?

    override fun setIdol(idol: IdolBean?) {
        this.idol = idol
        // The flag update is locked because executeBindings reads and clears the same field under
        // the same lock.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Each setter notifies with the same id that setVariable accepts for it: 14, 35 or 38.
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun setStoreInfo(storeInfo: StoreInfoBean?) {
        this.storeInfo = storeInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(35)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: HomeLeftViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(38)
        super.requestRebind()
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
        synchronized(this) {
            // This replaces every pending bit with 0x10. Each group check in executeBindings
            // includes 0x10, so the next pass refreshes every view and also attaches the click
            // listeners.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot 0 is the only slot registered, through updateRegistration in executeBindings, so
        // any other slot reports no change.
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onChangeViewModelEyeStatus(fieldId)
            }
        }
        return false
    }

    fun onChangeViewModelEyeStatus(fieldId: Int): Boolean {
        // An ObservableBoolean reports a change of its whole value with field id 0. Returning true
        // marks the eye bit and lets the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * This is the generic entry point for setting a variable by id. An unknown id changes nothing
     * and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (14 == variableId) {
            setIdol(variable as IdolBean?)
        } else if (35 == variableId) {
            setStoreInfo(variable as StoreInfoBean?)
        } else if (38 == variableId) {
            setViewModel(variable as HomeLeftViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val idol = this.idol
        val storeInfo = this.storeInfo
        val viewModel = this.viewModel
        val idolIdolName: String?
        val idolVipLevel: String?
        val avatarUrl: String?
        val idolAuthInt: Int
        var storeInfoGetViewPerson: String? = null
        var storeInfoGetCommission: String? = null
        var storeInfoGetSaleAmount: String? = null
        var storeInfoGetAveragePrice: String? = null
        var storeInfoGetOrderCount: String? = null
        var storeInfoGetShareTimes: String? = null
        val viewModelEyeStatus = if (viewModel != null) viewModel.eyeStatus else null
        // 0x12 means the idol changed or everything is invalidated; only then are the idol fields
        // read.
        if (dirtyFlags and 0x12L != 0L) {
            val idolAuth: Boolean?
            val idolIdolIconUrl: String?
            if (idol != null) {
                // read idol.idolName
                idolIdolName = idol.idolName
                // read idol.auth
                idolAuth = idol.auth
                // read idol.vipLevel
                idolVipLevel = idol.vipLevel
                // read idol.idolIconUrl
                idolIdolIconUrl = idol.idolIconUrl
            } else {
                idolIdolIconUrl = null
                idolIdolName = null
                idolAuth = null
                idolVipLevel = null
            }

            // A null auth unboxes to false. A missing idol, or one with no auth value, therefore
            // leaves the verification badge visible.
            val idolAuthGet = ViewDataBinding.safeUnbox(idolAuth)
            avatarUrl = CommonEntityHelper.defaultIfEmpty(idolIdolIconUrl)

            if (dirtyFlags and 0x12L != 0L) {
                if (idolAuthGet) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }

            // the badge is hidden once the idol is authenticated
            idolAuthInt = if (idolAuthGet) View.GONE else View.VISIBLE
        } else {
            // These are placeholders. The only reads of them sit under the same 0x12 check, so
            // they are never shown.
            idolVipLevel = null
            idolAuthInt = 0
            idolIdolName = null
            avatarUrl = null
        }

        val valueDrawableR_drawable_xh_default_pic = R.drawable.xh_default_pic

        var viewModelEyeStatusGet = false
        var drawableRViewModelEyeStatusGetDrawableRDrawableXhIcOpenEyeDrawableRDrawableXhIcCloseEye: Drawable? = null

        // 0x1d covers eyeStatus, storeInfo, viewModel and a full invalidation. Any of these can
        // change the eye state or the figures, so the eye value is read again.
        if (dirtyFlags and 0x1dL != 0L) {
            // This re-registers slot 0 on the current viewModel's eyeStatus, so a new view model's
            // observable replaces the old one. When viewModel is null, viewModelEyeStatus is null
            // and the eye reads as closed.
            updateRegistration(0, viewModelEyeStatus)
            if (viewModelEyeStatus != null) {
                viewModelEyeStatusGet = viewModelEyeStatus.get()
            }

            if (dirtyFlags and 0x1dL != 0L) {
                // Eye open sets the six bits tested below (0x40, 0x1000, 0x4000, 0x10000, 0x40000,
                // 0x100000), one for each figure read from storeInfo. Eye closed sets only bits
                // that nothing later tests, so no figure is read.
                if (viewModelEyeStatusGet) {
                    dirtyFlags = dirtyFlags or 0x40L
                    dirtyFlags = dirtyFlags or 0x1000L
                    dirtyFlags = dirtyFlags or 0x4000L
                    dirtyFlags = dirtyFlags or 0x10000L
                    dirtyFlags = dirtyFlags or 0x40000L
                    dirtyFlags = dirtyFlags or 0x100000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                    dirtyFlags = dirtyFlags or 0x800L
                    dirtyFlags = dirtyFlags or 0x2000L
                    dirtyFlags = dirtyFlags or 0x8000L
                    dirtyFlags = dirtyFlags or 0x20000L
                    dirtyFlags = dirtyFlags or 0x80000L
                }
            }

            // 0x19 leaves out storeInfo, so a storeInfo change alone does not reload the eye
            // drawable.
            if (dirtyFlags and 0x19L != 0L) {
                if (viewModelEyeStatusGet) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }

            if (dirtyFlags and 0x19L != 0L) {
                drawableRViewModelEyeStatusGetDrawableRDrawableXhIcOpenEyeDrawableRDrawableXhIcCloseEye = AppCompatResources.getDrawable(eyeIcon.getContext(), if (viewModelEyeStatusGet) R.drawable.xh_ic_open_eye else R.drawable.xh_ic_close_eye)
            }
        }

        // 0x155040 is the union of the six eye-open bits, so this block runs only when the eye is
        // open. Example: eye open and storeInfo null gives "--" for all six figures.
        if ((dirtyFlags and 0x155040L) != 0L) {
            if (dirtyFlags and 0x10000L != 0L) {
                // read storeInfo.orderCount
                storeInfoGetOrderCount = storeInfo?.orderCount ?: "--"
            }
            if (dirtyFlags and 0x40000L != 0L) {
                // read storeInfo.averagePrice
                storeInfoGetAveragePrice = storeInfo?.averagePrice ?: "--"
            }
            if (dirtyFlags and 0x1000L != 0L) {
                // read storeInfo.viewPerson
                storeInfoGetViewPerson = storeInfo?.viewPerson ?: "--"
            }
            if (dirtyFlags and 0x4000L != 0L) {
                // read storeInfo.saleAmount
                storeInfoGetSaleAmount = storeInfo?.saleAmount ?: "--"
            }
            if (dirtyFlags and 0x100000L != 0L) {
                // read storeInfo.commission
                storeInfoGetCommission = storeInfo?.commission ?: "--"
            }
            if (dirtyFlags and 0x40L != 0L) {
                // read storeInfo.shareTimes
                storeInfoGetShareTimes = storeInfo?.shareTimes ?: "--"
            }
        }
        if (dirtyFlags and 0x1dL != 0L) {
            // with the eye closed every figure is masked
            if (!viewModelEyeStatusGet) {
                // This overrides any value read above. Example: eye closed with orderCount present
                // still shows "***".
                storeInfoGetShareTimes = "***"
                storeInfoGetViewPerson = "***"
                storeInfoGetSaleAmount = "***"
                storeInfoGetOrderCount = "***"
                storeInfoGetAveragePrice = "***"
                storeInfoGetCommission = "***"
            }
        }
        // Only a full invalidation sets 0x10, and init ends with invalidateAll, so the listeners
        // are attached on the first pass.
        if (dirtyFlags and 0x10L != 0L) {
            verifiedIcon.setOnClickListener(mCallback11)
            this.eyeIcon.setOnClickListener(mCallback13)
            this.performanceButton.setOnClickListener(mCallback15)
            this.personalCenterButton.setOnClickListener(mCallback12)
        }
        if (dirtyFlags and 0x12L != 0L) {
            // The result of the 0x12 branch: GONE for a verified idol, VISIBLE otherwise.
            verifiedIcon.setVisibility(idolAuthInt)
            val drawableR_drawable_xh_default_pic = AppCompatResources.getDrawable(avatarImage.getContext(), valueDrawableR_drawable_xh_default_pic)
            // The avatar URL from defaultIfEmpty is loaded into avatarImage, with the default
            // picture passed in two drawable slots and each later optional argument left null.
            MXGlideBindingAdapter.loadImage(avatarImage, avatarUrl, drawableR_drawable_xh_default_pic, AppCompatResources.getDrawable(avatarImage.getContext(), valueDrawableR_drawable_xh_default_pic), true, null, null, null, null, null, null, null)

            TextViewBindingAdapter.setText(nameText, idolIdolName)

            // vip levels "1" to "6" have a badge, any other level clears it
            if (!TextUtils.isEmpty(idolVipLevel)) {
                val context = vipIcon.getContext()
                val vipDrawable = when (idolVipLevel) {
                    "1" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v1)
                    "2" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v2)
                    "3" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v3)
                    "4" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v4)
                    "5" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v5)
                    "6" -> ContextCompat.getDrawable(context, R.drawable.xh_ic_v6)
                    else -> null
                }
                // The badge is set as the view's background, not as its image. An unmatched level
                // such as "7" sets a null background and clears the badge.
                vipIcon.setBackground(vipDrawable)
            } else {
                vipIcon.setBackground(null)
            }
        }
        if (dirtyFlags and 0x19L != 0L) {
            // 0x19 covers the cases where the eye drawable was computed above; otherwise the
            // drawable local is still null and this call is skipped.
            ImageViewBindingAdapter.setImageDrawable(eyeIcon, drawableRViewModelEyeStatusGetDrawableRDrawableXhIcOpenEyeDrawableRDrawableXhIcCloseEye)
        }
        // The six texts share the 0x1d check. That check also covers the masking step, so masked
        // and unmasked values reach the views the same way.
        if (dirtyFlags and 0x1dL != 0L) {
            TextViewBindingAdapter.setText(orderCountText, storeInfoGetOrderCount)
            TextViewBindingAdapter.setText(saleAmountText, storeInfoGetSaleAmount)
            TextViewBindingAdapter.setText(commissionText, storeInfoGetCommission)
            TextViewBindingAdapter.setText(averagePriceText, storeInfoGetAveragePrice)
            TextViewBindingAdapter.setText(shareTimesText, storeInfoGetShareTimes)
            TextViewBindingAdapter.setText(viewPersonText, storeInfoGetViewPerson)
        }
    }

    /**
     * Each clickId is the id given to a listener in init: 1 verifiedIcon, 2 personalCenterButton,
     * 3 eyeIcon, 4 performanceButton. With no viewModel set, every case does nothing.
     */
    override fun onItemClick(clickId: Int, view: View?) {
        when (clickId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val builder = MXFlutterActivityRouter.Builder()
                    builder.setUrl("xapp://flutter.app.example/verified")
                    // The route is started with the fragment's context and without a request code,
                    // so no result comes back here.
                    builder.build().start(viewModel.fragment.getContext())
                }
            }
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null
                    && !FastRepeatClickUtils.isFastRepeatClick((viewModel.fragment.binding).topPartBinding.personalCenterButton, 500L)) {
                    val builder = MXFlutterActivityRouter.Builder()
                    builder.setUrl("xapp://flutter.app.example/personalCenter")
                    val router: ActivityRouter = builder.build()
                    val fragment: HomeLeftFragment = viewModel.fragment
                    val requestCode = fragment.firstRequestCode
                    // When the router intercepts the route, nothing is started, but the statistics
                    // entry below is still recorded.
                    if (!router.intercept(fragment.getContext())) {
                        val intent = router.getIntent(fragment.getContext())
                        if (intent != null) {
                            // Starting from the fragment with firstRequestCode lets that fragment
                            // receive the result. The transition is applied only when an intent
                            // was started.
                            fragment.startActivityForResult(intent, requestCode)
                            router.applyTransition(fragment.requireActivity())
                        }
                    }
                    AppHelpers.markStatisticsEntryClick(viewModel.fragment, "\u4e2a\u4eba\u4e2d\u5fc3", viewModel.pageName, viewModel.pageSource)
                }
            }
            3 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val eyeOpen = !viewModel.eyeStatus.get()
                    // The new state is saved under "eyeStatus" before the observable is set.
                    // Setting the observable reaches onChangeViewModelEyeStatus and causes a
                    // rebind that masks or shows the figures.
                    AppSettings.putBoolean("eyeStatus", eyeOpen)
                    viewModel.eyeStatus.set(eyeOpen)
                }
            }
            4 -> {
                val viewModel = this.viewModel
                // This is throttled on performanceButton, with a 1000 ms window instead of the
                // 500 ms used in case 2.
                if (viewModel != null
                    && !FastRepeatClickUtils.isFastRepeatClick((viewModel.fragment.binding).topPartBinding.performanceButton, 1000L)) {
                    AppHelpers.markStatisticsEntryClick(viewModel.fragment, "\u4e1a\u7ee9\u4e2d\u5fc3", viewModel.pageName, viewModel.pageSource)
                    // The performance center opens from the config callback, after the click was
                    // recorded.
                    XApollo.get(OnPerformanceCenterResult(viewModel))
                }
            }
        }
    }


    init {
        // Tags are cleared once these views are mapped, so they are not taken for binding tags
        // again.
        verifiedIcon.setTag(null)
        this.eyeIcon.setTag(null)
        this.avatarImage.setTag(null)
        this.rootFrame = os[0] as FrameLayout
        rootFrame!!.setTag(null)
        this.orderCountText = os[10] as TextView
        orderCountText!!.setTag(null)
        this.saleAmountText = os[11] as TextView
        saleAmountText!!.setTag(null)
        this.commissionText = os[12] as TextView
        commissionText!!.setTag(null)
        this.averagePriceText = os[13] as TextView
        averagePriceText!!.setTag(null)
        this.shareTimesText = os[8] as TextView
        shareTimesText!!.setTag(null)
        this.viewPersonText = os[9] as TextView
        viewPersonText!!.setTag(null)
        this.performanceButton.setTag(null)
        this.personalCenterButton.setTag(null)
        this.nameText.setTag(null)
        this.vipIcon.setTag(null)
        setRootTag(view)
        // The listeners must exist before invalidateAll, because the pass it requests attaches
        // them when 0x10 is set.
        mCallback12 = OnClickListener(this, 2)
        mCallback15 = OnClickListener(this, 4)
        mCallback13 = OnClickListener(this, 3)
        mCallback11 = OnClickListener(this, 1)
        invalidateAll()

    }

    companion object {

        /**
         * This holds the ids of views found by id rather than by tag. Each value is the os slot
         * that the superclass constructor reads for that view.
         */
        val sViewIdIndexMap = SparseIntArray()

        init {
            sViewIdIndexMap.put(R.id.iv_tip, 14)
            sViewIdIndexMap.put(R.id.tv_top_tip, 15)
            sViewIdIndexMap.put(R.id.ctl_user_data_content, 16)
            sViewIdIndexMap.put(R.id.rl_top_layout, 17)
            sViewIdIndexMap.put(R.id.view_header_line, 18)
            sViewIdIndexMap.put(R.id.ll_today_data, 19)
            sViewIdIndexMap.put(R.id.tv_today_title, 20)
            sViewIdIndexMap.put(R.id.ll_all_data, 21)
            sViewIdIndexMap.put(R.id.line, 22)
        }
    }
}
