/*
 * Scales a view once, on its first global layout pass, by the source image's width-to-height
 * ratio, capped so the scaled width fits in 300dp. Growth is anchored at the middle of the view's
 * top edge. Under the cap the view itself shifts down; otherwise the scroll view moves down 50px
 * and is resized to fit. A zero-length animator set applies this at once, and then the listener
 * unregisters itself.
 */
package com.bridalix.arch.share.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import com.velvovio.ui.tpv.NoScrollHVScrollView
import com.bridalix.arch.utils.DisplayUtils

class ScaleImageLayoutListener constructor(sourceWidth: Int,sourceHeight:Int,viewWidth:Int,scaleView:View,scrollView: NoScrollHVScrollView):ViewTreeObserver.OnGlobalLayoutListener {
    private var sourceWidth:Int = 0//原图宽
    private var sourceHeight:Int =0//原图高
    private var viewWidth:Int=0//控件宽
    private var scaleView:View
    private var scrollView:NoScrollHVScrollView

    init {
        this.sourceWidth=sourceWidth
        this.sourceHeight=sourceHeight
        this.viewWidth=viewWidth
        this.scaleView=scaleView
        this.scrollView = scrollView
    }

    override fun onGlobalLayout() {
        try {
            /**
             * 缩放 scaleView：x 向 View 的中心扩展，y 向下扩展
             */
            val animatorSet = AnimatorSet()
            // Starts as the width-to-height ratio, e.g. 1.5 for a 600x400 source image.
            var scale = sourceWidth.toFloat() / sourceHeight.toFloat()
            var translationY=0f
            var needOffset=false;
            //缩放后宽度超过 300dp 时，按 300dp 重新计算缩放比例
            if ((viewWidth * scale > DisplayUtils.dp2px(scaleView.context, 300.0f))) {
                // Capped case: if 300dp is 900px and viewWidth is 1000, then 1000 * 1.5 = 1500 >
                // 900, so scale becomes 0.9 and translationY = 400 - 360 = 40.
                scale = DisplayUtils.dp2px(scaleView.context, 300.0f) / (viewWidth * 1.0f)
                translationY = sourceHeight-(sourceHeight * scale)
                needOffset=true;
            }else{
                translationY=50.0f
            }
            val mHeight = (sourceHeight * scale).toInt()
            val scaleX = ObjectAnimator.ofFloat(scaleView, "scaleX", 1.0f, scale)
            val scaleY = ObjectAnimator.ofFloat(scaleView, "scaleY", 1.0f, scale)
            // With the cap the scaled view itself moves down; without it the scroll view moves
            // down by the fixed 50px instead.
            var tY: ObjectAnimator =if (needOffset){
                ObjectAnimator.ofFloat(scaleView, "translationY", translationY)
            }else{
                ObjectAnimator.ofFloat(scrollView, "translationY", translationY)
            }
            var px = (viewWidth / 2).toFloat()
            var py = 0f
            // Uncapped example: viewWidth 300 and scale 1.5 fit, mHeight = 600, and the scroll
            // view height becomes 650.
            if (!needOffset){
                val hvScrollViewLayoutParams = scrollView.layoutParams
                hvScrollViewLayoutParams.height = (mHeight + translationY).toInt()
                scrollView.layoutParams = hvScrollViewLayoutParams
            }

            scaleView.pivotX = px
            scaleView.pivotY = py

            // Zero duration applies the end values immediately instead of animating them.
            animatorSet.duration = 0
            animatorSet.playTogether(scaleX, scaleY, tY)
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {

                }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            //只执行一次，移除当前监听
            scaleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
