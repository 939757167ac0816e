/*
 * Holds the application context for the "/im/context" route; getContext returns null until
 * setContext has been called.
 */
package com.welrerio.im.basic;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IContext;

/**
 * IMContext.
 */
@Export
@Route("/im/context")
public class IMContextImpl implements IContext {

    public Application application;

    @Override
    public void init(Bundle arguments) {

    }

    @Override
    public void setContext(Context context) {
        // Keeps the application context instead of the given one, so an activity passed in is not
        // retained; the cast throws if the application context is not an Application.
        application = (Application) context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return application;
    }

}
