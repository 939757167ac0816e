package com.velvovio.lib.mediapreview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that saves the loaded image to the gallery. The load must deliver a Bitmap, because
 * onResourceReady casts the resource to Bitmap.
 */
public final class MediaUtils$1 extends SimpleTarget {
    public final Context val$context;

    /**
     * context must be an Activity, as saveImage casts it.
     */
    public MediaUtils$1(int width, int height, Context context) {
        super(width, height);
        this.val$context = context;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        MediaUtils.saveImage(this.val$context, Bitmap.class.cast(resource));
    }
}
