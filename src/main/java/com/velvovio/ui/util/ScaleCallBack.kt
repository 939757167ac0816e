/*
 * Receives the width and ratio that ScaleUtils settles on after scaling a view.
 */
package com.velvovio.ui.util

interface ScaleCallBack {
    fun onScaleChanged(width: Float, radio: Float)
}
