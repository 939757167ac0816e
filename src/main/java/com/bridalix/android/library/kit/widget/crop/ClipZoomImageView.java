/*
 * An AppCompatImageView that is its own pinch-scale listener and touch listener, keeping the
 * image's size in imageWidth and imageHeight. On each scale step, onScale multiplies those sizes
 * by getScale() to get the displayed size. It then checks only the shorter side, or the width for
 * a square image, and reads the gesture focus point when that side is within one pixel of zero.
 */
package com.bridalix.android.library.kit.widget.crop;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ClipZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener{

    public int imageWidth;

    public int imageHeight;

    /**
     * With no drawable this returns an all-zero rectangle. Otherwise the rectangle starts as the
     * image bounds (0, 0, imageWidth, imageHeight).
     */
    private RectF getMatrixRectF() {
        RectF matrixRectF = new RectF();
        if (getDrawable() != null) {
            matrixRectF.set(0, 0, imageWidth, imageHeight);
            throw null;
        }
        return matrixRectF;
    }

    public final float getScale() {
        throw null;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true tells ScaleGestureDetector to continue the gesture, so onScale and
        // onScaleEnd calls follow.
        return true;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Without a drawable there is nothing to measure, but returning true still keeps the
        // gesture alive.
        if (getDrawable() == null) {
            return true;
        }
        float currentImgWidth = imageWidth * getScale();
        float currentImgHeight = imageHeight * getScale();

        float scale = detector.getScaleFactor();
        // Example: an 800x1200 image checks its scaled width, and a 1200x800 image checks its
        // scaled height.
        if (imageWidth <= imageHeight) {
            if (currentImgWidth <= 1 && currentImgWidth >= -1) {
                float x = detector.getFocusX();
                float y = detector.getFocusY();
                throw null;
            }
        } else {
            if (currentImgHeight <= 1 && currentImgHeight >= -1) {
                float x = detector.getFocusX();
                float y = detector.getFocusY();
                throw null;
            }
        }

        // Returning true makes the detector measure the next scale factor from this event rather
        // than from the gesture start.
        return true;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        throw null;
    }

    protected ClipZoomImageView() {
        super(null);
    }
}
