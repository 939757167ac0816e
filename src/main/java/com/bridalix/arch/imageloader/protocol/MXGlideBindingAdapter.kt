/*
 * Data-binding adapter that loads an image into an ImageView from layout attributes, any subset of
 * which may be set because requireAll is false. It gets a view-scoped request manager from the
 * MXImageLoader singleton and starts a URL load. It then applies at most one corner shape, sets
 * placeholder and error drawables, asks for a bitmap and targets the view.
 */
package com.bridalix.arch.imageloader.protocol

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter

object MXGlideBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        value = [
            "imageUrl",
            "imagePlaceHolder",
            "imageError",
            "imageCircle",
            "imageRadius",
            "imageTopLeftRadius",
            "imageBottomLeftRadius",
            "imageTopRightRadius",
            "imageBottomRightRadius",
            "imageFormat",
            "imageWidth"], requireAll = false
    )
    fun loadImage(
        imageView: ImageView,
        imageUrl: String?,
        imagePlaceHolder: Drawable?,
        imageError: Drawable?,
        imageCircle: Boolean?,
        imageRadius: Float?,
        imageTopLeftRadius: Float?,
        imageBottomLeftRadius: Float?,
        imageTopRightRadius: Float?,
        imageBottomRightRadius: Float?,
        imageFormat: String?,
        imageWidth: Int?
    ) {

        val context: Context = imageView.context ?: return
        // Skips views whose Activity is finishing or destroyed, so no request starts for a page
        // that is going away; contexts that are not an Activity always proceed.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return
            }
        }

        val builder = MXImageLoader.getInstance().getRequestManagerForView(imageView)
            .loadUrl(imageUrl)

        // Precedence: a circle wins, then a uniform radius, then the individual corner radii.
        // Unset corners are passed on as null.
        if (imageCircle == true) {
            builder.circleCrop2()
        } else if (imageRadius != null) {
            builder.roundedCorners(imageRadius, imageRadius, imageRadius, imageRadius)
        } else if (imageTopLeftRadius != null || imageTopRightRadius != null ||
            imageBottomLeftRadius != null || imageBottomRightRadius != null) {
            builder.roundedCorners(imageTopLeftRadius, imageBottomLeftRadius, imageTopRightRadius, imageBottomRightRadius)
        }

        // placeholder2 and error2 receive null when their attribute is absent. into comes last so
        // that every option is set before the view is targeted.
        builder
            .placeholder2(imagePlaceHolder)
            .error2(imageError)
            .asBitmap()
            .into(imageView)
    }

}
