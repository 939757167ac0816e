/*
 * Receives a result code and data once AbsProvider.onActivityResult matches its request code.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Intent

interface OnActivityResultCallback {
    fun onResult(resultCode: Int, data: Intent?)
}
