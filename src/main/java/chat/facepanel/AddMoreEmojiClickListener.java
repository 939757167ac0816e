/*
 * Shared, stateless click listener whose tap only writes one error-level log entry.
 */
package chat.facepanel;

import android.util.Log;
import android.view.View;

public final class AddMoreEmojiClickListener implements View.OnClickListener {

    /**
     * Single instance, built once in the static initializer.
     */
    public static final AddMoreEmojiClickListener INSTANCE;

    @Override
    public final void onClick( View it) {
        Log.e("添加更多表情：", "---->");
    }

    static {
        AddMoreEmojiClickListener listener = new AddMoreEmojiClickListener();
        INSTANCE = listener;
    }
}
