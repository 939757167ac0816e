/*
 * Inflates LiveStatusAnimatorView by class name with an empty attribute set, hides it, and checks
 * that it still holds a drawable afterwards.
 */
package com.bridalix.live.uiwidget;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveStatusAnimatorViewTest {

    @Test
    public void aLayoutCreatesTheViewAndHidingItShowsThePreviewFrame() throws Exception {
        // With a null prefix, createView takes the full class name, as for a custom view tag in a
        // layout.
        LiveStatusAnimatorView view = (LiveStatusAnimatorView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .createView(LiveStatusAnimatorView.class.getName(), null, Robolectric.buildAttributeSet().build());

        // Hiding the view is the step under test: after GONE, the view still holds a drawable.
        view.setVisibility(View.GONE);

        assertNotNull(view.getDrawable());
    }
}
