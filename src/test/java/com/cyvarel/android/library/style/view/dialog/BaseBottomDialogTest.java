/*
 * Checks that both bottom dialog base classes, created through empty anonymous subclasses, build
 * their dialog on the context passed to the constructor.
 */
package com.cyvarel.android.library.style.view.dialog;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContextWrapper;

import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBottomDialogTest {

    @Test
    public void aBottomDialogIsCreatedOnTheContextItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();

        BaseBottomDialog<ViewDataBinding> dialog = new BaseBottomDialog<ViewDataBinding>(app) {
        };

        // getContext returns a wrapper around the given context, so the base context is unwrapped
        // and compared by identity with the application.
        assertSame(app, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void aBottomSheetDialogIsCreatedOnTheContextItIsGiven() {
        Application app = RuntimeEnvironment.getApplication();

        BaseBottomSheetDialog<ViewDataBinding> dialog = new BaseBottomSheetDialog<ViewDataBinding>(app) {
        };

        // Same identity check for the sheet variant: its unwrapped base context must be the very
        // application object passed in.
        assertSame(app, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }
}
