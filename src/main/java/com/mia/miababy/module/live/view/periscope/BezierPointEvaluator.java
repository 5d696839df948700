/*
 * Computes points on a cubic Bezier curve for a ValueAnimator of PointF values. The animator's
 * start and end values are the endpoints, and the two points given at construction are fixed
 * control points; each call returns a new PointF.
 */
package com.mia.miababy.module.live.view.periscope;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public final class BezierPointEvaluator implements TypeEvaluator {
    private PointF controlPoint1, controlPoint2;

    public BezierPointEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public final Object evaluate(float t, Object startValue, Object endValue) {
        PointF startPointF = (PointF) startValue;
        PointF endPointF = (PointF) endValue;
        float oneMinusT = 1.0f - t;
        PointF pointF = new PointF();
        // Cubic Bernstein weights (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3 give the start point at
        // t=0 and the end point at t=1; at t=0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
        pointF.x = oneMinusT * oneMinusT * oneMinusT * startPointF.x + 3 * oneMinusT * oneMinusT * t * controlPoint1.x + 3 * oneMinusT * t * t *
                controlPoint2.x + t * t * t * endPointF.x;
        pointF.y = oneMinusT * oneMinusT * oneMinusT * startPointF.y + 3 * oneMinusT * oneMinusT * t * controlPoint1.y + 3 * oneMinusT * t * t *
                controlPoint2.y + t * t * t * endPointF.y;
        return pointF;
    }
}
