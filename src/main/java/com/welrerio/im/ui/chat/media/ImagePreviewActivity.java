/*
 * Pages through a list of image paths in a ViewPager and lets the user confirm them.
 * startImagePreviewActivity passes the paths, start position and ImageSize as extras and starts
 * for result with request 1001. onCreate builds the pager over the paths plus a send button at the
 * bottom end. The button sets RESULT_OK and finishes, so the caller learns of the confirmation in
 * onActivityResult; leaving any other way returns the default RESULT_CANCELED.
 */
package com.welrerio.im.ui.chat.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welrerio.im.ui.R;

import java.util.ArrayList;

/**
 * Previews the photos picked in PhotoActivity, one page each, from the given position; "send"
 * answers RESULT_OK to PhotoActivity's request 1001, which then sends the selection.
 */
public class ImagePreviewActivity extends Activity {

    public static final int REQUEST_PREVIEW = 1001;
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_IMAGE_SIZE = "image_size";

    public static void startImagePreviewActivity(Activity activity, ArrayList<String> paths, int position, ImageSize imageSize) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        // ImageSize is Serializable, so it travels as a serializable extra; onCreate here never
        // reads it back.
        intent.putExtra(EXTRA_IMAGE_SIZE, imageSize);
        activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing paths extra gives an empty pager rather than a crash.
                return paths == null ? 0 : paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem,
                // so an identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(imageView).load(paths.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed from the container; if one is needed again,
                // instantiateItem builds a new view and Glide loads it again.
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set, so the pager can bound the position by the paths count;
        // a missing extra opens page 0.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        root.addView(pager);
        TextView send = new TextView(this);
        send.setText(R.string.photo_activity_send_image2);
        // 12 dp in pixels; for example, at density 2.0 pad is 24 px, giving 48 px of sideways
        // padding and 24 px above and below.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        send.setPadding(2 * pad, pad, 2 * pad, pad);
        send.setBackgroundColor(0xFF1AAD19);
        send.setTextColor(Color.WHITE);
        send.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        root.addView(send, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }
}
