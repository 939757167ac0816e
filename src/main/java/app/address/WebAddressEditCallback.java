/*
 * Reports an edited address to a web ValueCallback in the same shape as an address pick: a
 * one-entry map keyed "addressId" that holds the edited id.
 */
package app.address;

import android.webkit.ValueCallback;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bridalix.live.address.utils.AddressDialogUtils;

public final class WebAddressEditCallback implements AddressDialogUtils.OnAddressEditCallback {

    public final ValueCallback callback;

    public WebAddressEditCallback(final ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAddressEdited(final String addressId) {
        final ValueCallback callback = this.callback;

        final SimpleArrayMap<String, String> callbackData = new ArrayMap<>();
        callbackData.put("addressId", addressId);
        callback.onReceiveValue(callbackData);
    }
}
