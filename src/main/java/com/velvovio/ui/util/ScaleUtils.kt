/*
 * Fits a view inside a size limit once it has been laid out. It scales the view from its top-left
 * corner and resizes its FrameLayout parent to match. The ratio is worked out in a one-shot
 * global-layout listener, which matches the view's longer side to displayHeight or to the screen
 * width minus an 80f margin. The same ratio is used on both axes, so the aspect ratio is kept, and
 * the result goes to the optional ScaleCallBack.
 */
package com.velvovio.ui.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.DisplayUtils

object ScaleUtils {
    fun scaleImageLayout(
        parent: FrameLayout,
        view: View,
        viewWidth: Float,
        viewHeight: Float,
        displayHeight: Float,
        scaleCallBack: ScaleCallBack?
    ) {
        try {
            view.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            val newMaxSingleHeight = DisplayUtils.dp2px(
                                MXApp.getContext(),
                                displayHeight
                            )
                            val childImageH =
                                DisplayUtils.dp2px(
                                    MXApp.getContext(),
                                    viewHeight
                                )
                            val childImageW =
                                DisplayUtils.dp2px(
                                    MXApp.getContext(),
                                    viewWidth
                                )
                            val animatorSet = AnimatorSet()
                            val w: Float
                            val h: Float
                            // A view taller than it is wide is limited by displayHeight, and a
                            // square or wider one by the screen width. For example, if dp2px gives
                            // 600 for viewWidth, 1200 for viewHeight and 800 for displayHeight,
                            // the ratio is 800/1200 ≈ 0.667 and the parent becomes 400 by 800.
                            if (childImageH > childImageW) {
                                w = newMaxSingleHeight.toFloat()
                                h = childImageH.toFloat()
                            } else {
                                val newMaxWidth = DisplayUtils.getScreenWidth(MXApp.getContext()) -
                                        DisplayUtils.dp2px(MXApp.getContext(), 80f)
                                w = newMaxWidth.toFloat()
                                h = childImageW.toFloat()
                            }
                            val ratio = w / (1.0f * h)
                            val animator: ObjectAnimator =
                                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, ratio)
                            val animator2: ObjectAnimator =
                                ObjectAnimator.ofFloat(
                                    view,
                                    "scaleY",
                                    1.0f,
                                    ratio
                                )
                            // With the pivot at the origin, the scaled view keeps its top-left
                            // corner in place, so it lines up with the parent resized from the
                            // same corner.
                            view.pivotX = 0f
                            view.pivotY = 0f
                            // A zero duration makes the scale jump straight to the ratio instead
                            // of animating.
                            animatorSet.duration = 0
                            animatorSet.playTogether(animator, animator2)
                            animatorSet.start()
                            val lp: ViewGroup.LayoutParams = parent.layoutParams
                            lp.height = (childImageH * ratio).toInt()
                            val newWidth = childImageW * ratio
                            lp.width = newWidth.toInt()
                            parent.layoutParams = lp
                            // The listener is removed only after a pass succeeds; if anything
                            // above throws, it stays attached and the next layout pass tries
                            // again.
                            view.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                            // newWidth is passed unrounded, while the parent's width above was
                            // truncated to an Int.
                            scaleCallBack?.onScaleChanged(newWidth, ratio)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
