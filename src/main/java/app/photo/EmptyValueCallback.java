/*
 * Shared, stateless JS value callback that ignores every string value it receives, so one instance
 * can serve all callers.
 */
package app.photo;

import com.bridalix.arch.hybrid.protocol.JSValueCallback;

public final class EmptyValueCallback implements JSValueCallback<String> {

    public static final EmptyValueCallback INSTANCE = new EmptyValueCallback();

    @Override
    public final void onReceiveValue(String value) {
        //do nothing
    }
}
