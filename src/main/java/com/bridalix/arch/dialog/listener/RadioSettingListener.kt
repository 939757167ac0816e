/*
 * Single callback for a chosen radio option, its position, and whether the choice was confirmed.
 */
package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.entity.RadioSetting

interface RadioSettingListener {
    /**
     * 选择事件监听
     * @param data
     * @param isConfirm 是否确认事件
     */
    fun onRadioSettingSelected(data: RadioSetting?, position: Int, isConfirm: Boolean)
}
