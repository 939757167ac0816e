/*
 * Binds the home fragment layout to HomeChildViewModel by watching its isShowing, isRefreshing and
 * isPlaying ObservableBooleans and pushing them into view visibility, the mute button background
 * and click listeners. Each change sets a bit in mDirtyFlags under a lock: 0x1 isShowing, 0x2
 * isRefreshing, 0x4 isPlaying, 0x8 new view model and 0x20 full invalidation. executeBindings
 * takes and clears those bits, then recomputes only the view properties whose masks match. Clicks
 * on the content frame go to OnClickListenerImpl. Clicks on the image view reach onItemClick
 * through callback id 1, which toggles isPlaying and the video mute state.
 */
package com.bridalix.x.home.databinding

import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.AppHelpers
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout
import com.bridalix.ui.statusview.MXStatusView
import com.bridalix.x.home.R
import com.bridalix.x.home.generated.callback.OnClickListener
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.view.customView.MyProgressView
import com.bridalix.x.home.main.viewmodel.HomeChildViewModel
import com.bridalix.x.home.main.viewmodel.SoulEntranceHandler
import com.bridalix.x.home.widget.LiveMenuAnimView
import com.bridalix.x.live.ui.MXLiveVideoView
import com.bridalix.x.soul.protocol.SoulServiceRouter
import com.bridalix.x.nortetra.TitleView

/**
 * The 3 passed to the base class is the number of observable fields this binding can register,
 * matching registration ids 0 to 2. In the data array from mapBindings, slot 0 is the root, slots
 * 1 to 6 are views found by their binding tags, and slots 7 to 16 come from sViewsWithIds.
 */
class XhFragmentHomeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    data: Array<Any?>
) : XhFragmentHomeBinding(
    bindingComponent,
    root,
    3,
    data[9] as ConstraintLayout?,
    data[16] as Button?,
    data[15] as MXStatusView?,
    data[3] as FrameLayout?,
    data[4] as ImageView?,
    data[7] as ConstraintLayout?,
    data[12] as RecyclerView?,
    data[5] as PritefenGiftLayout?,
    data[2] as LotteryEntranceLoopView?,
    data[13] as FrameLayout?,
    data[14] as LiveMenuAnimView?,
    data[11] as MyProgressView?,
    data[6] as RecyclerView?,
    data[1] as TitleView?,
    data[10] as TextView?,
    data[8] as MXLiveVideoView?
),
    OnClickListener.Listener {
    /**
     * Starts with every bit set. The init block then replaces it with 0x20 through invalidateAll,
     * so the first pass treats everything as changed.
     */
    var mDirtyFlags: Long = -1

    /**
     * Created lazily once and reused; executeBindings only swaps its viewModel when the model
     * changes or everything is invalidated.
     */
    var clickListener: OnClickListenerImpl? = null

    val rootLayout2: ConstraintLayout

    /**
     * Never changes after init, so it is attached to imageView only on a full invalidation.
     */
    val mCallback3: View.OnClickListener

    /**
     * Reserves 17 slots (indices 0 to 16). sViewsWithIds supplies the views that are located by id
     * rather than by binding tag.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds)
    )

    init {
        // Clears the binding tags that mapBindings used to find the expression-bound views.
        contentFrame.tag = null
        imageView.tag = null
        pritefenGiftLayout.tag = null
        lotteryEntranceLoopView.tag = null
        // Slot 0 of the mapped data is the layout's root view.
        rootLayout2 = data[0] as ConstraintLayout
        rootLayout2.tag = null
        secondaryRecyclerView.tag = null
        titleView.tag = null
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root)
        // Id 1 comes back as idx in onItemClick.
        mCallback3 = OnClickListener(this, 1)
        // Runs after the views and mCallback3 are ready, because the first pass attaches
        // mCallback3 and reads the tagged views.
        invalidateAll()
    }

    /**
     * True while any change bit is waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns 0x20 rather than OR-ing it in. Every section mask in executeBindings contains 0x20
     * except the isShowing one, which is reached through bits derived during the pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Ids 39 and 31 are recognised and return true, and 39 installs the view model through
     * setViewModel; any other id returns false to report that this binding does not handle it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (39 == variableId) {
            setViewModel(variable as HomeChildViewModel?)
        } else if (31 == variableId) {
            variable as ProductBean?
        } else {
            return false
        }
        return true
    }

    /**
     * Marks 0x8 so the next pass rebuilds the click listener and re-reads and re-registers all
     * three observable fields of the new model.
     */
    override fun setViewModel(viewModel: HomeChildViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    /**
     * localFieldId is the registration index given to updateRegistration: 0 isShowing, 1
     * isRefreshing, 2 isPlaying. Returning true tells the framework a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onPChanged(fieldId)
            }
            1 -> {
                `object` as ObservableBoolean?
                return onLChanged(fieldId)
            }
            2 -> {
                `object` as ObservableBoolean?
                return onKChanged(fieldId)
            }
        }
        return false
    }

    /**
     * ObservableBoolean reports a change with field id 0; any other id is ignored. Sets the
     * isShowing bit.
     */
    fun onPChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Sets the isRefreshing bit for a whole-value change.
     */
    fun onLChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets the isPlaying bit for a whole-value change.
     */
    fun onKChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Example on a full invalidation with isRefreshing false and isShowing true: 0x100 and 0x20000
     * get set, so isShowing is read. The combined check then hides titleView and
     * secondaryRecyclerView, while contentFrame and the other three refresh-driven views stay
     * visible.
     */
    override fun executeBindings() {
        var viewModelIsPlayingGet = false
        var viewModelIsShowingGet = false
        var viewModelIsRefreshingInt0Visible = 0
        var viewModelIsRefreshingGet = false
        var jViewModelIsRefreshingGetInt8Int0Boolean = false
        var jViewModelIsShowingGetInt8Int0Boolean = false
        var kViewModelIsPlayingGetXhVoiceSwitchOpenXhVoiceSwitchClose: Drawable? = null
        var jViewModelIsRefreshingGetInt8 = 0
        var viewModelIsRefreshingInt8Int0Visible = 0
        val viewModel = this.mViewModel
        var clickListenerViewProp7: OnClickListenerImpl? = null
        // Takes and clears the bits in one locked step, so changes that arrive during the pass set
        // fresh bits for the next one.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        if (dirtyFlags and 0x2fL != 0L) {
            // Without a view model no listener is built, so clickListenerViewProp7 stays null and
            // contentFrame's listener is cleared.
            if (dirtyFlags and 0x28L != 0L && viewModel != null) {
                var value = this.clickListener
                if (value == null) {
                    value = OnClickListenerImpl()
                    this.clickListener = value
                }
                value.viewModel = viewModel
                clickListenerViewProp7 = value
            }
            // 0x2b includes the isShowing bit, because the later title and secondary list
            // visibility needs the refreshing value too. updateRegistration moves the listener to
            // the current model's field.
            if (dirtyFlags and 0x2bL != 0L) {
                val viewModelIsRefreshing: ObservableBoolean? = viewModel?.isRefreshing
                updateRegistration(1, viewModelIsRefreshing)
                viewModelIsRefreshingGet = viewModelIsRefreshing?.get() == true
                // The 0x100/0x200, 0x400/0x800 and 0x10000/0x20000 pairs record which branch was
                // taken. Only 0x100 and 0x20000 are tested later, to decide whether isShowing is
                // read.
                dirtyFlags = if (viewModelIsRefreshingGet) {
                    dirtyFlags or 0x200L
                } else {
                    dirtyFlags or 0x100L
                }
                if (dirtyFlags and 0x2aL != 0L) {
                    dirtyFlags = if (viewModelIsRefreshingGet) {
                        dirtyFlags or 0x800L
                    } else {
                        dirtyFlags or 0x400L
                    }
                }
                // Refreshing hides contentFrame, imageView, pritefenGiftLayout and
                // lotteryEntranceLoopView.
                jViewModelIsRefreshingGetInt8 = if (dirtyFlags and 0x2aL != 0L && viewModelIsRefreshingGet) {
                    View.GONE
                } else View.VISIBLE
                // When not refreshing, 0x20000 gets set below and opens the isShowing block; when
                // refreshing, isShowing is not read and stays false for this pass.
                jViewModelIsRefreshingGetInt8Int0Boolean = !viewModelIsRefreshingGet
                if (dirtyFlags and 0x2bL != 0L) {
                    dirtyFlags = if (jViewModelIsRefreshingGetInt8Int0Boolean) {
                        dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags or 0x10000L
                    }
                }
            }
            // 0x2c means isPlaying, the view model or everything changed. The open icon is used
            // while playing and the close icon otherwise, loaded through imageView's context.
            if (dirtyFlags and 0x2cL != 0L) {
                val viewModelIsPlaying: ObservableBoolean? = viewModel?.isPlaying
                updateRegistration(2, viewModelIsPlaying)
                viewModelIsPlayingGet = viewModelIsPlaying?.get() == true
                dirtyFlags = if (viewModelIsPlayingGet) {
                    dirtyFlags or 0x80L
                } else {
                    dirtyFlags or 0x40L
                }
                kViewModelIsPlayingGetXhVoiceSwitchOpenXhVoiceSwitchClose = AppCompatResources.getDrawable(
                    imageView.context,
                    if (viewModelIsPlayingGet) R.drawable.xh_voice_switch_open else R.drawable.xh_voice_switch_close
                )
            }
        }
        // Entered only when isRefreshing was read as false this pass (0x100 or 0x20000); otherwise
        // isShowing is not read.
        if (dirtyFlags and 0x20100L != 0L) {
            val viewModelIsShowing: ObservableBoolean? = viewModel?.isShowing
            updateRegistration(0, viewModelIsShowing)
            viewModelIsShowingGet = viewModelIsShowing?.get() == true
            if (dirtyFlags and 0x20000L != 0L) {
                jViewModelIsShowingGetInt8Int0Boolean = !viewModelIsShowingGet
            }
        }
        // titleView and secondaryRecyclerView are visible only when neither refreshing nor
        // showing; for example, refreshing false with showing true makes both GONE.
        if (dirtyFlags and 0x2bL != 0L) {
            val jViewModelIsShowingGetInt8Int0Boolean1 = viewModelIsRefreshingGet || viewModelIsShowingGet
            val jViewModelIsRefreshingGetInt8Int0Boolean1 = jViewModelIsRefreshingGetInt8Int0Boolean && jViewModelIsShowingGetInt8Int0Boolean
            dirtyFlags = if (jViewModelIsShowingGetInt8Int0Boolean1) {
                dirtyFlags or 0x2000L
            } else {
                dirtyFlags or 0x1000L
            }
            dirtyFlags = if (jViewModelIsRefreshingGetInt8Int0Boolean1) {
                dirtyFlags or 0x8000L
            } else {
                dirtyFlags or 0x4000L
            }
            viewModelIsRefreshingInt0Visible = if (jViewModelIsShowingGetInt8Int0Boolean1) View.GONE else View.VISIBLE
            viewModelIsRefreshingInt8Int0Visible = if (jViewModelIsRefreshingGetInt8Int0Boolean1) View.VISIBLE else View.GONE
        }
        // Set only on a new view model or a full invalidation, so the listener follows model
        // swaps.
        if (dirtyFlags and 0x28L != 0L) {
            contentFrame.setOnClickListener(clickListenerViewProp7)
        }
        // 0x2a leaves out the isShowing bit: these four views depend only on isRefreshing.
        if (dirtyFlags and 0x2aL != 0L) {
            contentFrame.visibility = jViewModelIsRefreshingGetInt8
            imageView.visibility = jViewModelIsRefreshingGetInt8
            pritefenGiftLayout.visibility = jViewModelIsRefreshingGetInt8
            lotteryEntranceLoopView.visibility = jViewModelIsRefreshingGetInt8
        }
        if (dirtyFlags and 0x2cL != 0L) {
            ViewBindingAdapter.setBackground(imageView, kViewModelIsPlayingGetXhVoiceSwitchOpenXhVoiceSwitchClose)
        }
        if (dirtyFlags and 0x20L != 0L) {
            imageView.setOnClickListener(mCallback3)
        }
        if (dirtyFlags and 0x2bL != 0L) {
            secondaryRecyclerView.visibility = viewModelIsRefreshingInt8Int0Visible
            titleView.visibility = viewModelIsRefreshingInt0Visible
        }
    }

    /**
     * executeBindings assigns viewModel before attaching this listener, so the !! in onClick holds
     * for every listener this binding installs.
     */
    class OnClickListenerImpl : View.OnClickListener {
        var viewModel: HomeChildViewModel? = null

        override fun onClick(arg0: View) {
            val vm = viewModel!!
            // findViewById searches only the clicked view and its descendants.
            val process_cicle = arg0.findViewById<MyProgressView>(R.id.process_cicle)
            // The handler is created and sent message 0 only on the first click for a view model;
            // later clicks reuse the stored handler.
            if (vm.handler == null) {
                vm.handler = SoulEntranceHandler(process_cicle, Looper.getMainLooper()).also {
                    it.sendEmptyMessage(0)
                }
            }
            // Fast repeat clicks skip releaseSoul, but the handler setup above and the tracking
            // call below still run on every click.
            if (!FastRepeatClickUtils.isFastClick(arg0)) {
                SoulServiceRouter.getService().releaseSoul()
            }
            // Logs the click with the fragment's liveNo and liveName plus fixed label strings.
            vm.homeFragment.let { AppHelpers.markLiveButtonClick(it, "灵魂入口", it.liveNo, it.liveName, "鱼群", "", "") }
        }
    }

    /**
     * idx is not used. Playing means unmuted, so each click flips isPlaying and sets the video's
     * mute flag to the opposite. Setting isPlaying triggers onKChanged, and the next rebind swaps
     * the icon. liveVideoView may be null, in which case only the flag changes.
     */
    override fun onItemClick(idx: Int, ob: View?) {
        mViewModel?.apply {
            if (isPlaying.get()) {
                isPlaying.set(false)
                liveVideoView?.isMute = true
            } else {
                isPlaying.set(true)
                liveVideoView?.isMute = false
            }

            // Runs after the toggle, so the reported state string reflects the new isPlaying
            // value.
            homeFragment.let {
                AppHelpers.markLiveButtonClick(it, "静音", it.liveNo, it.liveName, "鱼群",
                    if (isPlaying.get())"开启" else "关闭","")
            }


        }
    }

    companion object {
        /**
         * Maps ids of views that have no binding expressions to their data-array slots; for
         * example, R.id.video_view goes to slot 8, which the constructor casts to MXLiveVideoView.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.live_container, 7)
            sViewsWithIds.put(R.id.video_view, 8)
            sViewsWithIds.put(R.id.advance_view, 9)
            sViewsWithIds.put(R.id.tv_trailer_time, 10)
            sViewsWithIds.put(R.id.process_cicle, 11)
            sViewsWithIds.put(R.id.live_rv, 12)
            sViewsWithIds.put(R.id.material_container, 13)
            sViewsWithIds.put(R.id.menuAnimView, 14)
            sViewsWithIds.put(R.id.dataStatus, 15)
            sViewsWithIds.put(R.id.btnRetry, 16)
        }
    }
}
