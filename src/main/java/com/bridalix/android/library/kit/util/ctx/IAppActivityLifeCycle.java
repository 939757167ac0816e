/*
 * Adds no methods to Application.ActivityLifecycleCallbacks, so implementers supply that
 * interface's abstract callbacks.
 */
package com.bridalix.android.library.kit.util.ctx;

import android.app.Application;

public interface IAppActivityLifeCycle extends Application.ActivityLifecycleCallbacks {

}
