/*
 * Binds the bottom user-info dialog layout to a BottomUserInfoDialog.UserInfoViewModel. The view
 * model's idolInfo and storeInfo LiveData and its eye ObservableBoolean feed the name, VIP icon,
 * avatar, verify icon, eye icon and four today-figure texts. A change arrives through
 * onFieldChange or setViewModel, which ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views they reach. Five
 * views send clicks through numbered OnClickListener callbacks into onItemClick, and the two
 * performance-center views use OnClickListenerImpl, which forwards to the view model; mDirtyFlags
 * is guarded by synchronizing on this binding.
 */
package com.bridalix.x.home.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.bridalix.arch.imageloader.protocol.MXGlideBindingAdapter
import com.bridalix.arch.utils.AppSettings
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter
import com.bridalix.x.home.R
import com.bridalix.x.home.generated.callback.OnClickListener
import com.bridalix.x.home.main.dialog.BottomUserInfoDialog
import com.bridalix.x.home.main.entity.draw.IdolBean
import com.bridalix.x.home.main.entity.draw.StoreInfoBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper

/**
 * Passes views at fixed indices of the mapped bindings array to the base binding, so each index
 * must match the 17-view mapping done in the secondary constructor. The 3 is the number of
 * observed slots: 0 idolInfo, 1 storeInfo and 2 eye.
 */
class XhDialogBottomUserInfoBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : XhDialogBottomUserInfoBinding(component, root, 3,
    bindings[13] as ConstraintLayout, bindings[2] as ImageView, bindings[3] as ImageView, bindings[12] as ImageView, bindings[16] as View,
    bindings[5] as LinearLayout, bindings[14] as ConstraintLayout, bindings[4] as TextView, bindings[10] as TextView, bindings[15] as TextView, bindings[1] as TextView), OnClickListener.Listener {

    /**
     * Created on demand in executeBindings and then reused, so a later rebind only swaps its
     * mValue instead of allocating a new listener.
     */
    @JvmField
    var mViewModelOnViewClickedAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    /**
     * Pending-change bitmask: 0x1 idolInfo, 0x2 storeInfo, 0x4 eye, 0x8 view model replaced and
     * 0x10 full invalidate. Higher bits are only set on the local copy inside executeBindings. The
     * -1 start value is replaced by 0x10 when init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val rootLayoutRoom: RelativeLayout
    @JvmField
    val llTodayDataContent: LinearLayout
    /**
     * The four tvFourthCount views show, in order, the today browse, today data, today sales
     * volume and today registration figures, and they read *** while the eye is closed.
     */
    @JvmField
    val tvFourthCount: TextView
    @JvmField
    val tvFourthCount2: TextView
    @JvmField
    val tvFourthCount3: TextView
    @JvmField
    val tvFourthCount4: TextView

    // click listener
    @JvmField
    val mCallback7: View.OnClickListener?
    // click listener
    @JvmField
    val mCallback10: View.OnClickListener?
    // click listener
    @JvmField
    val mCallback6: View.OnClickListener?
    // click listener
    @JvmField
    val mCallback9: View.OnClickListener?
    // click listener
    @JvmField
    val mCallback8: View.OnClickListener?

    init {
        // The tag of each mapped view is reset to null after mapping, and setRootTag then stores
        // this binding on the root view.
        ivVerified.tag = null
        ivEye.tag = null
        ivAvatar.tag = null
        llPerformanceCenter.tag = null
        rootLayoutRoom = bindings[0] as RelativeLayout
        rootLayoutRoom.tag = null
        llTodayDataContent = bindings[11] as LinearLayout
        llTodayDataContent.tag = null
        tvFourthCount = bindings[6] as TextView
        tvFourthCount.tag = null
        tvFourthCount2 = bindings[7] as TextView
        tvFourthCount2.tag = null
        tvFourthCount3 = bindings[8] as TextView
        tvFourthCount3.tag = null
        tvFourthCount4 = bindings[9] as TextView
        tvFourthCount4.tag = null
        tvPerformanceCenter.tag = null
        tvPersonalCenter.tag = null
        tvUserName.tag = null
        setRootTag(root)
        // listeners
        mCallback7 = OnClickListener(this, 2)
        // The second argument is the id passed back to onItemClick: 1 verify icon, 2 eye, 3
        // personal-center text, 4 today-data block and 5 avatar, matching the views each callback
        // is attached to in executeBindings.
        mCallback10 = OnClickListener(this, 5)
        mCallback6 = OnClickListener(this, 1)
        mCallback9 = OnClickListener(this, 4)
        mCallback8 = OnClickListener(this, 3)
        // Marks everything dirty with 0x10, so the first executeBindings attaches the listeners
        // and reads every view-model value.
        invalidateAll()
    }

    /**
     * Maps 17 views from the layout. Those listed in sViewsWithIds land at their given indices,
     * and the primary constructor casts each index to its view type.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root,
        ViewDataBinding.mapBindings(component, root, 17, null, sViewsWithIds))

    companion object {

        // These views, at indices 13–16, are located by ID only and are never touched in
        // executeBindings.
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ctl_user_data_content, 13)
            put(R.id.ll_today_data, 14)
            put(R.id.tv_today_title, 15)
            put(R.id.line, 16)
        }
    }

    /**
     * 监听到有id view被点击
     */
    override fun onItemClick(singleId: Int, view: View?) {
        // singleId comes from the OnClickListener instances created in init, and every branch does
        // nothing when no view model is bound.
        when (singleId) {
            1 -> {
                // verify
                if (mViewModel != null) {
                    // Opens the verify route through the Flutter router; the view model is only
                    // checked for presence and is not read.
                    val builder = MXFlutterActivityRouter.Builder()
                    builder.setUrl("xapp://flutter.app.example/verified")
                    builder.build().start(root.context)
                }
            }
            2 -> {
                // eye
                val viewModel = mViewModel
                if (viewModel != null) {
                    // Toggles the eye state. The new state is saved under eyeStatus in AppSettings
                    // before the ObservableBoolean is updated; that update reaches onEyeChanged
                    // through slot 2 and schedules a rebind that swaps the eye icon and masks or
                    // unmasks the figures.
                    val eyeOpen = !viewModel.eyeStatus.get()
                    AppSettings.putBoolean("eyeStatus", eyeOpen)
                    viewModel.eyeStatus.set(eyeOpen)
                }
            }
            3 -> {
                // personal_center
                if (mViewModel != null) {
                    // The avatar click, case 5, opens this same route.
                    val builder = MXFlutterActivityRouter.Builder()
                    builder.setUrl("xapp://flutter.app.example/personalCenter")
                    builder.build().start(root.context)
                }
            }
            4 -> {
                // callback
                val viewModel = mViewModel
                if (viewModel != null) {
                    // A view model without a callback ends the click silently.
                    val callback = viewModel.mCallBack ?: return
                    callback.onAction()
                }
            }
            5 -> {
                // personal_center
                if (mViewModel != null) {
                    val builder = MXFlutterActivityRouter.Builder()
                    builder.setUrl("xapp://flutter.app.example/personalCenter")
                    builder.build().start(root.context)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 更新数据绑定
     */
    public override fun executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // sets new bits and triggers another pass instead of being lost.
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var ivVerifiedVisibility = 0
        var clickListener: OnClickListenerImpl? = null
        var ivEyeAndroidDrawableIcOpenEyeAndroidDrawableIcCloseEye: Drawable? = null
        var avatarUrl: String? = null
        var viewModelIdolInfoGetValueIdolName: String? = null
        var androidXhViewModelCommonEntityHelperGetVipIconRootContextViewModelIdolInfoGetValueVipLevel: Drawable? = null
        var viewModelEyeGet = false
        // 0x1F covers every externally set change bit.
        if ((dirtyFlags and 0x1FL) != 0L) {
            // 0x19 means idolInfo changed, the view model was replaced, or a full invalidate
            // happened.
            if ((dirtyFlags and 0x19L) != 0L) {
                var viewModelIdolInfo: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.idolInfo
                    viewModelIdolInfo = viewModel.idolInfo
                }
                // Re-registering slot 0 on every pass moves observation to the current view
                // model's LiveData, or passes null when there is none.
                updateLiveDataRegistration(0, viewModelIdolInfo)
                var viewModelIdolInfoGetValue: IdolBean? = null
                if (viewModelIdolInfo != null) {
                    // read viewModel.idolInfo.getValue()
                    viewModelIdolInfoGetValue = viewModelIdolInfo.value as IdolBean?
                }
                var viewModelIdolInfoGetValueVipLevel: String? = null
                var viewModelIdolInfoGetValueVipAuth: Boolean? = null
                var viewModelIdolInfoGetValueIdolIconUrl: String? = null
                if (viewModelIdolInfoGetValue != null) {
                    viewModelIdolInfoGetValueVipLevel = viewModelIdolInfoGetValue.vipLevel
                    viewModelIdolInfoGetValueIdolName = viewModelIdolInfoGetValue.idolName
                    viewModelIdolInfoGetValueVipAuth = viewModelIdolInfoGetValue.auth
                    viewModelIdolInfoGetValueIdolIconUrl = viewModelIdolInfoGetValue.idolIconUrl
                }
                // With no IdolBean every field stays null, so getVipIcon and defaultIdolAvaUri
                // receive null.
                androidXhViewModelCommonEntityHelperGetVipIconRootContextViewModelIdolInfoGetValueVipLevel =
                    CommonEntityHelper.getVipIcon(root.context, viewModelIdolInfoGetValueVipLevel)
                // safeUnbox turns a null auth into false, so a user without auth data still sees
                // the verify icon.
                val androidDatabindingViewDataBindingSafeUnboxViewModelIdolInfoGetValueVipAuth =
                    ViewDataBinding.safeUnbox(viewModelIdolInfoGetValueVipAuth)
                avatarUrl = CommonEntityHelper.defaultIdolAvaUri(viewModelIdolInfoGetValueIdolIconUrl)
                if ((dirtyFlags and 0x19L) != 0L) {
                    dirtyFlags = if (androidDatabindingViewDataBindingSafeUnboxViewModelIdolInfoGetValueVipAuth) dirtyFlags or 0x1000L else dirtyFlags or 0x800L
                }
                // verified users no longer see the verify entry
                ivVerifiedVisibility = if (androidDatabindingViewDataBindingSafeUnboxViewModelIdolInfoGetValueVipAuth) View.INVISIBLE else View.VISIBLE
            }
            // 0x18 means only a new view model or a full invalidate refreshes the
            // performance-center listener. With a null view model, clickListener stays null and
            // both views are given a null listener.
            if ((dirtyFlags and 0x18L) != 0L && viewModel != null) {
                var listener = mViewModelOnViewClickedAndroidViewViewOnClickListener
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    mViewModelOnViewClickedAndroidViewViewOnClickListener = listener
                }
                listener.mValue = viewModel
                clickListener = listener
            }
            // 0x1E covers eye, storeInfo, view model and invalidate. The eye state is read even
            // for a storeInfo-only change because it decides whether the figures are shown.
            if ((dirtyFlags and 0x1EL) != 0L) {
                var viewModelEye: ObservableBoolean? = null
                if (viewModel != null) {
                    // read viewModel.eye
                    viewModelEye = viewModel.eyeStatus
                }
                updateRegistration(2, viewModelEye)
                if (viewModelEye != null) {
                    viewModelEyeGet = viewModelEye.get()
                }
                if ((dirtyFlags and 0x1CL) != 0L) {
                    dirtyFlags = if (viewModelEyeGet) dirtyFlags or 0x40L else dirtyFlags or 0x20L
                }
                if ((dirtyFlags and 0x1EL) != 0L) {
                    // An open eye sets 0x100, 0x400, 0x4000 and 0x10000, the bits that let the
                    // store block below compute the four figures. A closed eye sets other bits, so
                    // storeInfo is not read. For example, a storeInfo change (0x2) with the eye
                    // open matches 0x1E, becomes 0x14502, and all four getters run.
                    dirtyFlags = if (viewModelEyeGet) dirtyFlags or 0x100L or 0x400L or 0x4000L or 0x10000L else dirtyFlags or 0x80L or 0x200L or 0x2000L or 0x8000L
                }
                if ((dirtyFlags and 0x1CL) != 0L) {
                    // The icon is refreshed only when the eye state may have changed (0x1C: eye,
                    // view model or invalidate); a storeInfo change alone keeps the current icon.
                    ivEyeAndroidDrawableIcOpenEyeAndroidDrawableIcCloseEye = AppCompatResources.getDrawable(ivEye.context, if (viewModelEyeGet) R.drawable.xh_ic_open_eye else R.drawable.xh_ic_close_eye)
                }
            }
        }
        var viewModelStoreInfoValueGetTodaySalesVolume: String? = null
        var viewModelStoreInfoValueGetTodayData: String? = null
        var viewModelStoreInfoValueGetTodayBrowse: String? = null
        var viewModelStoreInfoValueGetTodayRegistration: String? = null
        // 0x14500 is the union of the open-eye bits, so this block runs only when the figures will
        // be shown.
        if ((dirtyFlags and 0x14500L) != 0L) {
            var viewModelStoreInfo: LiveData<*>? = null
            if (viewModel != null) {
                // read viewModel.storeInfo
                viewModelStoreInfo = viewModel.storeInfo
            }
            // Registration of slot 1 is refreshed only on passes where the eye is open.
            updateLiveDataRegistration(1, viewModelStoreInfo)
            var viewModelStoreInfoValue: StoreInfoBean? = null
            if (viewModelStoreInfo != null) {
                // read viewModel.storeInfo.getValue()
                viewModelStoreInfoValue = viewModelStoreInfo.value as StoreInfoBean?
            }
            if ((dirtyFlags and 0x400L) != 0L) {
                viewModelStoreInfoValueGetTodaySalesVolume = CommonEntityHelper.getTodaySalesVolume(viewModelStoreInfoValue)
            }
            if ((dirtyFlags and 0x4000L) != 0L) {
                viewModelStoreInfoValueGetTodayData = CommonEntityHelper.getTodayData(viewModelStoreInfoValue)
            }
            if ((dirtyFlags and 0x100L) != 0L) {
                viewModelStoreInfoValueGetTodayBrowse = CommonEntityHelper.getTodayBrowse(viewModelStoreInfoValue)
            }
            if ((dirtyFlags and 0x10000L) != 0L) {
                viewModelStoreInfoValueGetTodayRegistration = CommonEntityHelper.getTodayRegistration(viewModelStoreInfoValue)
            }
        }
        // With a closed eye each figure becomes ***. On that path the store values were never
        // computed, so the real numbers cannot reach the views.
        if ((dirtyFlags and 0x1EL) != 0L) {
            // read viewModel.eyeStatus.get() ? value : "***"
            if (!viewModelEyeGet) {
                viewModelStoreInfoValueGetTodayBrowse = "***"
            }
            if (!viewModelEyeGet) {
                viewModelStoreInfoValueGetTodaySalesVolume = "***"
            }
            if (!viewModelEyeGet) {
                viewModelStoreInfoValueGetTodayData = "***"
            }
            if (!viewModelEyeGet) {
                viewModelStoreInfoValueGetTodayRegistration = "***"
            }
        } else {
            viewModelStoreInfoValueGetTodayRegistration = null
            viewModelStoreInfoValueGetTodaySalesVolume = null
            viewModelStoreInfoValueGetTodayData = null
            viewModelStoreInfoValueGetTodayBrowse = null
        }
        // The five fixed click listeners are attached only on a full invalidate, such as the first
        // bind, because they never change.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.ivVerified.setOnClickListener(mCallback6)
            this.ivEye.setOnClickListener(mCallback7)
            this.ivAvatar.setOnClickListener(mCallback10)
            this.llTodayDataContent.setOnClickListener(mCallback9)
            this.tvPersonalCenter.setOnClickListener(mCallback8)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            // INVISIBLE keeps the verify icon's space in the layout.
            this.ivVerified.visibility = ivVerifiedVisibility
            // The avatar URL comes from defaultIdolAvaUri, and both drawable arguments use
            // xh_default_pic.
            MXGlideBindingAdapter.loadImage(this.ivAvatar, avatarUrl, AppCompatResources.getDrawable(this.ivAvatar.context, R.drawable.xh_default_pic), AppCompatResources.getDrawable(this.ivAvatar.context, R.drawable.xh_default_pic), true, null, null, null, null, null, null, null)
            TextViewBindingAdapter.setDrawableRight(this.tvUserName, androidXhViewModelCommonEntityHelperGetVipIconRootContextViewModelIdolInfoGetValueVipLevel)
            TextViewBindingAdapter.setText(this.tvUserName, viewModelIdolInfoGetValueIdolName)
        }
        if ((dirtyFlags and 0x1CL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivEye, ivEyeAndroidDrawableIcOpenEyeAndroidDrawableIcCloseEye)
        }
        // Both performance-center views share the single OnClickListenerImpl.
        if ((dirtyFlags and 0x18L) != 0L) {
            this.llPerformanceCenter.setOnClickListener(clickListener)
            this.tvPerformanceCenter.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0x1EL) != 0L) {
            TextViewBindingAdapter.setText(this.tvFourthCount, viewModelStoreInfoValueGetTodayBrowse)
            TextViewBindingAdapter.setText(this.tvFourthCount2, viewModelStoreInfoValueGetTodayData)
            TextViewBindingAdapter.setText(this.tvFourthCount3, viewModelStoreInfoValueGetTodaySalesVolume)
            TextViewBindingAdapter.setText(this.tvFourthCount4, viewModelStoreInfoValueGetTodayRegistration)
        }
    }

    /**
     * Forwards performance-center clicks to the bound view model's onPerformanceCenter. mValue is
     * filled in executeBindings before the listener is attached to the views.
     */
    class OnClickListenerImpl : View.OnClickListener {
        @JvmField
        var mValue: BottomUserInfoDialog.UserInfoViewModel? = null

        override fun onClick(view: View) {
            mValue!!.onPerformanceCenter(view)
        }
    }

    /**
     * Returns true while any dirty bit, including the initial 0x10, has not yet been consumed by
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 重置数据的mDirtyFlags，下一次更新的时候重新更新其中的data
     */
    override fun invalidateAll() {
        // Assigning instead of ORing is enough, because 0x10 alone passes every mask that reads
        // view-model data (0x19, 0x18, 0x1E and 0x1C).
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * 标识有数据更新，如果是相同的id，则更新其中的数据
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // idolInfo, 1 storeInfo and 2 eye. A true result tells the base class to schedule a
        // rebind.
        return when (localFieldId) {
            0 -> onIdolChanged(fieldId)
            1 -> onStoreInfoChanged(fieldId)
            2 -> onEyeChanged(fieldId)
            else -> false
        }
    }

    /**
     * 数据判定，如果是当前类对应的就为真
     * 根据fieldId改变mDirtyFlags的值，最终实现mDirtyFlags = mDirtyFlags | 1L
     */
    fun onIdolChanged(fieldId: Int): Boolean {
        // Only fieldId 0 counts; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 drives both the eye icon and the masking of the four figures.
     */
    fun onEyeChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 re-evaluates the figures, but the stored values are only read if the eye is open.
     */
    fun onStoreInfoChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    // 对应view中的数据VM
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 44 is accepted, and false signals that the variable does not belong to
        // this layout.
        when (variableId) {
            44 -> {
                setViewModel(variable as BottomUserInfoDialog.UserInfoViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Bit 0x8 refreshes everything that reads the view model, including the registrations, the
     * listener target and the figures. notifyPropertyChanged(44) then tells observers of this
     * binding that the variable changed before the rebind is requested.
     */
    override fun setViewModel(viewModel: BottomUserInfoDialog.UserInfoViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(44)
        super.requestRebind()
    }

}
