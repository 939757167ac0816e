/*
 * Holder for a method-free OnMakeCallListener interface and SimpleOnMakeCallListener, a static
 * nested class implementing it that callers can extend.
 */
package com.github.galnobex.utils;

public class DeviceUtils {


    public interface OnMakeCallListener {

    }


    public static class SimpleOnMakeCallListener implements OnMakeCallListener {

    }

}
