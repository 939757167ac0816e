/*
 * Shows a live-stream share card inside a forwarding dialog. The infoJson extra is parsed with
 * Gson into a LiveInfo and stored in ForwardLiveViewModel.liveInfo. A change callback on that
 * field pushes the value to liveView and tells the parent ForwardDialogFragment the link type. The
 * card is fixed at 375x536dp, and after its first layout a one-shot global layout listener scales
 * it down. The parent reads the current link through getShareLink and sends a new forward type and
 * cn back through updateForwardType, which edits the same LiveInfo in place.
 */
package com.bridalix.x.forward.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.Gson
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mvvm.MXFragment
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.x.forward.ForwardDialogFragment
import com.bridalix.x.forward.R
import com.bridalix.x.forward.databinding.XfwFragmentLiveBinding
import com.bridalix.x.forward.interf.ForwardOptions
import com.bridalix.x.forward.protocol.entity.BaseShareLink
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.viewmodel.ForwardLiveViewModel

@Route
class LiveFragment : MXFragment<XfwFragmentLiveBinding, MXViewModel>(), ForwardOptions {

    /**
     * Raw JSON for the live entry: null makes the Gson call at the end of doAfterView yield null,
     * and malformed JSON makes that call throw.
     */
    @JvmField
    @Extra
    var infoJson: String? = null

    override fun doAfterView() {
        // Bound before anything else in this method, ahead of the infoJson parse at its end.
        Rudolph.bind(this)
        // Every cast to ForwardLiveViewModel in this class relies on createViewModel below
        // returning that type.
        binding.setVm(viewModel as ForwardLiveViewModel)

        // Fixes the card at 375x536dp in pixels, the same dp sizes passed to the listener, so the
        // scale it computes matches the card's real size.
        val productCardLayoutParams = binding.productCardview.layoutParams as ConstraintLayout.LayoutParams
        productCardLayoutParams.width = DisplayUtils.dp2px(MXApp.getContext(), 375F)
        productCardLayoutParams.height = DisplayUtils.dp2px(MXApp.getContext(), 536F)
        binding.productCardview.layoutParams = productCardLayoutParams

        val productCardView = binding.productCardview

        try {
            // Added after the size is set, so the listener sees the first layout with these
            // params.
            productCardView.viewTreeObserver.addOnGlobalLayoutListener(ScaleImageLayoutListener(536F, 375F, productCardView))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (viewModel as ForwardLiveViewModel).liveInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Registered before liveInfo is set below, so the first set already reaches the live
            // view and the parent. The cast to ForwardDialogFragment requires this fragment to be
            // hosted by one.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                binding.liveView.setForwardInfo((viewModel as ForwardLiveViewModel).liveInfo.get())

                (parentFragment as ForwardDialogFragment)
                        .changeForwardType((viewModel as ForwardLiveViewModel).liveInfo.get()?.linkInfo?.linkType)
            }

        })

        // Gson returns null for a null infoJson, and getShareLink then returns null.
        val liveInfo = Gson().fromJson(infoJson, LiveInfo::class.java)
        (viewModel as ForwardLiveViewModel).liveInfo.set(liveInfo)
    }

    override fun getShareLink(): BaseShareLink? {
        return (viewModel as ForwardLiveViewModel).liveInfo.get()?.linkInfo
    }

    /**
     * Edits the existing LiveInfo in place instead of calling set, so the property callback does
     * not fire and the live view's binding is refreshed directly below. Nothing in the model
     * changes while liveInfo is null.
     */
    override fun updateForwardType(forwardType: String, cn: Int) {
        (viewModel as ForwardLiveViewModel).liveInfo.get()?.linkInfo?.let {
            it.linkType = forwardType
        }
        (viewModel as ForwardLiveViewModel).liveInfo.get()?.let {
            it.cn = cn
        }

        binding.liveView.dataBinding.setLiveInfo((viewModel as ForwardLiveViewModel).liveInfo.get())
    }

    override fun createViewModel(): MXViewModel {
        return ForwardLiveViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.xfw_fragment_live
    }

    /**
     * Once laid out, scales the card so that its height fits 352dp, pivoting at the top center.
     */
    class ScaleImageLayoutListener(val targetHeight: Float,
                                   val targetWidth: Float,
                                   val view: View
    ) :
            ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

            try {
                // For targetHeight 536, scale = px(352) / px(536), about 0.66. It is applied to
                // both axes, so the card keeps its 375:536 shape.
                val layoutWidth = DisplayUtils.dp2px(MXApp.getContext(), 352F)
                val height = DisplayUtils.dp2px(MXApp.getContext(), targetHeight)
                val width = DisplayUtils.dp2px(MXApp.getContext(), targetWidth)
                var yScale = 1F
                var animatorSetObject = AnimatorSet()
                var scale = layoutWidth / (1.0F * height)
                // The pivot sits at the top center of the full-size card, so the card shrinks
                // toward its top edge and stays horizontally centered.
                var pivotX = (width / 2).toFloat()
                var pivotY = 0F
                var animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, scale)
                var animatorY = ObjectAnimator.ofFloat(view, "scaleY", yScale, scale)

                view.pivotX = pivotX
                view.pivotY = pivotY

                // Zero duration makes the scale take effect at once; the set only applies both
                // properties together.
                animatorSetObject.duration = 0
                animatorSetObject.playTogether(animatorX, animatorY)
                animatorSetObject.start()
                // Removed after the first pass so later layouts do not run the scale again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } catch (e: Exception) {
                // Failures are only logged. If removal was not reached, the listener stays
                // registered and runs again on the next layout.
                e.printStackTrace()
            }

        }

    }
}
