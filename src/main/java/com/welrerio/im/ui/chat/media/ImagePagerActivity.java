/*
 * Shows one image full screen: startImagePagerActivity puts the url into the intent extra, and
 * onCreate builds a single ImageView, fits the image inside it and has Glide load that extra into
 * it; a tap anywhere finishes the activity.
 */
package com.welrerio.im.ui.chat.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one chat image (a remote url or a file:// path) full screen; a tap closes it.
 */
public class ImagePagerActivity extends Activity {

    public static final String EXTRA_IMAGE_URL = "image_url";

    public static void startImagePagerActivity(Context context, String url) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_URL)).into(imageView);
    }
}
