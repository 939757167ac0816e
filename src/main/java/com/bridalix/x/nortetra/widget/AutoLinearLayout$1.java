package com.bridalix.x.nortetra.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AutoLinearLayout$1 extends AnimatorListenerAdapter {
    public final AutoLinearLayout layout;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.layout.setTranslationY(0.0F);
        View oldView = this.layout.getChildAt(0);
        this.layout.removeView(oldView);
        // Advance before binding, wrapping to 0 so the index stays inside data.
        ++this.layout.currentIndex;
        if (this.layout.currentIndex >= this.layout.data.size()) {
            this.layout.currentIndex = 0;
        }

        AutoScrollView view = (AutoScrollView) oldView;
        view.setData(this.layout.data.get(this.layout.currentIndex));
        // views.size() - 1 is the end of the child list after the removal above.
        this.layout.addView(oldView, this.layout.views.size() - 1);
    }

    public AutoLinearLayout$1(AutoLinearLayout layout) {
        this.layout = layout;
    }
}
