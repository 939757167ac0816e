// Stand-in for the SVGA animation view (unserved): an ImageView that keeps its animation and plays no frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    /** Whether an animation is running; none runs here, so a started one ends at once. */
    private boolean isAnimating;
    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /** Starts the animation: with no frames to draw it finishes immediately. */
    public void startAnimation() {
        isAnimating = false;
    }
}
