/*
 * Checks that LiveAnimatorView keeps a stop request made while hidden. After the view plays, is
 * hidden, is stopped and is shown again, neither its playing flag nor its frame animation may be
 * running.
 */
package com.bridalix.x.widget;

import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live-status frame animation starts and stops as its owner asks. */
@RunWith(RobolectricTestRunner.class)
public class AnimationDrawableViewTest {

    @Test
    public void playbackTurnedOffWhileHiddenStaysOffWhenShownAgain() {
        LiveAnimatorView view = new LiveAnimatorView(RuntimeEnvironment.getApplication(), null);
        view.setPlayStatus(true);
        view.setVisibility(View.GONE);
        view.setPlayStatus(false);

        // Becoming visible again must not restart playback that was switched off during the hidden
        // phase.
        view.setVisibility(View.VISIBLE);

        assertFalse(view.playing);
        assertFalse(view.animationDrawable.isRunning());
    }
}
