/*
 * Reports a finished scan to JS as a success with a one-entry map from "QRCode" to the intent's
 * "result" string; any other result code sends nothing.
 */
package app.photo;

import android.app.Activity;
import android.content.Intent;

import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.OnActivityResultCallback;

import java.util.Collections;

public final class ScanResultMapCallback implements OnActivityResultCallback {

    public final JSCallback callback;

    public ScanResultMapCallback(JSCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int resultCode, Intent data) {
        JSCallback callback = this.callback;
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");

            // The receiver cannot modify the singleton map.
            callback.onSuccess(Collections.singletonMap("QRCode", result));
        }
    }
}
