/*
 * Per-owner entry point for requests: load, loadResource and loadUrl start a Drawable builder,
 * while asBitmap starts a Bitmap builder.
 */
package com.bridalix.arch.imageloader.protocol

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

interface IMXRequestManger {

    fun load(obj: Any?): IMXRequestBuilder<Drawable>

    fun loadResource(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<Drawable>

    fun asBitmap(): IMXRequestBuilder<Bitmap>

    fun loadUrl(url: String?): IMXRequestBuilder<Drawable>

}
