/*
 * Builds and shows the floating-window playback dialog. It reads the stored setting type and the
 * current overlay permission, turns them into two radio options, and wraps the caller's listener
 * in SuspensionWindowSettingListener, which saves the confirmed choice and then forwards every
 * event.
 */
package com.bridalix.x.home.utils

import android.app.Activity

import com.bridalix.android.library.kit.util.PermissionUtil
import com.bridalix.arch.dialog.MXMultiSettingDialog
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.MultiSettingListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

object DialogUtils {

   fun showSuspensionWindowDialog(activity: Activity, settingListener: MultiSettingListener?) {
      val multiSettingDialog = MXMultiSettingDialog(activity)
      val title = "悬浮窗播放，精彩不断"
      val description = "开启直播悬浮窗，退出直播间后还能继续观看精彩直播。选择后，你也可以在播放设置中更改它。"

      multiSettingDialog.titleText = title
      multiSettingDialog.descText = description
      multiSettingDialog.confirmText = "确定"

      val suspenctionWindowSettingType = XAppSettingsRouter.getAppSettings().getSuspensionWindowSettingType()
      val settingAdapter = ArrayList<RadioSetting>()
      // The permission is checked here so the outside-the-app option starts selected only when it
      // can work. For example, a stored 3 without permission preselects just the in-app option.
      val isOverlayFloatWindow = PermissionUtil.hasFloatWindowPermission()

      var isValue1Setting = false
      var isValue2Setting = false

      // 1 = outside the app, 2 = inside the app, 3 = both
      when (suspenctionWindowSettingType) {
         3 -> {
            isValue1Setting = isOverlayFloatWindow
            isValue2Setting = true
         }
         1 -> {
            isValue1Setting = isOverlayFloatWindow
            isValue2Setting = false
         }
         2 -> {
            isValue1Setting = false
            isValue2Setting = true
         }
      }

      // Order matters: SuspensionWindowSettingListener reads list[0] as outside the app and
      // list[1] as inside. The type values 1 and 2 match the stored codes.
      settingAdapter.add( RadioSetting( "应用外小窗（推荐）", "退出直播间后，自动开启应用外悬浮窗播放模式", 1, isValue1Setting ))
      settingAdapter.add( RadioSetting( "应用内小窗", "应用内浏览其他页面时，始终将直播画面以小窗模式显示", 2, isValue2Setting ))
      multiSettingDialog.radioSettings = settingAdapter

      multiSettingDialog.listener = SuspensionWindowSettingListener(settingListener)
      multiSettingDialog.show()
   }
}
