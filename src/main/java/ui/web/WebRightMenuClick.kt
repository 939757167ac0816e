package ui.web

import android.view.View
import app.dropdown.DropDownItemClickListener
import com.bridalix.arch.hybrid.MXWebFragment
import com.bridalix.arch.hybrid.protocol.ToolbarMenu
import com.bridalix.arch.hybrid.widget.DropDownView
import com.bridalix.arch.utils.DisplayUtils

class WebRightMenuClick(private val fragment: MXWebFragment, private val toolbarMenu: ToolbarMenu) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 处理右上角菜单
        val menu = DropDownView(fragment.context!!)
        toolbarMenu.getMenu()
        val menusList = toolbarMenu.getMenu()
        // Clears leftover views, then adds one MenuViewItem per menu entry, in list order.
        menu.binding.menuContainer.removeAllViews()
        for (item in menusList!!) {
            val it = DropDownView.MenuViewItem(menu.context)
            it.bind(item)
            it.setOnClickListener(DropDownItemClickListener(menu, it))
            menu.binding.menuContainer.addView(it)
        }
        menu.menuItemClickListener = object : DropDownView.OnMenuItemClickListener {
            override fun onMenuItemClick(menuData: ToolbarMenu?) {
                // If menuData is null, id is null and callMethod receives the string "null".
                val id = menuData?.id
                val url = menuData?.url
                // Entries without a url run a local method by id. Entries with one load that url
                // in the WebView.
                if (url.isNullOrEmpty()) {
                    // 执行本地事件
                    fragment.callMethod(id.toString());
                    return
                }
                // 执行外链
                fragment.binding.webView.loadUrl(url)
            }
        }
        menu.setOnDismissListener(PopupDismissListener(menu))
        // Shown below rightMenuView, shifted 10 px right and 5 dp up.
        menu.showAsDropDown(
                fragment.binding.rightMenuView, 10,
                DisplayUtils.dpToPx(menu.context, -5f)
        )
    }
}
