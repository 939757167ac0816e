/*
 * Draws the image clipped to a rounded rectangle whose corner radius, in pixels, comes from the
 * corRadius attribute. draw turns the current drawable into a bitmap and scales it with a shader
 * so it covers the whole view. It then paints one anti-aliased rounded rectangle instead of the
 * normal drawing. Edit mode, and drawables that give no usable bitmap, fall back to the standard
 * draw.
 */
package com.bridalix.x.nortetra.widget.roundiv;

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

import com.bridalix.x.nortetra.R;

/**
 *  圆角Imageview
 */
public class RoundCornerImageView extends AppCompatImageView {
    public float cornerRadius = 0;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundCornerImageView_corRadius, 0);
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isInEditMode()) {
            super.draw(canvas);
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        Bitmap bitmap = null;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables that are not bitmaps are drawn into a bitmap at their intrinsic size,
                // at least 2 pixels per side, because a drawable such as a color reports -1.
                int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
                int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);
                try {
                    Bitmap drawnBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(drawnBitmap);
                    drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
                    drawable.draw(bitmapCanvas);
                    bitmap = drawnBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if ((bitmap == null) || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            super.draw(canvas);
            return;
        }

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio makes the bitmap cover both dimensions, anchored top-left with no
        // centering. For a 200x100 view over a 100x100 bitmap, scale is max(2.0, 1.0) = 2, so only
        // the top 200x100 of the 200x200 image shows.
        float scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        // Only this shape is painted: super.draw is skipped on this path, so the view's background
        // and other standard drawing do not appear.
        canvas.drawRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, paint);
    }
}
