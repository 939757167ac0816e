/*
 * Wraps one Glide RequestManager and starts each request by building a fresh MXGlideRequestBuilder
 * from Glide's asDrawable or asBitmap, carrying the same crop helper. The load methods then set
 * the model on that new builder, so every call returns an independent chain.
 */
package com.bridalix.arch.imageloader.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bumptech.glide.RequestManager
import com.bridalix.arch.imageloader.protocol.IMXCrop
import com.bridalix.arch.imageloader.protocol.IMXRequestBuilder
import com.bridalix.arch.imageloader.protocol.IMXRequestManger

class MXGlideRequestManger(
    var requestManager: RequestManager,
    var corp: IMXCrop?
): IMXRequestManger {

  override fun loadUrl(url: String?): IMXRequestBuilder<Drawable> {
    val mxRequestBuilder = asDrawable()
    // The cast holds because asDrawable always builds an MXGlideRequestBuilder. The url goes to
    // Glide as given, without passing through the crop helper.
    val glideRequestBuilder = mxRequestBuilder as MXGlideRequestBuilder<Drawable>
    glideRequestBuilder.requestBuilder = glideRequestBuilder.requestBuilder.load(url)
    return glideRequestBuilder
  }

  @Suppress("UNCHECKED_CAST")
  override fun loadResource(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<Drawable> {
    val mxRequestBuilder = asDrawable()
    val glideRequestBuilder = mxRequestBuilder as MXGlideRequestBuilder <Drawable>
    glideRequestBuilder.requestBuilder = glideRequestBuilder.requestBuilder
            .load(resourceId)
    return glideRequestBuilder
  }

  override fun load(obj: Any?): IMXRequestBuilder<Drawable> {
    val mxRequestBuilder = asDrawable()
    val glideRequestBuilder = mxRequestBuilder as MXGlideRequestBuilder<Drawable>
    glideRequestBuilder.load(obj)
    return glideRequestBuilder
  }

  override fun asBitmap(): IMXRequestBuilder<Bitmap> {
    return MXGlideRequestBuilder(requestManager.asBitmap(), corp)
  }

  /**
   * Starts a drawable chain with no model set; the load methods above build on it.
   */
  fun asDrawable(): IMXRequestBuilder<Drawable> {
    return MXGlideRequestBuilder(requestManager.asDrawable(), corp)
  }

}
