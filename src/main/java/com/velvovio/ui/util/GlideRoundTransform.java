/*
 * Rounds bitmap corners through Glide's TransformationUtils. Equality, hash code and disk cache
 * key all depend on the radius alone, so Glide can reuse results made with the same radius.
 */
package com.velvovio.ui.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image by a radius in pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.velvovio.ui.util.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius count as equal, which lets Glide match their cached
        // results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the class id followed by the radius as text; for example, radius 8
        // appends "8" to the id.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
