/*
 * Route binder whose bind only casts the target to MXFlutterRuntime, which throws
 * ClassCastException for any other type, and reads no extras.
 */
package com.bridalix.flutter.runtime;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXFlutterRuntimeBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle extras) {
        MXFlutterRuntime runtime = (MXFlutterRuntime) target;

    }
}
