/*
 * A Glide transformation that center-crops a bitmap to the requested size and then clips it to a
 * rectangle where each of the four corners has its own radius, with a missing radius treated as 0.
 * Its cache key, equality and hash all come from the four radii, so Glide reuses cached results
 * only when the corner settings match.
 */
package com.bridalix.arch.imageloader.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.security.MessageDigest

class MXGlideRoundedCorners(
    var topLeftRadius: Float?,
    var bottomLeftRadius: Float?,
    var topRightRadius: Float?,
    var bottomRightRadius: Float?
): CenterCrop() {

  val cacheKey: String = StringBuilder("com.bridalix.arch.imageloader.glide.MXGlideRoundedCorners(").append(topLeftRadius ?: 0)
            .append(',')
            .append(bottomLeftRadius ?: 0)
            .append(',')
            .append(topRightRadius ?: 0)
            .append(bottomRightRadius ?: 0).append(')')
            .toString()

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    val bitmap0 = super.transform(pool, toTransform, outWidth, outHeight)
    if (bitmap0 == null) {
      return bitmap0!!
    }
    val width = bitmap0.width
    val height = bitmap0.height
    // Glide's pool returns a bitmap cleared to transparent, so anything outside the rounded path
    // stays see-through.
    val bitmap1 = pool.get(bitmap0.width, bitmap0.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap1)
    val paint = Paint()
    // 将源图片绘制到这个圆角矩形上
    paint.shader = BitmapShader(bitmap0, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    paint.isAntiAlias = true
    val path = Path()
    // addRoundRect takes an x and a y radius for each corner, in clockwise order starting at
    // top-left. For example, topLeftRadius 10 with the rest null gives 10,10,0,0,0,0,0,0.
    val radii = floatArrayOf(topLeftRadius ?: 0.toFloat(), topLeftRadius ?: 0.toFloat(), topRightRadius ?: 0.toFloat(), topRightRadius ?: 0.toFloat(), bottomRightRadius ?: 0.toFloat(), bottomRightRadius ?: 0.toFloat(), bottomLeftRadius ?: 0.toFloat(), bottomLeftRadius ?: 0.toFloat())
    path.addRoundRect(RectF(0.toFloat(), 0.toFloat(), width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
    canvas.drawPath(path, paint)
    return bitmap1!!
  }

  override fun equals(other: Any?): Boolean {
    if (other is MXGlideRoundedCorners) {
      return other.topLeftRadius == topLeftRadius &&
              other.bottomLeftRadius == bottomLeftRadius &&
              other.topRightRadius == topRightRadius &&
              other.bottomRightRadius == bottomRightRadius
    }
    return false
  }

  override fun hashCode(): Int {
    return cacheKey.hashCode()
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // Writing the key into the digest keeps disk-cached results for different radii apart.
    messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
  }

}
