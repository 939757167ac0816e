/*
 * Shared, stateless click listener whose tap only writes one error-level log entry.
 */
package chat.facepanel;

import android.util.Log;
import android.view.View;

public final class FacePanelSettingsClickListener implements View.OnClickListener {

    /**
     * Single instance, built once in the static initializer.
     */
    public static final FacePanelSettingsClickListener INSTANCE;

    @Override
    public final void onClick( View it) {
        Log.e("表情设置：", "---->");
    }

    static {
        FacePanelSettingsClickListener listener = new FacePanelSettingsClickListener();
        INSTANCE = listener;
    }
}
