/*
 * Forwards a finished scan to JS as a "QRCode" event carrying the intent's "result" string;
 * cancelled or failed scans send nothing.
 */
package app.photo;

import android.app.Activity;
import android.content.Intent;

import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.OnActivityResultCallback;

public final class ScanResultCallback implements OnActivityResultCallback {

    public final JSCallback callback;

    public ScanResultCallback(JSCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int resultCode, Intent data) {
        JSCallback callback = this.callback;
        if (resultCode == Activity.RESULT_OK) {
            // If the extra is absent, null is sent as the event value.
            String result = data.getStringExtra("result");
            callback.onEvent("QRCode", result);
        }
    }
}
