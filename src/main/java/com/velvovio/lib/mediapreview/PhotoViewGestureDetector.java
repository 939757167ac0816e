/*
 * Builds a ScaleGestureDetector from the system touch configuration and passes each finite scale
 * factor, with its focus point, to gestureListener. It also keeps public fields for tracking a
 * drag (last touch position, active pointer id and index, velocity tracker, dragging flag), which
 * this class only gives starting values. getActiveX and getActiveY read the coordinate of the
 * tracked pointer index, and fall back to the first pointer when that read fails.
 */
package com.velvovio.lib.mediapreview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class PhotoViewGestureDetector {

    /**
     * Marks that no pointer is tracked; activePointerId starts with this value.
     */
    private static final int INVALID_POINTER_ID = -1;

    public final ScaleGestureDetector scaleDetector;

    public OnGestureListener gestureListener;

    public VelocityTracker velocityTracker;
    public boolean isDragging;

    public float lastTouchX;
    public float lastTouchY;
    /**
     * Both values come from ViewConfiguration already scaled to the display density: the slop in
     * pixels and the fling velocity in pixels per second.
     */
    public final float touchSlop;
    public final float minimumFlingVelocity;
    public int activePointerId = INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public PhotoViewGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // A NaN or infinite factor is never forwarded; returning false reports the event
                // as not handled, so the detector keeps accumulating the change.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;


                PhotoViewGestureDetector.this.gestureListener.onScale(scaleFactor,
                        detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale calls for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        };
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);

    }

    /**
     * getX(index) throws when the index is not valid for this event, for example after pointers
     * change; the catch falls back to the first pointer's position.
     */
    public float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    /**
     * True while the scale detector reports a gesture in progress.
     */
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }
}
