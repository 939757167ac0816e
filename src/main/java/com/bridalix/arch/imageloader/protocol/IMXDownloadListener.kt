/*
 * Callbacks that report a builder's loaded resource of type R, or a failed load.
 */
package com.bridalix.arch.imageloader.protocol

interface IMXDownloadListener<R> {

    fun onResourceReady(resource: R)

    fun onLoadFailed()

}
