/*
 * On click, tells the container helper that the tab at the fixed index is selected, then passes
 * that same index to the action.
 */
package app.ui.tabs

import android.view.View

import net.lucode.hackware.magicindicator.FragmentContainerHelper

/**
 * 导航标签点击监听
 */
class FragmentTabClickListener(
    private var containerHelper: FragmentContainerHelper, 
    private var index: Int, 
    private val action: ((index: Int) -> Unit)) : View.OnClickListener {
    override fun onClick(v: View?) {
        containerHelper?.handlePageSelected(index)
        action?.invoke(index)
    }
}
