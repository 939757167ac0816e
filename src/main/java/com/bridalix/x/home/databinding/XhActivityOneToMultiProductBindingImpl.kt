/*
 * Connects a OneToMultiViewModel's seven LiveData values to a product page with a replay video, a
 * progress seek bar, play and mute icons and a product container. Each LiveData is registered
 * under a local field id. When one changes, onFieldChange routes to an onChange method, which sets
 * its bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits,
 * re-reads only the affected LiveData and updates the matching views. The play and mute icons call
 * _internalCallbackHandleClick, which writes new values into the same LiveData, so the icons
 * refresh through that loop.
 */
package com.bridalix.x.home.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.ui.statusview.MXStatusView
import com.bridalix.x.home.R
import com.bridalix.x.home.generated.callback.OnClickListener
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.OneToMultiViewModel
import com.bridalix.x.live.ui.MXLiveServiceRouter
import com.bridalix.x.live.ui.MXReplayVideoView
import com.bridalix.x.live.ui.event.PlayEvent
import com.bridalix.x.soul.protocol.SoulServiceRouter

/**
 * The super call passes 7 as the number of observed fields, one for each registration id 0 to 6.
 * It also casts slots of the 25-view array to the typed view properties, so a slot holding another
 * view type throws here.
 */
open class XhActivityOneToMultiProductBindingImpl private constructor(
    component: DataBindingComponent?, view: View, bindings: Array<Any?>
) :
    XhActivityOneToMultiProductBinding(
        component, view, 7,
        bindings[12] as ConstraintLayout,
        bindings[0] as ConstraintLayout, bindings[1] as LinearLayout,
        bindings[24] as MXStatusView, bindings[13] as ImageView, bindings[10] as ImageView,
        bindings[2] as ImageView, bindings[17] as ImageView, bindings[5] as ImageView,
        bindings[4] as ImageView, bindings[16] as ConstraintLayout, bindings[7] as ConstraintLayout,
        bindings[9] as LinearLayout, bindings[6] as LinearLayout, bindings[19] as LinearLayout,
        bindings[11] as Space, bindings[15] as Space, bindings[22] as FrameLayout,
        bindings[18] as RecyclerView, bindings[3] as AppCompatSeekBar, bindings[14] as TextView,
        bindings[23] as AppCompatTextView, bindings[20] as TextView,
        bindings[21] as TextView, bindings[8] as MXReplayVideoView
    ), OnClickListener.Listener {

    /**
     * Cached across passes, so executeBindings reuses one listener for moreIcon and only swaps its
     * value.
     */
    @JvmField
    var onClickListener: OnClickListenerImpl? = null

    /**
     * Bit layout: 0x1 conferenceLoaded, 0x2 isEnabled, 0x4 isLoading, 0x8 totalDuration, 0x10
     * playableDuration, 0x20 isError, 0x40 playPosition, 0x80 view model, 0x200 full refresh. Every
     * update mask includes 0x80 and 0x200, so a new view model or invalidateAll refreshes every
     * view. This class reads and writes the field only inside synchronized(this).
     */
    @JvmField
    var dirtyFlags = -1L

    /**
     * Both callbacks are built once in init and attached to shareIcon and muteIcon only on a full
     * refresh; ids 1 and 2 match the sourceId branches of _internalCallbackHandleClick.
     */
    @JvmField
    val clickCallback1: View.OnClickListener?

    @JvmField
    val clickCallback2: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, mapBindings(component, view, 25, null, sViewsWithIds))

    /**
     * Clears the tags that mapBindings used to locate the tagged views and marks the root as
     * belonging to this binding. The callbacks are created before invalidateAll, which replaces
     * the initial -1 with 0x200 so that the first pass binds everything, including both callbacks.
     */
    init {
        root.setTag(null)
        productContainer.setTag(null)
        shareIcon.setTag(null)
        moreIcon.setTag(null)
        muteIcon.setTag(null)
        footerLayout.setTag(null)
        progressSeekBar.setTag(null)
        setRootTag(view)
        clickCallback1 = OnClickListener(this, 1)
        clickCallback2 = OnClickListener(this, 2)
        invalidateAll()
    }

    /**
     * With no view model bound, both branches do nothing.
     */
    override fun onItemClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // Toggle between pause and resume of the replay player
                    val videoView = viewModel.videoView
                    if (videoView != null) {
                        val videoPlayer = videoView.videoPlayer
                        if (videoPlayer != null) {
                            // setPlayerSwitch receives 0 after a pause and 1 after a resume.
                            val playerSwitch: Int
                            if (videoPlayer.isPlaying) {
                                LoggerUtil.i("MXReplayVideoView", "onPlayOrPause, pause!")
                                videoView.videoPlayer?.pause()
                                playerSwitch = 0
                            } else {
                                LoggerUtil.i("MXReplayVideoView", "onPlayOrPause, resume!")
                                videoView.videoPlayer?.resume()
                                playerSwitch = 1
                            }
                            videoView.playerSwitch = playerSwitch
                        }
                    }
                    // isEnabled is read back from the view after the toggle, so it becomes false
                    // when there is no video view; its 0x2 bit then switches shareIcon between the
                    // suspend and begin drawables.
                    val currentVideoView = viewModel.videoView
                    viewModel.isEnabled.value = currentVideoView != null && currentVideoView.isPlayingNow
                }
            }
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // Toggle mute and broadcast the new state
                    var viewModelTempBooleanTrue = true
                    val playEvent: PlayEvent
                    // isLoading true goes with sound on: that branch mutes and sets isLoading to
                    // false, while a false or null value unmutes and sets it to true. Example:
                    // starting from null, the else branch runs, so isLoading becomes true,
                    // isVisible false and the event carries enabled false.
                    if (viewModel.isLoading.value == true) {
                        viewModel.isLoading.value = false
                        viewModel.isVisible.value = viewModelTempBooleanTrue
                        viewModel.videoView?.mute = true
                        playEvent = PlayEvent()
                    } else {
                        viewModel.isLoading.value = viewModelTempBooleanTrue
                        // From here the flag equals the mute state, so in both branches isVisible
                        // and the event's enabled value match the argument passed to setMute.
                        viewModelTempBooleanTrue = false
                        viewModel.isVisible.value = viewModelTempBooleanTrue
                        viewModel.videoView?.mute = false
                        playEvent = PlayEvent()
                    }

                    // The event is tagged with videoTag and the source isMute, and it is sent only
                    // after all three fields are set.
                    playEvent.message = viewModel.videoTag
                    playEvent.source = "isMute"
                    playEvent.enabled = viewModelTempBooleanTrue
                    MXLiveServiceRouter.getService().sendPlayEvent(playEvent)
                }
            }
        }
    }

    /**
     * Copies and clears dirtyFlags under the lock first, so a change that arrives during this pass
     * sets a fresh bit and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        // These locals default to 0 or null when their block is skipped, but each view setter
        // below checks the same mask, so a default never reaches a view.
        val maxProgress: Int
        val secondaryProgress: Int
        val muteDrawable: Drawable?
        val playDrawable: Drawable?
        val containerVisibility: Int
        val clickImpl: OnClickListenerImpl?
        val progress: Int
        val muteIconVisibility: Int

        // 0x2ff covers every LiveData bit plus the view model and full-refresh bits; when none of
        // them is set, all locals take their defaults.
        if ((dirtyFlags and 0x2ffL) != 0L) {
            // The moreIcon listener is updated only when the view model changes or on a full
            // refresh; with no view model clickImpl is null, which clears the listener.
            if ((dirtyFlags and 0x280L) != 0L && viewModel != null) {
                var listener = onClickListener
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    onClickListener = listener
                }
                listener.value = viewModel
                clickImpl = listener
            } else {
                clickImpl = null
            }

            if ((dirtyFlags and 0x281L) != 0L) {
                // Registering under id 0 moves the observer to the current LiveData, or drops it
                // when the view model is null, so later conferenceLoaded changes arrive as
                // onFieldChange(0). safeUnbox turns null into false, which gives GONE.
                val viewModelVisibleLiveData: LiveData<Boolean>? = viewModel?.conferenceLoaded
                updateLiveDataRegistration(0, viewModelVisibleLiveData)
                val visible = ViewDataBinding.safeUnbox(viewModelVisibleLiveData?.value)
                if ((dirtyFlags and 0x281L) != 0L) {
                    dirtyFlags = if (visible) {
                        dirtyFlags or 0x800L
                    } else {
                        dirtyFlags or 0x400L
                    }
                }
                containerVisibility = if (!visible) View.GONE else View.VISIBLE
            } else {
                containerVisibility = 0
            }

            if ((dirtyFlags and 0x282L) != 0L) {
                // isEnabled is observed as id 1; true selects the suspend drawable for shareIcon,
                // while false or null selects the begin drawable.
                val viewModelPlayingLiveData: LiveData<Boolean>? = viewModel?.isEnabled
                updateLiveDataRegistration(1, viewModelPlayingLiveData)
                val playing = ViewDataBinding.safeUnbox(viewModelPlayingLiveData?.value)
                if ((dirtyFlags and 0x282L) != 0L) {
                    dirtyFlags = if (playing) {
                        dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags or 0x10000L
                    }
                }
                playDrawable = if (playing) {
                    AppCompatResources.getDrawable(shareIcon.context, R.drawable.xh_ic_play_suspend)
                } else {
                    AppCompatResources.getDrawable(shareIcon.context, R.drawable.xh_ic_play_begin)
                }
            } else {
                playDrawable = null
            }

            if ((dirtyFlags and 0x284L) != 0L) {
                // isLoading is observed as id 2; true sets the open voice switch background on
                // muteIcon, while false or null sets the closed one.
                val viewModelMuteLiveData: LiveData<Boolean>? = viewModel?.isLoading
                updateLiveDataRegistration(2, viewModelMuteLiveData)
                val mute = ViewDataBinding.safeUnbox(viewModelMuteLiveData?.value)
                if ((dirtyFlags and 0x284L) != 0L) {
                    dirtyFlags = if (mute) {
                        dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags or 0x1000L
                    }
                }
                muteDrawable = if (mute) {
                    AppCompatResources.getDrawable(muteIcon.context, R.drawable.xh_voice_switch_open)
                } else {
                    AppCompatResources.getDrawable(muteIcon.context, R.drawable.xh_voice_switch_close)
                }
            } else {
                muteDrawable = null
            }

            if ((dirtyFlags and 0x288L) != 0L) {
                // totalDuration (the seek bar max) is observed as id 3, and a null value unboxes to 0.
                val viewModelMaxProgressLiveData: LiveData<Int>? = viewModel?.totalDuration
                updateLiveDataRegistration(3, viewModelMaxProgressLiveData)
                maxProgress = ViewDataBinding.safeUnbox(viewModelMaxProgressLiveData?.value)
            } else {
                maxProgress = 0
            }

            if ((dirtyFlags and 0x290L) != 0L) {
                // playableDuration (the secondary progress) is observed as id 4, and null reads as 0.
                val viewModelSecondaryProgressLiveData: LiveData<Int>? = viewModel?.playableDuration
                updateLiveDataRegistration(4, viewModelSecondaryProgressLiveData)
                secondaryProgress = ViewDataBinding.safeUnbox(viewModelSecondaryProgressLiveData?.value)
            } else {
                secondaryProgress = 0
            }

            if ((dirtyFlags and 0x2a0L) != 0L) {
                // isError is observed as id 5; true hides muteIcon, while false or null shows it.
                val viewModelContainerVisibleLiveData: LiveData<Boolean>? = viewModel?.isError
                updateLiveDataRegistration(5, viewModelContainerVisibleLiveData)
                val hidden = ViewDataBinding.safeUnbox(viewModelContainerVisibleLiveData?.value)
                if ((dirtyFlags and 0x2a0L) != 0L) {
                    dirtyFlags = if (hidden) {
                        dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags or 0x4000L
                    }
                }
                muteIconVisibility = if (hidden) View.GONE else View.VISIBLE
            } else {
                muteIconVisibility = 0
            }

            if ((dirtyFlags and 0x2c0L) != 0L) {
                // playPosition (the progress) is observed as id 6, and null reads as 0.
                val viewModelProgressLiveData: LiveData<Int>? = viewModel?.playPosition
                updateLiveDataRegistration(6, viewModelProgressLiveData)
                progress = ViewDataBinding.safeUnbox(viewModelProgressLiveData?.value)
            } else {
                progress = 0
            }
        } else {
            muteIconVisibility = 0
            progress = 0
            clickImpl = null
            containerVisibility = 0
            playDrawable = null
            maxProgress = 0
            secondaryProgress = 0
            muteDrawable = null
        }
        // productContainer and footerLayout always share the single visibility derived from
        // conferenceLoaded.
        if ((dirtyFlags and 0x281L) != 0L) {
            productContainer.setVisibility(containerVisibility)
            footerLayout.setVisibility(containerVisibility)
        }
        // The icon callbacks are fixed objects, so they are attached only when the full-refresh
        // bit 0x200 is set, on the first pass or after invalidateAll.
        if ((dirtyFlags and 0x200L) != 0L) {
            shareIcon.setOnClickListener(this.clickCallback1)
            muteIcon.setOnClickListener(this.clickCallback2)
        }
        if ((dirtyFlags and 0x282L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(shareIcon, playDrawable)
        }
        if ((dirtyFlags and 0x280L) != 0L) {
            moreIcon.setOnClickListener(clickImpl)
        }
        if ((dirtyFlags and 0x284L) != 0L) {
            ViewBindingAdapter.setBackground(muteIcon, muteDrawable)
        }
        if ((dirtyFlags and 0x2a0L) != 0L) {
            muteIcon.setVisibility(muteIconVisibility)
        }
        // Max is applied before progress so that the seek bar clamps progress against the new
        // range. Example: with maxProgress null, max is 0 and a progress of 120 shows as 0.
        if ((dirtyFlags and 0x288L) != 0L) {
            progressSeekBar.setMax(maxProgress)
        }
        if ((dirtyFlags and 0x2c0L) != 0L) {
            progressSeekBar.setProgress(progress)
        }
        if ((dirtyFlags and 0x290L) != 0L) {
            progressSeekBar.setSecondaryProgress(secondaryProgress)
        }

    }

    /**
     * Stores the view model and marks 0x80, so every block re-reads and re-registers its LiveData
     * from it. It then notifies id 44, the id that setVariable routes here, and schedules a
     * rebind.
     */
    override fun setViewModel(ViewModel: OneToMultiViewModel?) {
      this.viewModel = ViewModel
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x80
      }
      notifyPropertyChanged(44)
      super.requestRebind()
    }

    /**
     * Each onChange method reacts only to fieldId 0, the whole-value change that a LiveData
     * reports, by setting its bit and returning true so that a rebind follows; any other fieldId
     * returns false. This one handles isError (bit 0x20, id 5).
     */
    fun onChangeContainerVisibleLiveData(fieldId: Int): Boolean {
      when (fieldId) {
        0 -> {
          synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20
          }
          return true
        }
      }
      return false
    }
    /**
     * Handles maxProgress: bit 0x8, id 3.
     */
    fun onChangeMaxProgressLiveData(fieldId: Int): Boolean {
      when (fieldId) {
        0 -> {
          synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
          }
          return true
        }
      }
      return false
    }
    /**
     * Handles progress: bit 0x40, id 6.
     */
    fun onChangeProgressLiveData(fieldId: Int): Boolean {
      when (fieldId) {
        0 -> {
          synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40
          }
          return true
        }
      }
      return false
    }
    /**
     * Handles secondaryProgress: bit 0x10, id 4.
     */
    fun onChangeSecondaryProgressLiveData(fieldId: Int): Boolean {
      when (fieldId) {
        0 -> {
          synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10
          }
          return true
        }
      }
      return false
    }
    /**
     * Handles isEnabled: bit 0x2, id 1.
     */
    fun onChangePlayingLiveData(fieldId: Int): Boolean {
      when (fieldId) {
        0 -> {
          synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
          }
          return true
        }
      }
      return false
    }
    /**
     * Handles conferenceLoaded: bit 0x1, id 0.
     */
    fun onChangeVisibleLiveData(fieldId: Int): Boolean {
      when (fieldId) {
        0 -> {
          synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
          }
          return true
        }
      }
      return false
    }

    /**
     * Returns true while any bit is waiting for executeBindings, for example right after
     * invalidateAll sets 0x200.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Handles isLoading: bit 0x4, id 2.
     */
    fun onChangeMuteLiveData(fieldId: Int): Boolean {
      when (fieldId) {
        0 -> {
          synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
          }
          return true
        }
      }
      return false
    }

    /**
     * Assigns 0x200 rather than ORing it in; that bit is in every update mask, so the next pass
     * rewrites every view and reattaches the icon callbacks.
     */
    public override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x200
        }
        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration, so ids 0 to 6 lead to
     * conferenceLoaded, isEnabled, isLoading, maxProgress, secondaryProgress, isError and
     * progress; unknown ids return false. The casts only check the type.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
      when (localFieldId) {
        0 -> {
          `object` as MutableLiveData<*>?
          return onChangeVisibleLiveData(fieldId)
        }
        1 -> {
          `object` as MutableLiveData<*>?
          return onChangePlayingLiveData(fieldId)
        }
        2 -> {
          `object` as MutableLiveData<*>?
          return onChangeMuteLiveData(fieldId)
        }
        3 -> {
          `object` as MutableLiveData<*>?
          return onChangeMaxProgressLiveData(fieldId)
        }
        4 -> {
          `object` as MutableLiveData<*>?
          return onChangeSecondaryProgressLiveData(fieldId)
        }
        5 -> {
          `object` as MutableLiveData<*>?
          return onChangeContainerVisibleLiveData(fieldId)
        }
        6 -> {
          `object` as MutableLiveData<*>?
          return onChangeProgressLiveData(fieldId)
        }
      }
      return false
    }

    /**
     * Id 44 binds the view model. Id 33 is accepted after a cast to ProductBean, which throws for
     * another type. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
      when (variableId) {
        44 -> {
            setViewModel(variable as OneToMultiViewModel?)
        }
        33 -> {
            variable as ProductBean?
        }
        else -> {
          return false
        }
      }
      return true
    }

    /**
     * Click listener for moreIcon that calls openSoulPage on SoulServiceRouter; value holds the
     * view model it was last bound with.
     */
    class OnClickListenerImpl : View.OnClickListener {
        var value: OneToMultiViewModel? = null

        override fun onClick(view: View) {
          // Ignores repeated clicks within 500 ms
          if (!FastRepeatClickUtils.isFastClick(view, 500L)) {
              SoulServiceRouter.getService().releaseSoul()
          }
        }
    }

    companion object {
        // Maps view ids to their binding indexes
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Indexes 7 to 24 come from view ids, and 0 to 6 are the tagged views cleared in init;
         * together they fill the 25 slots of mapBindings.
         */
        init {
            sViewsWithIds.put(R.id.live_container, 7)
            sViewsWithIds.put(R.id.video_view, 8)
            sViewsWithIds.put(R.id.llBack, 9)
            sViewsWithIds.put(R.id.ivBack, 10)
            sViewsWithIds.put(R.id.marginSpaceAct, 11)
            sViewsWithIds.put(R.id.clActivityTopContainer, 12)
            sViewsWithIds.put(R.id.ivActivityBg, 13)
            sViewsWithIds.put(R.id.tvActivityDesc, 14)
            sViewsWithIds.put(R.id.marginSpaceAct2, 15)
            sViewsWithIds.put(R.id.layout_product_list, 16)
            sViewsWithIds.put(R.id.ivProductBg, 17)
            sViewsWithIds.put(R.id.rvProductList, 18)
            sViewsWithIds.put(R.id.llPlayProgress, 19)
            sViewsWithIds.put(R.id.tvProgressTime, 20)
            sViewsWithIds.put(R.id.txt_total_time, 21)
            sViewsWithIds.put(R.id.material_container, 22)
            sViewsWithIds.put(R.id.tvCreate, 23)
            sViewsWithIds.put(R.id.dataStatus, 24)
        }
    }
}
