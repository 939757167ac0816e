package com.bridalix.x.home.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Height animations of the live room's expandable menu.
 */
object AnimUtils {

    /** Animates the view's height from [start] to [end] pixels. */
    @JvmStatic
    fun createExpandAnimator(view: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener {
            val params = view.layoutParams
            params.height = it.animatedValue as Int
            view.layoutParams = params
        }
        return animator
    }

    /** Shrinks a shown view to no height, then hides it. */
    @JvmStatic
    fun collapse(view: View?) {
        if (view == null || view.visibility != View.VISIBLE) return
        val animator = createExpandAnimator(view, view.height, 0)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
        animator.duration = 300L
        animator.start()
    }
}
