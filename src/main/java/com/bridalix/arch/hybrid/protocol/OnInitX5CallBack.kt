/*
 * Reports an integer progress and a boolean finish result for initialisation.
 */
package com.bridalix.arch.hybrid.protocol

interface OnInitX5CallBack {
    fun onInitFinished(result: Boolean)

    fun onProgress(progress: Int)
}
