/*
 * Adapts Matisse's image-engine callbacks to MXImageLoader. Both thumbnail methods load a bitmap
 * with center-crop into a resizeX-by-resizeX square behind the given placeholder. Full images use
 * fit-center at resizeX by resizeY with priority 2. GIF full-size loading is left empty.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.zhihu.matisse.engine.ImageEngine;

public class Glide480Engine implements ImageEngine {

    /**
     * The body is empty, so nothing is loaded into the view for a full-size GIF.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    }

    @Override
    public void loadGifThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // The scale type is set before the load so the placeholder and the result are both cropped
        // to fill the square.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MXImageLoader
                .getInstance()
                .with(context)
                .asBitmap()
                .load(uri)
                .setSize(resizeX, resizeX)
                .placeholder2(placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        MXImageLoader
                .getInstance()
                .with(context)
                .load(uri)
                .setSize(resizeX, resizeY)
                .setPriority(2)
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MXImageLoader
                .getInstance()
                .with(context)
                .asBitmap()
                .load(uri)
                .setSize(resizeX, resizeX)
                .placeholder2(placeholder)
                .into(imageView);
    }
}
