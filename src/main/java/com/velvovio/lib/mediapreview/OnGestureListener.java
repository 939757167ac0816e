/*
 * Callback for drag, fling and scale gestures with their deltas, velocities or focus point.
 */
package com.velvovio.lib.mediapreview;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
