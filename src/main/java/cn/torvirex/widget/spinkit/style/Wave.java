/*
 * Lays out and animates five rectangle sprites in a row. l() creates five WaveItem sprites with o
 * values stepped by 100, onBoundsChange places them side by side across the bounds, and each
 * WaveItem's d() returns a ValueAnimator built from one keyframe set.
 */
package cn.torvirex.widget.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

import cn.torvirex.widget.spinkit.animation.SpriteAnimatorBuilder;
import cn.torvirex.widget.spinkit.sprite.RectSprite;
import cn.torvirex.widget.spinkit.sprite.Sprite;
import cn.torvirex.widget.spinkit.sprite.SpriteContainer;

public class Wave extends SpriteContainer {

    @Override
    public Sprite[] l() {
        WaveItem[] rectSprites = new WaveItem[5];
        for (int waveIndex = 0; waveIndex < 5; waveIndex++) {
            rectSprites[waveIndex] = new WaveItem();
            if (Build.VERSION.SDK_INT >= 23) {
                // With waveIndex 0 to 4 this gives 600 through 1000 on SDK 23 and above, and -1200
                // through -800 below it.
                rectSprites[waveIndex].o = 600 + waveIndex * 100;
            } else {
                rectSprites[waveIndex].o = -1200 + waveIndex * 100;
            }
        }
        return rectSprites;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        bounds = a(bounds);
        int lineWidth = bounds.width() / this.j();
        // Integer division runs left to right: a width of 100 gives 100/5 = 20, times 3 = 60,
        // divided by 5 = 12.
        int waveWidth = bounds.width() / 5 * 3 / 5;
        for (int i = 0; i < j(); i++) {
            Sprite sprite = i(i);
            int left = (lineWidth * i) + bounds.left;
            int right = left + (lineWidth / 5) + waveWidth;
            int top = bounds.top;
            int bottom = bounds.bottom;
            // Each sprite starts lineWidth/5 into its column and is waveWidth wide; for width 100
            // and lineWidth 20, sprite 0 spans left+4 to left+16 and sprite 1 spans left+24 to
            // left+36.
            sprite.f(left + (lineWidth / 5), top, right, bottom);
        }
    }

    public class WaveItem extends RectSprite {

        public WaveItem() {
            super.l = 0.4f;
        }

        @Override
        public ValueAnimator d() {
            float[] fractions = new float[]{0f, 0.2f, 0.4f, 1f};

            SpriteAnimatorBuilder builder = new SpriteAnimatorBuilder(this);
            // Sprite.g goes from 0.4 up to 1 by fraction 0.2, back to 0.4 by 0.4, and holds there
            // until 1.
            builder.d(fractions,
                    Sprite.g,
                    new Float[]{0.4f, 1f, 0.4f, 0.4f});
            builder.c = 1200L;
            builder.b(fractions);
            ValueAnimator scaleYAnim = builder.a();
            return scaleYAnim;
        }

    }
}
