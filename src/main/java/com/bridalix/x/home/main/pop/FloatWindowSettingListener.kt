/*
 * On every confirm from the multi-setting dialog, whatever the list or isConfirm, it asks
 * MenuCallback to show a setting dialog for the current float window type and passes itself as the
 * listener again. Item clicks do nothing.
 */
package com.bridalix.x.home.main.pop

import com.bridalix.arch.dialog.MXMultiSettingDialog
import com.bridalix.arch.dialog.adapter.MultiSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.MultiSettingListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class FloatWindowSettingListener(private val callback: MenuCallback?): MultiSettingListener {
    override fun onSettingsConfirmed(list: MutableList<RadioSetting>?, isConfirm: Boolean, dialog: MXMultiSettingDialog) {
        callback?.showSettingDialog(XAppSettingsRouter.getAppSettings().getFloatWindowType(), this)
    }

    override fun onSettingItemClick(
        data: RadioSetting?,
        position: Int,
        adapter: MultiSettingAdapter?
    ) {

    }
}
