package com.bridalix.arch.imageloader.protocol

/**
 * Both callbacks return a Boolean. Unlike IMXDownloadListener, a failure receives its exception,
 * which may be null.
 */
interface IMXRequestListener<R> {

    /**
     * Called when a load fails.
     *
     * @param e      The exception, or `null`.
     */
    fun onLoadFailed(e: Throwable?): Boolean

    /**
     * Called when a load completes successfully.
     *
     * @param resource   The loaded resource.
     */
    fun onResourceReady(resource: R): Boolean

}
