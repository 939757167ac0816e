/*
 * Base view that plays a frame-by-frame animation from frames the subclass supplies, and shows a
 * still preview image while idle. The constructor fills one AnimationDrawable and sets the
 * preview. playAnimation swaps the animation in and starts it, while setPlayStatus(false) or a
 * hidden visibility stops it and restores the preview. The playing flag remembers a requested
 * playback, so becoming visible again resumes it.
 */
package com.bridalix.x.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * @desc 动画顿播图
 */
public abstract class AnimationDrawableView extends AppCompatImageView {
    public boolean playing;
    public AnimationDrawable animationDrawable = new AnimationDrawable();

    public AnimationDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These abstract methods run inside this constructor, before subclass fields are
        // initialized, so implementations must not depend on those fields.
        for (Integer resId : getAnimationFrameResourceList()) {
            animationDrawable.addFrame(ContextCompat.getDrawable(getContext(), resId), getFrameDuration());
        }
        setImageResource(getPreviewResource());
    }

    /**
     * 获取动画帧图片资源列表
     */
    public abstract List<Integer> getAnimationFrameResourceList();

    /**
     * 获取动画帧时长
     */
    public abstract int getFrameDuration();

    /**
     * 获取预览图片资源
     */
    @DrawableRes
    public abstract int getPreviewResource();

    public void setPlayStatus(boolean playStatus) {
        if (playStatus) {
            playAnimation();
        } else {
            // A running animation is stopped; the playing flag is cleared either way, so a view
            // hidden while playing does not start again when it becomes visible.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
                setImageResource(getPreviewResource());
            }
            playing = false;
        }
    }

    public void playAnimation() {
        // Guarded so that repeated calls leave a running animation, and the flag, untouched.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            setImageDrawable(animationDrawable);
            animationDrawable.start();
            playing = true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (playing) {
                playAnimation();
            }
        } else {
            // Hiding stops the animation but leaves playing set, which is what lets the VISIBLE
            // branch restart it.
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            setImageResource(getPreviewResource());
        }
    }
}
