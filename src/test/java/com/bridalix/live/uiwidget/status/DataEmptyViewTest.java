/*
 * Builds a DataEmptyView, sets text through its binding's txtMessage, and checks that the view
 * found by R.id.txt_message shows the same text.
 */
package com.bridalix.live.uiwidget.status;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.bridalix.live.uiwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataEmptyViewTest {

    @Test
    public void theMessageSetThroughTheBindingShowsInTheMessageView() {
        DataEmptyView view = new DataEmptyView(RuntimeEnvironment.getApplication());
        view.getEmptyBinding().txtMessage.setText("暂无商品");
        // Equal text means the binding field and the view inside DataEmptyView are one and the
        // same TextView.
        assertEquals("暂无商品", ((TextView) view.findViewById(R.id.txt_message)).getText().toString());
    }
}
