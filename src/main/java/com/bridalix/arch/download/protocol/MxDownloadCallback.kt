/*
 * Receives download events. Every method has an empty default body, so an implementer overrides
 * only the events it needs.
 */
package com.bridalix.arch.download.protocol

interface MxDownloadCallback {
    fun onProgress(filePath: String, currentBytes: Int, totalBytes: Int) {}

    fun onDownloadComplete(filePath: String, currentBytes: Int, totalBytes: Int) {}

    fun onDownloadStart(filePath: String, currentBytes: Int, totalBytes: Int) {}

    fun onMultipleComplete(filePath: List<String>) {}

    fun onError(filePath: String, e: Throwable) : Unit {}

    fun onCancel() {}
}
