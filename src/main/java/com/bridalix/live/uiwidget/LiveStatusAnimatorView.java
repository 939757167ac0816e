/*
 * A live-status icon that supplies eight play frames, a frame duration of 180 and its first frame
 * as the preview.
 */
package com.bridalix.live.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class LiveStatusAnimatorView extends LiveAnimationDrawableView {

    public LiveStatusAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<Integer> getAnimationFrameResourceList() {
        // A fresh list is built on every call, so callers can change it without affecting later
        // calls; the order runs from frame 1 to frame 8.
        List<Integer> animationResourceList = new ArrayList<>();
        animationResourceList.add(R.drawable.uw_live_ic_play_1);
        animationResourceList.add(R.drawable.uw_live_ic_play_2);
        animationResourceList.add(R.drawable.uw_live_ic_play_3);
        animationResourceList.add(R.drawable.uw_live_ic_play_4);
        animationResourceList.add(R.drawable.uw_live_ic_play_5);
        animationResourceList.add(R.drawable.uw_live_ic_play_6);
        animationResourceList.add(R.drawable.uw_live_ic_play_7);
        animationResourceList.add(R.drawable.uw_live_ic_play_8);
        return animationResourceList;
    }

    @Override
    public int getFrameDuration() {
        return 180;
    }

    @Override
    public int getPreviewResource() {
        // The preview is the same drawable as the first animation frame, so a hidden view shows
        // the frame that playback starts from.
        return R.drawable.uw_live_ic_play_1;
    }
}
