/*
 * Wraps a Glide RequestBuilder behind the IMXRequestBuilder chain. Each option method applies one
 * RequestOptions setting or model, stores the builder Glide returns back into requestBuilder and
 * returns this, so calls chain on one mutable wrapper. Options and the model must be set before
 * into or addDownloadListener, because those two start the request and return nothing. Only
 * loadUrlWithSize uses the optional crop helper.
 */
package com.bridalix.arch.imageloader.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bridalix.arch.imageloader.protocol.IMXCrop
import com.bridalix.arch.imageloader.protocol.IMXDownloadListener
import com.bridalix.arch.imageloader.protocol.IMXRequestBuilder

class MXGlideRequestBuilder<T>(
    var requestBuilder: RequestBuilder<T>,
    var corp: IMXCrop?
): IMXRequestBuilder<T> {

  override fun setSize(width: Int, height: Int): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().override(width, height))
    return this
  }

  override fun loadUrlWithSize(url: String?, width: Int): IMXRequestBuilder<T> {
    // The url must not be null, or the !! throws. The model Glide loads is the crop helper's
    // rewrite of the url for this width, or null when no helper was given.
    requestBuilder = requestBuilder.load(corp?.cropUrl(url!!, width))
    return this
  }

  override fun load(obj: Any?): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.load(obj)
    return this
  }

  override fun placeholder2(drawable: Drawable?): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().placeholder(drawable))
    return this
  }

  override fun placeholderResource(@DrawableRes @RawRes resourceId: Int?): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().placeholder(resourceId!!))
    return this
  }

  override fun asBitmap(): IMXRequestBuilder<T> {
    // This leaves the resource type T unchanged and only sets DiskCacheStrategy.ALL, so both the
    // fetched source and the transformed result are cached on disk.
    requestBuilder = requestBuilder.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
    return this
  }

  override fun addDownloadListener(listener: IMXDownloadListener<T>) {
    // Starts the load into a target that has no view and passes the outcome to the listener: a
    // failure with no details, or a success with the decoded resource.
    requestBuilder.into(object : SimpleTarget<T>() {

      override fun onLoadFailed(errorDrawable: Drawable?) {
        listener.onLoadFailed()
      }

      override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        listener.onResourceReady(resource)
      }

    })
  }

  override fun dontTransform(): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().dontTransform())
    return this
  }

  override fun roundedCorners(imageTopLeftRadius: Float?, imageBottomLeftRadius: Float?, imageTopRightRadius: Float?, imageBottomRightRadius: Float?): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().transform(MXGlideRoundedCorners(imageTopLeftRadius, imageBottomLeftRadius, imageTopRightRadius, imageBottomRightRadius)))
    return this
  }

  override fun dontAnimate(): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().dontAnimate())
    return this
  }

  override fun error2(drawable: Drawable?): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().error(drawable))
    return this
  }

  override fun into(imageView: ImageView?) {
    // Starts the load into the view; a null view throws through the !!.
    requestBuilder.into(imageView!!)
  }

  override fun circleCrop2(): IMXRequestBuilder<T> {
    requestBuilder = requestBuilder.apply(RequestOptions().circleCrop())
    return this
  }

  override fun setPriority(priority: Int): IMXRequestBuilder<T> {
    // Maps 1 to 4 onto Glide priorities from most to least urgent, so 2 gives HIGH. Any other
    // value, such as 0 or 5, falls back to NORMAL.
    val glidePriority = when(priority) {
      1 -> Priority.IMMEDIATE
      2 -> Priority.HIGH
      3 -> Priority.NORMAL
      4 -> Priority.LOW
      else -> Priority.NORMAL
    }
    requestBuilder = requestBuilder.apply(RequestOptions().priority(glidePriority))
    return this
  }

}
