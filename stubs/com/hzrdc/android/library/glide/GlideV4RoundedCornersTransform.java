// Stand-in for the private Glide helper library's rounded-corner transformation (unserved): rounds all corners by a radius in dp.
package com.hzrdc.android.library.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class GlideV4RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.hzrdc.android.library.glide.GlideV4RoundedCornersTransform";

    private final int radiusPx;
    private final CornerType cornerType;

    public GlideV4RoundedCornersTransform(Context context, float radiusDp, CornerType cornerType) {
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideV4RoundedCornersTransform
                && ((GlideV4RoundedCornersTransform) o).radiusPx == radiusPx
                && ((GlideV4RoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx * 7 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx + cornerType).getBytes(StandardCharsets.UTF_8));
    }

    public enum CornerType {
        ALL
    }
}
