/*
 * An abstract image view for frame-based status icons: subclasses supply frame drawables, a frame
 * duration and a preview drawable, and hiding the view swaps in the preview.
 */
package com.bridalix.live.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

public abstract class LiveAnimationDrawableView extends AppCompatImageView {

    protected LiveAnimationDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // when not visible, fall back to the static preview frame
        if (visibility != VISIBLE) {
            setImageResource(getPreviewResource());
        }
    }

    /**
     * Subclasses return frames in play order; this base class itself reads only the preview
     * resource.
     */
    public abstract List<Integer> getAnimationFrameResourceList();

    public abstract int getFrameDuration();

    @DrawableRes
    public abstract int getPreviewResource();

    public void setPlayStatus(boolean ready) {
    }
}
