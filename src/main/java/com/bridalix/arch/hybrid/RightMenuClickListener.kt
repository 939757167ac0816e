/*
 * Runs the JS onclick snippet of a tapped drop-down menu item in the fragment's page through
 * callMethod.
 */
package com.bridalix.arch.hybrid

import com.bridalix.arch.hybrid.widget.DropDownView

class RightMenuClickListener(@JvmField val fragment: MXWebFragment) : DropDownView.OnMenuItemClickListener {
    /**
     * 右侧菜单项点击
     *
     * @param item 菜单项
     */
    override fun onMenuItemClick(item: DropDownView.MenuViewItem?) {
        // A null item throws NullPointerException; a null bean or a null or empty onclick does
        // nothing.
        val onclick = item!!.bean?.onclick
        onclick?.let {
            if (onclick.isNotEmpty()){
                fragment.callMethod(onclick)
            }
        }
    }
}
