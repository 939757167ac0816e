/*
 * Supplies Matisse's ImageEngine by routing its load calls through the shared MXImageLoader. Each
 * method builds one request chain for the given uri and places the result into imageView.
 */
package com.bridalix.arch.media

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.zhihu.matisse.engine.ImageEngine

class MXMediaGlide480Engine : ImageEngine {

    override fun a(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
    }

    /**
     * Loads as a bitmap scaled to a resize×resize square and centre-cropped, showing the
     * placeholder meanwhile; d() runs the same chain.
     */
    override fun b(context: Context, resize: Int, placeholder: Drawable, imageView: ImageView, uri: Uri) {
        MXImageLoader.getInstance().with(context).asBitmap().load(uri)
                .resize(resize, resize)
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView)
    }

    /**
     * Unlike b() and d(), this loads without asBitmap, uses separate width and height, fits rather
     * than crops, sets priority 2 and has no placeholder.
     */
    override fun c(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        MXImageLoader.getInstance().with(context).load(uri)
                .resize(resizeX, resizeY)
                .priority(2)
                .fitCenter()
                .into(imageView)
    }

    override fun d(context: Context, resize: Int, placeholder: Drawable, imageView: ImageView, uri: Uri) {
        MXImageLoader.getInstance().with(context).asBitmap().load(uri)
                .resize(resize, resize)
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView)
    }

}
