package com.bridalix.x.widget

import androidx.appcompat.widget.AppCompatTextView

/**
 * 转发按钮
 */
class ForwardButton protected constructor() : AppCompatTextView(null) {
}
