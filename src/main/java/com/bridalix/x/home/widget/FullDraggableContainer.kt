package com.bridalix.x.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The content of the home DrawerLayout: holds the live room and opens or closes the drawers of the
 * DrawerLayout it sits in.
 */
class FullDraggableContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The DrawerLayout this container is the content of. */
    val drawerLayout: DrawerLayout
        get() = parent as DrawerLayout

    fun isDrawerOpen(gravity: Int): Boolean = drawerLayout.isDrawerOpen(gravity)

    fun openDrawer(gravity: Int) {
        drawerLayout.openDrawer(gravity, true)
    }
}
