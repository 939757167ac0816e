/*
 * Turns taps on a PhotoViewAttacher's image into zoom steps and tap callbacks. A double tap cycles
 * the scale from below mid to mid, from mid up to max, and from max back to min, each time centred
 * on the tap point. A confirmed single tap inside the displayed photo rectangle is reported as
 * fractions of that rectangle. A tap outside it calls onOutsidePhotoTap and then also reaches the
 * view tap listener. All scale values and listeners are read live from the attacher.
 */
package com.velvovio.lib.mediapreview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Default implementation for handling double tap events for {@see PhotoViewAttacher}.
 * <p/>
 * Image can be scaled to <code>minimumScale</code> or <code>mediumScale</code>
 * <code>maximumScale</code>.
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    public PhotoViewAttacher attacher;

    /**
     * Default constructor
     *
     * @param photoViewAttacher PhotoViewAttacher to bind to
     */
    public DefaultOnDoubleTapListener(PhotoViewAttacher photoViewAttacher) {
        this.attacher = photoViewAttacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // With no attacher the tap is left unconsumed.
        if (attacher == null) return false;
        try {
            float scale = attacher.getScale();
            float x = event.getX();
            float y = event.getY();

            // Example with min 1, mid 2 and max 3: scale 1.5 goes to 2, scale 2.5 goes to 3, and
            // scale 3 goes back to 1.
            if (scale < attacher.midScale) {
                attacher.setScale(attacher.midScale, x, y, true);
            } else if (scale >= attacher.midScale && scale < attacher.maxScale) {
                attacher.setScale(attacher.maxScale, x, y, true);
            } else {
                attacher.setScale(attacher.minScale, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }
        // Returns true even when setScale threw, so the double tap still counts as handled.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (attacher == null) return false;
        ImageView imageView =  attacher.getImageView();
        if (attacher.photoTapListener!= null) {
            final RectF displayRect =  attacher.getDisplayRect();
            if (null != displayRect) {
                final float x = event.getX(), y = event.getY();
                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Example: with left 100 and width 400, a tap at x = 300 gives 0.5, the
                    // horizontal middle of the photo.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();
                    attacher.photoTapListener.onPhotoTap(imageView, xResult, yResult);
                    // An inside tap returns here, so the view tap listener below runs only for
                    // outside taps or when there is no photo listener or rectangle.
                    return true;
                }else {
                    attacher.photoTapListener.onOutsidePhotoTap();
                }
            }
        }
        if (attacher.viewTapListener!= null) {
            attacher.viewTapListener.onViewTap(imageView, event.getX(), event.getY());
        }
        return false;
    }


}
