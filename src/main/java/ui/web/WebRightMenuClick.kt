/*
 * Builds and shows the toolbar's right-hand drop-down menu on click. A fresh DropDownView is
 * created on every click. Each ToolbarMenu entry becomes a MenuViewItem wired through
 * DropDownItemClickListener, and menu selections go to RightMenuClickListener for the fragment.
 */
package ui.web

import android.view.View
import app.dropdown.DropDownItemClickListener
import com.bridalix.arch.hybrid.MXWebFragment
import com.bridalix.arch.hybrid.RightMenuClickListener
import com.bridalix.arch.hybrid.protocol.ToolbarMenu
import com.bridalix.arch.hybrid.widget.DropDownView
import com.bridalix.arch.utils.DisplayUtils

class WebRightMenuClick(private val fragment: MXWebFragment, private val toolbarMenu: ToolbarMenu) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 处理右上角菜单
        val menu = DropDownView(fragment.context!!)
        val menusList = toolbarMenu.menu
        menu.binding.menuLayout.removeAllViews()
        // menu!! throws when the toolbar menu has no item list; an empty list shows an empty
        // popup.
        for (item in menusList!!) {
            val it = DropDownView.MenuViewItem(fragment.requireContext())
            it.bind(item)
            it.setOnClickListener(DropDownItemClickListener(menu, it))
            menu.binding.menuLayout.addView(it)
        }
        menu.menuItemClickListener = RightMenuClickListener(fragment)
        // When the popup window closes, the same DropDownView is dismissed through
        // PopupDismissListener.
        menu.setOnDismissListener(PopupDismissListener(menu))
        // Shown below the right menu area, shifted 10 px right and 5 dp up.
        menu.showAsDropDown(
                fragment.binding.rightLayout, 10,
                DisplayUtils.dpToPx(fragment.requireContext(), -5f)
        )
    }
}
