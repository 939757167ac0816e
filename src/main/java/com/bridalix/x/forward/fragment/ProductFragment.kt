/*
 * Shows a product share card inside a forwarding dialog. The infoJson extra is parsed with Gson
 * into a ProductInfo and stored in ForwardProductViewModel.productInfo. A change callback on that
 * field passes the value to productView and tells the parent ForwardDialogFragment the link type.
 * The card is fixed at 375x800dp, and after its first layout a one-shot global layout listener
 * scales it down. The parent reads the link through getShareLink and sends a new forward type and
 * cn back through updateForwardType, which edits the same ProductInfo in place and hands it to
 * productView again.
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
import com.bridalix.x.forward.databinding.XfwFragmentProductBinding
import com.bridalix.x.forward.interf.ForwardOptions
import com.bridalix.x.forward.protocol.entity.BaseShareLink
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.viewmodel.ForwardProductViewModel

@Route
class ProductFragment : MXFragment<XfwFragmentProductBinding, MXViewModel>(), ForwardOptions {

    /**
     * Raw JSON for the product: null makes the Gson call at the end of doAfterView yield null, and
     * malformed JSON makes that call throw.
     */
    @JvmField
    @Extra
    var infoJson: String? = null

    override fun doAfterView() {
        Rudolph.bind(this)
        // Every cast to ForwardProductViewModel in this class relies on createViewModel below
        // returning that type.
        binding.setVm(viewModel as ForwardProductViewModel)

        // Fixes the card at 375x800dp in pixels, matching the dp sizes given to the listener, so
        // its scale fits the real card size.
        val productCardLayoutParams = binding.productCardview.layoutParams as ConstraintLayout.LayoutParams
        productCardLayoutParams.width = DisplayUtils.dp2px(MXApp.getContext(), 375F)
        productCardLayoutParams.height = DisplayUtils.dp2px(MXApp.getContext(), 800F)
        binding.productCardview.layoutParams = productCardLayoutParams

        val productCardView = binding.productCardview

        try {
            // Added after the size is set, so the first layout the listener sees already uses
            // these params.
            productCardView.viewTreeObserver.addOnGlobalLayoutListener(ScaleImageLayoutListener(800F, 375F, productCardView))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (viewModel as ForwardProductViewModel).productInfo.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Registered before productInfo is set below, so the first set reaches productView and
            // the parent. The parent cast requires a ForwardDialogFragment host.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                binding.productView.setForwardInfo((viewModel as ForwardProductViewModel).productInfo.get())
                (parentFragment as ForwardDialogFragment)
                        .changeForwardType((viewModel as ForwardProductViewModel).productInfo.get()?.linkInfo?.linkType)
            }

        })

        // Gson returns null for a null infoJson, and getShareLink then returns null.
        val productInfo = Gson().fromJson(infoJson, ProductInfo::class.java)
        (viewModel as ForwardProductViewModel).productInfo.set(productInfo)
    }

    override fun getShareLink(): BaseShareLink? {
        return (viewModel as ForwardProductViewModel).productInfo.get()?.linkInfo
    }

    /**
     * Mutates the existing ProductInfo without calling set, so the property callback stays silent
     * and the view is refreshed by the direct call below. Nothing in the model changes while
     * productInfo is null.
     */
    override fun updateForwardType(forwardType: String, cn: Int) {
        (viewModel as ForwardProductViewModel).productInfo.get()?.linkInfo?.let {
            it.linkType = forwardType
        }
        (viewModel as ForwardProductViewModel).productInfo.get()?.let {
            it.cn = cn
        }

        var productView = binding.productView
        productView.getQRInfo((viewModel as ForwardProductViewModel).productInfo.get())
    }

    override fun createViewModel(): MXViewModel {
        return ForwardProductViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.xfw_fragment_product
    }

    /**
     * Once laid out, scales the card: a tall card so that its height fits 490dp,
     * otherwise so that its width fits the screen width minus 80dp.
     */
    class ScaleImageLayoutListener(val targetHeight: Float,
                                   val targetWidth: Float,
                                   val view: View
    ) :
            ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

            try {
                // For the 800x375 card added in doAfterView, height exceeds width, so the first
                // branch runs: scale = px(490) / px(800), about 0.61.
                val layoutWidth = DisplayUtils.dp2px(MXApp.getContext(), 490F)
                val height = DisplayUtils.dp2px(MXApp.getContext(), targetHeight)
                val width = DisplayUtils.dp2px(MXApp.getContext(), targetWidth)
                var scale: Float
                var pivotX: Float
                var pivotY: Float

                // Equal height and width fall to the second branch.
                if (height > width) {
                    scale = layoutWidth / (1.0F * height)
                    // The pivot sits at the top center of the full-size card, so the tall card
                    // shrinks toward its top edge while staying horizontally centered.
                    pivotX = (width / 2).toFloat()
                    pivotY = 0F
                } else {
                    // Example: on a screen 1080px wide at density 3, (1080 - 240) / 1125 gives
                    // about 0.75.
                    scale = (DisplayUtils.getScreenWidth(MXApp.getContext()) - DisplayUtils.dp2px(MXApp.getContext(), 80F)) / (1.0F * width)
                    pivotX = (width / 2).toFloat()
                    pivotY = 0.5F
                }

                var animatorSetObject = AnimatorSet()
                var animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, scale)
                var animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, scale)

                view.pivotX = pivotX
                view.pivotY = pivotY

                // Zero duration makes the scale apply at once; the set only changes both axes
                // together.
                animatorSetObject.duration = 0
                animatorSetObject.playTogether(animatorX, animatorY)

                animatorSetObject.start()
                // Removed after the first pass so later layouts do not run the scale again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            } catch (e: Exception) {
                // Errors are only logged. If removal was not reached, the listener remains and
                // runs again on the next layout.
                e.printStackTrace()
            }
        }
    }
}
