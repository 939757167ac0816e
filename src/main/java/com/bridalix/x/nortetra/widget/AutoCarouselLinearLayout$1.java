package com.bridalix.x.nortetra.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AutoCarouselLinearLayout$1 extends AnimatorListenerAdapter {
    public AutoCarouselLinearLayout layout;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Offset is cleared before reordering so the children sit at rest.
        layout.setTranslationY(0.0F);
        View oldView = layout.getChildAt(0);
        layout.removeView(oldView);
        // Reinserted at index 1, behind the child now at the front.
        layout.addView(oldView, 0 + 1);
    }
}
