/*
 * An image holder that shows a loading animation while Glide fetches a URL, and a retry icon when
 * the fetch fails. setImageUrl builds the request and installs a listener. On failure the listener
 * either schedules another setImageUrl call while retryCount is above zero, or swaps the animation
 * for the retry icon. Tapping that icon calls setImageUrl again. On success the indicators are
 * hidden, the view can be resized to a fixed height, and LoadSuccessListener gets the image's
 * intrinsic size.
 */
package com.velvovio.ui.tpv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvovio.ui.interf.OnImageLoader;
import com.bridalix.arch.utils.DisplayUtils;
import com.velvovio.ui.util.GlideRoundTransform;
import com.bridalix.arch.utils.LoggerUtil;

public class RetryImageView extends RelativeLayout implements View.OnClickListener, OnImageLoader {
    public ImageView imageView;
    public ImageView loadingView;
    public ImageView retryView;
    public AnimationDrawable loadingAnimation;
    public String imageUrl;
    public boolean loadingEnabled = true;
    public LoadSuccessListener loadSuccessListener;
    public int maxHeight = 0;
    public boolean circleCrop;
    public int roundRadius;
    public int loadingPlaceholder = -1;
    public int errorPlaceholder = -1;
    /** Loads left to try again on their own after a failure, before the retry icon shows. */
    public int retryCount;
    public OnImageLoader imageLoader;

    /**
     * Child views are inflated and styled only when attrs is non-null; with null attrs, imageView,
     * loadingView, retryView and loadingAnimation stay null.
     */
    public RetryImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            LayoutInflater.from(context).inflate(R.layout.tsv_retry_loading_image_layout, this, true);
            imageView = findViewById(R.id.imageview);
            loadingView = findViewById(R.id.image_loading);
            retryView = findViewById(R.id.image_retry);
            // The loading view's background in the inflated layout must be an AnimationDrawable,
            // or this cast throws.
            loadingAnimation = (AnimationDrawable) loadingView.getBackground();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RetryImageView);
            // When the attribute is absent, the loading icon defaults to 15dp and the retry icon
            // to 20dp, converted to pixels.
            float loadingSize = typedArray.getDimension(R.styleable.RetryImageView_loadingSize, DisplayUtils.dp2px(context, 15.0F));
            Drawable loadingDrawable = typedArray.getDrawable(R.styleable.RetryImageView_loadingDrawable);
            float retrySize = typedArray.getDimension(R.styleable.RetryImageView_retrySize, DisplayUtils.dp2px(context, 20.0F));
            Drawable retryDrawable = typedArray.getDrawable(R.styleable.RetryImageView_retryDrawable);
            // A null drawable keeps the icon from the layout, and the size setters ignore values
            // of zero or less.
            setLoadingDrawable(loadingDrawable);
            setRetryDrawable(retryDrawable);
            setLoadingIconSize(loadingSize);
            setRetryIconSize(retrySize);
            retryView.setOnClickListener(this);
            // The TypedArray is recycled only after every attribute has been read.
            typedArray.recycle();
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        try {
            // With loadingEnabled false, neither this block nor the listener touches the
            // indicators or the animation.
            if (loadingEnabled) {
                loadingAnimation.start();
                loadingView.setVisibility(VISIBLE);
                retryView.setVisibility(GONE);
            }
            RequestOptions options = new RequestOptions();
            // Placeholder ids must be positive to be used; the default of -1 falls back to the
            // shared background shape.
            options.placeholder(loadingPlaceholder > 0 ? loadingPlaceholder : R.drawable.shape_retry_loading_bg);
            options.error(errorPlaceholder > 0 ? errorPlaceholder : R.drawable.shape_retry_loading_bg);
            // circleCrop takes precedence, and roundRadius is read in dp and converted to pixels
            // only when circleCrop is false.
            if (circleCrop) {
                options.circleCrop();
            } else if (roundRadius > 0) {
                GlideRoundTransform glideRoundTransform = new GlideRoundTransform(DisplayUtils.dp2px(getContext(), roundRadius));
                options.apply(new RequestOptions()
                        .transform(glideRoundTransform));
            }
            RequestBuilder<Drawable> builder = Glide
                    .with(getContext())
                    .load(imageUrl);
            builder.apply(options);
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Each failure uses up one retry and posts a fresh load to the view's queue.
                    // Returning true keeps Glide from applying the error drawable. With retryCount
                    // 2 the URL is fetched up to three times before the retry icon appears. The
                    // posted call reads the current imageUrl field.
                    if (retryCount > 0) {
                        retryCount--;
                        post(() -> setImageUrl(RetryImageView.this.imageUrl));
                        return true;
                    }
                    if (loadingEnabled) {
                        loadingView.setVisibility(GONE);
                        retryView.setVisibility(VISIBLE);
                        loadingAnimation.stop();
                    }
                    // Returning false lets Glide put the error placeholder into imageView.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return showImage(resource);
                }

                private boolean showImage(Drawable resource) {
                    if (loadingEnabled) {
                        retryView.setVisibility(GONE);
                        loadingView.setVisibility(GONE);
                        loadingAnimation.stop();
                    }
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    // Resizing happens only when maxHeight is positive, and maxHeight is treated
                    // as dp.
                    if (maxHeight > 0) {
                        // fixed height, width follows the image's aspect ratio
                        ViewGroup.LayoutParams lp = getLayoutParams();
                        int finalHeight = DisplayUtils.dp2px(getContext(), maxHeight);
                        lp.height = finalHeight;
                        // Width keeps the image's aspect ratio. For example, with maxHeight 100
                        // and a density of 2, finalHeight is 200px, so a 400x300 image gets width
                        // 400*200/300 = 266 after truncation.
                        lp.width = (int) (width * finalHeight * 1.0f / height * 1.0f);
                        setLayoutParams(lp);
                    }
                    if (loadSuccessListener != null) {
                        // isSuccess is always true on this path; the listener is never called on
                        // failure.
                        loadSuccessListener.onLoadSuccess(true, width, height, RetryImageView.this.imageUrl);
                    }
                    // Returning false lets Glide set the drawable into imageView itself.
                    return false;
                }
            });
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtil.Companion companion = LoggerUtil.Companion;
            String message = e.getMessage();
            companion.d("RetryImageView", "图片加载异常" + message);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_retry) {
            // The retry reloads the last URL stored by setImageUrl; retryCount is not restored, so
            // a spent count gives no automatic retries.
            setImageUrl(imageUrl);
        }
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        if (loadingDrawable != null) {
            loadingView.setImageDrawable(loadingDrawable);
        }
    }

    public void setLoadingIconSize(float loadingIconSize) {
        if (loadingIconSize > 0) {
            ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
            // Width and height are both set to the same value, with the float truncated to int
            // pixels.
            layoutParams.height = layoutParams.width = (int) loadingIconSize;
            loadingView.setLayoutParams(layoutParams);
        }
    }

    public void setRetryDrawable(Drawable retryDrawable) {
        if (retryDrawable != null) {
            retryView.setImageDrawable(retryDrawable);
        }
    }

    public void setRetryIconSize(float retryIconSize) {
        if (retryIconSize > 0) {
            ViewGroup.LayoutParams layoutParams = retryView.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) retryIconSize;
            retryView.setLayoutParams(layoutParams);
        }
    }

    public interface LoadSuccessListener {
        /**
         * path is the view's imageUrl at callback time, which may differ from the loaded URL if
         * setImageUrl was called again meanwhile.
         */
        void onLoadSuccess(boolean isSuccess, int intrinsicWidth, int intrinsicHeight, String path);
    }
}
