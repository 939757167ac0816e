// Stand-in for SimpleRatingBar's BaseRatingBar (JitPack, unserved): a star rating view that keeps its rating in whole or stepped stars.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private float rating;
    private float minimumStars;
    private float stepSize = 1f;
    private boolean indicator;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        super(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // No upper bound: this stub has no star count, so any rating above it is kept, where the
        // library caps it at its number of stars.
        float r = Math.max(rating, minimumStars);
        if (stepSize > 0f) {
            r = Math.round(r / stepSize) * stepSize;
        }
        this.rating = r;
        if (listener != null) {
            listener.onRatingChange(this, r, false);
        }
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = minimumStars;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public void setIsIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
