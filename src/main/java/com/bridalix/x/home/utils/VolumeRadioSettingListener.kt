/*
 * Stores the selected volume type only when the radio dialog is confirmed with a non-null item. It
 * then forwards the selection to the optional wrapped listener and dismisses the dialog given at
 * construction, whether or not it was confirmed.
 */
package com.bridalix.x.home.utils

import com.bridalix.arch.dialog.MXRadioSettingDialog
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.RadioSettingListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

internal class VolumeRadioSettingListener(val listener: RadioSettingListener?,
                      val dialog: MXRadioSettingDialog): RadioSettingListener {
    override fun onRadioSettingSelected(
        data: RadioSetting?,
        position: Int,
        isConfirm: Boolean
    ) {
        if(isConfirm && data != null){
            XAppSettingsRouter.getAppSettings().setVolumeSettingType(data.type)
        }
        listener?.onRadioSettingSelected(data,position,isConfirm)
        dialog.dismiss()
    }
}
