/*
 * Checks that a LoadingView built on the application context reports that same context object,
 * compared by identity rather than equality.
 */
package com.github.galnobex.basic.ui;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingViewTest {

    @Test
    public void aLoadingViewIsCreatedOnTheContextItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();

        LoadingView view = new LoadingView(app);

        assertSame(app, view.getContext());
    }
}
