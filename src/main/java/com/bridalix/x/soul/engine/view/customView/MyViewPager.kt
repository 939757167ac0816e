/*
 * Reverses the order in which this ViewPager draws its children, so the first child is drawn last
 * and ends up on top, and logs each mapping.
 */
package com.bridalix.x.soul.engine.view.customView

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.viewpager.widget.ViewPager

class MyViewPager : ViewPager {

    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // Mirrors the position: with 3 children, drawing position 0 returns child 2 and position 2
        // returns child 0.
        val i = childCount - 1 - drawingPosition
        Log.d("ddebug", "childCount = $childCount   drawingPosition = $drawingPosition" + " result = " + i)
        return i
    }

}
