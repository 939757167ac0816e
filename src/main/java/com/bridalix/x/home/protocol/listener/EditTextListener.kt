/*
 * Callback interface through which an input field reports each change to its text.
 */
package com.bridalix.x.home.protocol.listener

interface EditTextListener {
    /**
     * 输入框内容改变监听
     */
    fun onContentChanged(content: String)
}
