/*
 * On a menu item click, reports the item to the drop-down's listener when one is set, then always
 * dismisses the drop-down.
 */
package app.dropdown

import android.view.View

import com.bridalix.arch.hybrid.widget.DropDownView

class DropDownItemClickListener(private val dropDown: DropDownView, private val itemView: DropDownView.MenuViewItem): View.OnClickListener {
    override fun onClick(v: View) {
        if (dropDown.menuItemClickListener != null) {
            dropDown.menuItemClickListener!!.onMenuItemClick(itemView)
        }
        dropDown.dismiss()
    }
}
