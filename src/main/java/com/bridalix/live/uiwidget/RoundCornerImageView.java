/*
 * Draws its drawable as a bitmap clipped to a rounded rectangle the size of the view, with the
 * corner radius read from the uw_corner_radius attribute.
 */
package com.bridalix.live.uiwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {
    public float cornerRadius = 0;
    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.UWRoundCornerImageView);
        // The radius is in pixels and defaults to 0 when the attribute is unset, which gives
        // square corners.
        cornerRadius = arr.getDimensionPixelSize(R.styleable.UWRoundCornerImageView_uw_corner_radius, 0);
        arr.recycle();
    }


    @Override
    public void draw(Canvas canvas) {
        if (isInEditMode()) {
            super.draw(canvas);
            return;
        }
        RectF bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Non-bitmap drawables are rasterized at their intrinsic size; sizes of -1 or 0,
                // as color drawables report, are clamped to at least 2 by 2 pixels.
                int w = Math.max(drawable.getIntrinsicWidth(), 2);
                int h = Math.max(drawable.getIntrinsicHeight(), 2);
                try {
                    Bitmap rendered = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(rendered);
                    drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
                    drawable.draw(c);
                    bitmap = rendered;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scaleX = getWidth() * 1.0f / bitmap.getWidth();
        float scaleY = getHeight() * 1.0f / bitmap.getHeight();
        // The larger scale makes the image cover the view, anchored at the top-left. For example,
        // a 200x100 view and a 100x100 bitmap give scales of 2 and 1, so the bitmap is drawn at
        // 200x200 and its lower half is cut off.
        float scale = Math.max(scaleX, scaleY);

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        // The normal ImageView drawing is skipped on this path, so scaleType, padding and
        // background do not apply.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
