/*
 * Defines a one-method callback that receives a single path string.
 */
package com.velvovio.ui.interf

interface SingleImageCallBack {
    fun onImageSelected(path: String)
}
