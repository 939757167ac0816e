package com.bridalix.live.address.utils;

import android.app.Activity;
import android.webkit.ValueCallback;

/**
 * Declares no fields or methods of its own.
 */
public class AddressDialog {

    /** Fetches the viewer's addresses, then shows the list to pick from (or the editor when there are none). */
    public static class AddressListCallback extends AddressDialog$1 {
        public AddressListCallback(Activity activity, ValueCallback callback) {
            super(activity, callback);
        }
    }
}
