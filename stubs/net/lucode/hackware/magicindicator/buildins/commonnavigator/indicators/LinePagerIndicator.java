// Stand-in for MagicIndicator (unserved, JitPack only): a rounded line at the bottom, under the
// selected one of equally wide tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    /**
     * The interpolators are stored but never read in this stub, while MagicIndicator uses them to
     * ease the line's ends as the pager scrolls.
     */
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;
    private List<Integer> colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int position;
    private int count;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageSelected(int position, int totalCount) {
        this.position = position;
        this.count = totalCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) return;
        // Each tab is taken as an equal share of the width, and MODE_WRAP_CONTENT draws like
        // MODE_MATCH_EDGE, unlike MagicIndicator, which measures the title views.
        float tab = (float) getWidth() / count;
        float width = mode == MODE_EXACTLY ? lineWidth : tab;
        float center = tab * position + tab / 2;
        line.set(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight());
        // Only the first colour is used here, while MagicIndicator picks colours by page position.
        paint.setColor(colors == null || colors.isEmpty() ? 0xFF000000 : colors.get(0));
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
