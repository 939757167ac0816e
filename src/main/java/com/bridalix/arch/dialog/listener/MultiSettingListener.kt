/*
 * Callbacks for a multi-setting dialog: each tapped row arrives with its position and adapter, and
 * submit delivers the full list, a confirm flag and the dialog.
 */
package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.MXMultiSettingDialog
import com.bridalix.arch.dialog.adapter.MultiSettingAdapter
import com.bridalix.arch.dialog.entity.RadioSetting

interface MultiSettingListener {
    /**
     * 点击列表选项
     * @param data
     * @param adapter
     */
    fun onSettingItemClick(data: RadioSetting?, position: Int, adapter: MultiSettingAdapter?)

    /**
     * 点击提交
     * @param dialog
     */
    fun onSettingsConfirmed(list: MutableList<RadioSetting>?, isConfirm: Boolean, dialog: MXMultiSettingDialog)
}
