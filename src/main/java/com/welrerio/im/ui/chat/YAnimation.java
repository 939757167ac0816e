/*
 * Spins a view one full turn around its vertical axis over 800 ms, slowing toward the end;
 * initialize fixes the pivot and timing, and applyTransformation builds each frame's matrix.
 */
package com.welrerio.im.ui.chat;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class YAnimation extends Animation {

    public int centerX;
    public int centerY;
    public Camera camera = new Camera();

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // The angle is 360 times interpolatedTime, so at 0.5 the view is turned 180 degrees; the
        // translations around the camera matrix move the pivot to the view's centre, and
        // save/restore keep the shared camera unchanged between frames.
        Matrix matrix = t.getMatrix();
        // 开始转换
        camera.save();
        // 绕Y轴转动
        camera.rotateY(360 * interpolatedTime);
        // 从摄像机到矩阵
        camera.getMatrix(matrix);
        // 将图片移动到原地
        matrix.preTranslate(-centerX, -centerY);
        // 将图移动到 放置位置
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the view's centre. For a 200 x 100 px view, the pivot is (100, 50).
        centerX = width / 2;
        centerY = height / 2;
        // Duration and interpolator are set here, so they replace any values given before the
        // animation starts.
        setDuration(800);
        setInterpolator(new DecelerateInterpolator());
    }
}
