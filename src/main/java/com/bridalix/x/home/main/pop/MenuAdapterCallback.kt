/*
 * Handles taps in the live room's settings bubble. Every tap first closes the bubble, then the
 * item's resourceId picks the action: forward to MenuCallback, open another screen or dialog, or
 * build a second bottom popup of play quality choices. The quality popup reads the stored
 * playQuality value to mark one choice as selected, and it reports the picked id back through
 * MenuCallback. The activity is checked before either popup-style branch runs.
 */
package com.bridalix.x.home.main.pop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.utils.AppSettings
import com.bridalix.x.cs.protocol.XCSActivityRouter
import com.bridalix.x.home.R
import com.bridalix.x.home.main.adapter.MenuSettingAdapter
import com.bridalix.x.home.main.adapter.PlayQualityAdapter
import com.bridalix.x.home.main.dialog.ReportDialog
import com.bridalix.x.home.utils.DialogUtils

/**
 * 气泡中的点击回调处理
 */
internal class MenuAdapterCallback(
    private val popupWindow: PopupWindow,
    private val menuCallback: MenuCallback?,
    private val activity: FragmentActivity?,
    private val view: View
) : MenuSettingAdapter.SettingCallbackListener {
    /**
     * Dismissing before the dispatch means the bubble is gone even when a branch returns early or
     * no id matches.
     */
    override fun onSettingClicked(bean: MenuBean, position: Int) {
        popupWindow.dismiss()
        when (bean.resourceId) {
            "clearScreen" -> {
                menuCallback?.onClearScreen()
            }
            "serviceMessage" -> {
                XCSActivityRouter.Builder().build().start(activity)
            }
            "playQuality" -> {
                // Inflating and showing a popup needs a live window, so a null, destroyed or
                // finishing activity ends the tap here and nothing is shown.
                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    return
                }
                val popView = LayoutInflater.from(activity)
                    .inflate(R.layout.xh_pop_live_quality_setting, null, false)
                val playQualityPopupWindow =
                    PopupWindow(
                        popView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        /*focusable=*/
                        true
                    )
                // Tapping the outer area of the layout closes the quality popup.
                popView.findViewById<View>(R.id.view_outer).setOnClickListener {
                    playQualityPopupWindow.dismiss()
                }
                val menuList = ArrayList<MenuBean>()
                // The stored value defaults to quality_fhd, so with nothing saved the first item
                // is the selected one.
                val qualityCurrent = AppSettings.getString(
                    "playQuality",
                    "quality_fhd"
                ).orEmpty()
                // Prefix matching decides which item is selected, while the order stays fhd, hd,
                // sd. A value that starts with neither prefix, for example quality_sd or an
                // unknown string, selects the third item.
                if (qualityCurrent.startsWith("quality_fhd")) {
                    menuList.add(
                        MenuBean(
                            "quality_fhd",
                            menuName = "超清",
                            selected = true
                        )
                    )
                    menuList.add(MenuBean("quality_hd", menuName = "高清"))
                    menuList.add(MenuBean("quality_sd", menuName = "标清"))
                } else if (qualityCurrent.startsWith("quality_hd")) {
                    menuList.add(MenuBean("quality_fhd", menuName = "超清"))
                    menuList.add(
                        MenuBean(
                            "quality_hd",
                            menuName = "高清",
                            selected = true
                        )
                    )
                    menuList.add(MenuBean("quality_sd", menuName = "标清"))
                } else {
                    menuList.add(MenuBean("quality_fhd", menuName = "超清"))
                    menuList.add(MenuBean("quality_hd", menuName = "高清"))
                    menuList.add(
                        MenuBean(
                            "quality_sd",
                            menuName = "标清",
                            selected = true
                        )
                    )
                }
                val recyclerView: RecyclerView = popView.findViewById(R.id.rvSettingMenu)
                // Three columns put the three choices in one row.
                val gridLayoutManager = GridLayoutManager(activity, 3)
                val settingAdapter = PlayQualityAdapter(menuList)
                recyclerView.layoutManager = gridLayoutManager
                recyclerView.adapter = settingAdapter
                // Only the tapped item's resourceId is passed on; this handler neither stores the
                // choice nor closes the popup.
                settingAdapter.setOnItemClickListener { _, _, position1 ->
                    (settingAdapter.data[position1] as MenuBean)?.apply {
                        menuCallback?.onQualityChanged(this.resourceId)
                    }
                }
                // A transparent background together with outside-touchable lets a tap outside the
                // popup dismiss it.
                playQualityPopupWindow.setBackgroundDrawable(
                    /*background=*/
                    ColorDrawable(Color.TRANSPARENT)
                )
                /*点击弹框外部区域关闭弹框*/
                playQualityPopupWindow.isOutsideTouchable = true
                playQualityPopupWindow.isTouchable = true
                playQualityPopupWindow.animationStyle = R.style.xh_anim_popwindow_bottom
                // Anchors the popup at the bottom of the window that holds view, with no offset,
                // and slides it in with the bottom animation style.
                playQualityPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            "playerSetting" -> {
                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    return
                }
                // The listener carries menuCallback, so a confirmation in the dialog can reach the
                // same callback.
                DialogUtils.showSuspensionWindowDialog(
                    activity, FloatWindowSettingListener(menuCallback)
                )
            }
            "liveReport" -> {
                ReportDialog.showReportDialog(activity, true)
            }
            else -> {}
        }
    }
}
