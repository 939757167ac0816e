/*
 * Saves the floating-window choice made in the multi-setting dialog. It also asks for overlay
 * permission when the user selects an option without holding it. Each callback does its own work
 * first and then forwards to the wrapped listener, so outer code sees events after the setting is
 * stored.
 */
package com.bridalix.x.home.utils

import android.Manifest
import android.os.Build

import androidx.activity.result.ActivityResultLauncher

import com.bridalix.x.home.window.SettingResultConsumer

import com.bridalix.android.library.kit.util.PermissionUtil
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.MXMultiSettingDialog
import com.bridalix.arch.dialog.adapter.MultiSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.MultiSettingListener
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.x.home.window.LiveFloatWindowPermissionChecker
import com.bridalix.x.settings.protocol.XAppSettingsRouter

internal class SuspensionWindowSettingListener(val listener: MultiSettingListener?):MultiSettingListener {

    override fun onSettingsConfirmed(list: MutableList<RadioSetting>?, isConfirm: Boolean, dialog: MXMultiSettingDialog) {
       // Only a confirmed dialog with a list is saved. A cancel or null list skips storing but
       // still forwards and dismisses. The list needs at least two items, index 0 outside the app
       // and index 1 inside, as DialogUtils builds it.
       if(isConfirm && list!= null){
          val value1 = list[0]
          val value2 = list[1]
          var result = 0
          // 0 = off, 1 = outside the app, 2 = inside the app, 3 = both
          if(value1.isSelect && value2.isSelect){
             result = 3
             XAppSettingsRouter.getAppSettings().setSuspensionWindowSettingType(result)
          }else if(value1.isSelect){
             result = 1
             XAppSettingsRouter.getAppSettings().setSuspensionWindowSettingType(result)
          }else if(!value2.isSelect){
             result = 0
             XAppSettingsRouter.getAppSettings().setSuspensionWindowSettingType(result)
          }else{
             result = 2
             XAppSettingsRouter.getAppSettings().setSuspensionWindowSettingType(result)
          }
       }
        // The wrapped listener is called before dismiss, so it receives the dialog while it is
        // still open.
        listener?.onSettingsConfirmed(list,isConfirm, dialog)
        dialog.dismiss()
    }

   override fun onSettingItemClick(data: RadioSetting?, position: Int, adapter: MultiSettingAdapter?) {
      val isOverlayFloatWindow =  PermissionUtil.hasFloatWindowPermission()
      if(!isOverlayFloatWindow){
            // A request is made only when permission is missing and the clicked item is now
            // selected. Deselecting, or already holding permission, just forwards the click.
            if(data != null && data.isSelect){
               // The result consumer is set before launching so the later permission result can
               // act on this item and adapter.
               LiveFloatWindowPermissionChecker.getInstance().resultConsumer = SettingResultConsumer(data,adapter)
               MXApp.getCurrentActivity()?.let {
                  MXApp.permissionLaunchers[it]?.let { value ->
                     if(value.isEmpty()){
                        return@let
                     }
                     val overlayPermissionLauncher: ActivityResultLauncher<String> = value[0]
                     // API 23 and up takes the permission string from DeviceUtils. API 21–22
                     // passes the SYSTEM_ALERT_WINDOW permission name, and below 21 nothing is
                     // launched.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        overlayPermissionLauncher?.launch(DeviceUtils.getOverlayPermission())
                     } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        overlayPermissionLauncher?.launch(Manifest.permission.SYSTEM_ALERT_WINDOW)
                     }
                  }
               }
            }
      }

        listener?.onSettingItemClick(data, position, adapter)
    }
}
