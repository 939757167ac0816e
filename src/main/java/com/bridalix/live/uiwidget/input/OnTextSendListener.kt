package com.bridalix.live.uiwidget.input

import android.widget.EditText

interface OnTextSendListener {
    /**
     * 点击发送按钮回调
     *
     * @param msg 发送的消息
     */
    fun onTextSend(msg: String?, et: EditText?)
}
