/*
 * Adapts Glide's RequestListener callbacks to IMXRequestListener, forwarding either the failure
 * exception or the loaded resource and returning that listener's answer to Glide.
 */
package com.bridalix.arch.imageloader.glide

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bridalix.arch.imageloader.protocol.IMXRequestListener

class MXGlideRequestListener : RequestListener<Any?> {

    // Never assigned, so both callbacks below fail its null check.
    private val listener: IMXRequestListener<Any?>? = null

    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Any?>, isFirstResource: Boolean): Boolean {
        // In Glide, returning true means the event was handled, and the target is then not
        // notified.
        return listener!!.onLoadFailed(e)
    }

    override fun onResourceReady(resource: Any?, model: Any, target: Target<Any?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return listener!!.onResourceReady(resource)
    }

}
