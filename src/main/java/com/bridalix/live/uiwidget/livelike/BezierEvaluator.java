/*
 * A TypeEvaluator over PointF values: evaluate casts both endpoints to PointF, so an animator
 * using it must supply PointF start and end values or the cast throws ClassCastException.
 */
package com.bridalix.live.uiwidget.livelike;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        new PointF();
        float startX = startPoint.x;
        throw null;
    }
}
