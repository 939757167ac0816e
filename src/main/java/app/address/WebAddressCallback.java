/*
 * Passes an address pick to a web ValueCallback. The chosen id is wrapped in a one-entry map under
 * the key "addressId", and the callback receives that map as its value.
 */
package app.address;

import android.webkit.ValueCallback;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bridalix.live.address.utils.AddressListDialog;

public final class WebAddressCallback implements AddressListDialog.OnAddressCallback {

    public final ValueCallback callback;

    public WebAddressCallback(final ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAddressSelected(final String addressId) {
        final ValueCallback callback = this.callback;

        final SimpleArrayMap<String, String> callbackData = new ArrayMap<>();
        callbackData.put("addressId", addressId);
        callback.onReceiveValue(callbackData);
    }
}
