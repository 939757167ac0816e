/*
 * Builds and shows a bottom-anchored menu dialog in one call. It loads the layout, sets up the
 * window, shows or hides the title, fills a vertical RecyclerView with the entries, then shows the
 * dialog. A menu tap first dismisses the dialog and then forwards the name and position to the
 * caller's listener. The cancel button only dismisses.
 */
package com.bridalix.arch.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.adapter.BottomMenuAdapter
import com.bridalix.arch.dialog.entity.ItemButton
import com.bridalix.arch.dialog.listener.IBottomMenuListener
import com.bridalix.arch.utils.StringUtils

object BottomDialog {

    /**
     * 底部弹出一个列表对话框
     * @param activity Activity
     * @param title 标题[可以为空]
     * @param list 菜单数据
     * @param listener 监听器
     */
    fun showMenuSelectDialog(activity: Activity?, title: String?,
                             list: List<ItemButton>?, listener: IBottomMenuListener?) {
        // With a null activity nothing is shown and the listener is never called.
        if (activity == null)
            return
        val dialog = Dialog(activity, R.style.mxpd_mydialog)
        dialog.setContentView(R.layout.mxpd_dialog_bottom_menu_selected)
        val window: Window? = dialog.window
        // If the window is null, bottom gravity, the slide animation and the full-width,
        // wrap-height layout are all skipped.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.mxpd_bottomAnim)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_menu_title)
        val rvMenu = dialog.findViewById<RecyclerView>(R.id.rv_menu_list)
        val btnCancel = dialog.findViewById<TextView>(R.id.btn_operate)


        // The title shows only when StringUtils reports it non-empty. Otherwise it is GONE and
        // takes no space.
        if (!StringUtils.isEmpty(title)){
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }else{
            tvTitle.visibility = View.GONE
        }
        val adapter = BottomMenuAdapter(activity, list)
        // 使用LinearLayoutManager作为RecyclerView的布局管理器
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvMenu.layoutManager = layoutManager
        rvMenu.adapter = adapter
        // Wrapping the caller's listener makes the dialog close before the callback runs, and
        // still close when the caller passed null.
        adapter.listener = object : IBottomMenuListener {
            override fun onMenuClick(menuName: String?, position: Int) {
                dialog?.dismiss()
                listener?.onMenuClick(menuName, position)
            }
        }

        // 找到取消按钮并设置点击事件
        btnCancel.setOnClickListener { dialog.dismiss() }

        // show is called last, after every view and listener is set up.
        dialog.show()
    }
}
