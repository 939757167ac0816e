/*
 * A loading layout that ties its frame animation to attachment and visibility. Attaching to a
 * window or becoming VISIBLE starts the animation, if one is held, and detaching or any other
 * visibility stops it. The image and message go through imageView and messageView, which callers
 * assign.
 */
package com.bridalix.ui.statusview

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

class MXLoadingView @JvmOverloads constructor
(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    // Assigned from outside; while it is null, setImage (and, for messageView, setMessage)
    // silently does nothing.
    var imageView : ImageView? = null
    var messageView : TextView? = null

    private var animationDrawable : AnimationDrawable? = null

    fun setImage(@DrawableRes resId : Int){
        imageView?.setImageResource(resId)
    }

    fun setMessage(message: String?) {
        messageView?.text = message
    }

    fun startAnimation() {
        Log.d(TAG,"start!")
        animationDrawable?.start()
    }

    fun stopAnimation() {
        if (animationDrawable != null) {
            Log.d(TAG,"stop!")
            animationDrawable?.stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG,"onAttachedToWindow")
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG,"onDetachedFromWindow")
        if (animationDrawable != null) {
            stopAnimation()
        }
    }
    companion object{
        private const val TAG = "MXLoadingView"
    }

    // Any value other than VISIBLE stops the animation, so INVISIBLE does as well as GONE.
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }
}
