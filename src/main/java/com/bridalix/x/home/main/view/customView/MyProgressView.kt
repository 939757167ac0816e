/*
 * setProgress clamps and stores the value, then invalidates. onDraw rebuilds the oval from the
 * current size and sweeps an arc from it.
 */
package com.bridalix.x.home.main.view.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
class MyProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val oval = RectF()

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke width keeps the centred stroke inside the view's bounds.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        // The arc starts at -90, which is 12 o'clock. Progress 25 sweeps 360*25/100 = 90 degrees,
        // and useCenter false draws only the rim.
        canvas.drawArc(oval, -90f, 360f * progress / 100, false, paint)
    }
}
