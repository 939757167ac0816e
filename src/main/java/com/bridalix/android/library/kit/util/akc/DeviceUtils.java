package com.bridalix.android.library.kit.util.akc;

/**
 * <pre>
 *     desc  : utils about device
 * </pre>
 */
public class DeviceUtils {

    /**
     * Declares no methods. SimpleOnMakeCallListener is an empty implementation that can be
     * extended.
     */
    public interface OnMakeCallListener {

    }

    public static class SimpleOnMakeCallListener implements OnMakeCallListener {

    }
}
