/*
 * Fluent image request contract whose setters return a builder so calls can chain. The source
 * comes from load, loadUrlWithSize or a manager's load call, and into(ImageView?), which returns
 * nothing, ends the chain; addDownloadListener reports a result of type T instead.
 */
package com.bridalix.arch.imageloader.protocol

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

interface IMXRequestBuilder<T> {

    fun setPriority(@MXPriority priority: Int): IMXRequestBuilder<T>

    fun load(obj: Any?): IMXRequestBuilder<T>

    fun loadUrlWithSize(url: String?, width: Int): IMXRequestBuilder<T>

    fun placeholder2(drawable: Drawable?): IMXRequestBuilder<T>

    fun placeholderResource(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<T>

    fun error2(drawable: Drawable?): IMXRequestBuilder<T>

    fun setSize(width: Int, height: Int): IMXRequestBuilder<T>

    fun dontAnimate(): IMXRequestBuilder<T>

    fun dontTransform(): IMXRequestBuilder<T>

    /**
     * MXGlideBindingAdapter ignores the builder that this method and roundedCorners return and
     * keeps its own reference, so an implementation must apply the shape to the receiver itself.
     */
    fun circleCrop2(): IMXRequestBuilder<T>

    fun roundedCorners(
        imageTopLeftRadius: Float?,
        imageBottomLeftRadius: Float?,
        imageTopRightRadius: Float?,
        imageBottomRightRadius: Float?
    ): IMXRequestBuilder<T>

    fun asBitmap(): IMXRequestBuilder<T>

    fun addDownloadListener(listener: IMXDownloadListener<T>)

    fun into(imageView: ImageView?)

}
