package com.github.galnobex.controller;

import android.util.Log;

import io.reactivex.annotations.CheckReturnValue;

public class EnvironmentController {

    public static volatile EnvironmentController instance;

    private IEnvironmentProvider provider;

    /** The Application hands in where the app's files live; until then nothing is written to files. */
    public void init(IEnvironmentProvider provider) {
        this.provider = provider;
    }

    public final boolean isEnvironmentCanBeUses() {
        return provider != null || logNullProvider();
    }

    /** The folder for sourceDir (e.g. "/logger/") under the provider's root, created when missing. */
    public final String getLoggerSaveDir(String sourceDir) {
        java.io.File dir = new java.io.File(provider.getRootDir(), sourceDir);
        return dir.exists() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }

    /**
     * Creates the shared instance on first call; later calls return that same object.
     */
    public static EnvironmentController getInstance() {
        if (instance == null) {
            synchronized (EnvironmentController.class) {
                if (instance == null) {
                    instance = new EnvironmentController();
                }
            }
        }
        return instance;
    }

    @CheckReturnValue
    public final boolean logNullProvider() {
        // The exception is never thrown. It is passed to Log.e only so the log carries a stack
        // trace showing the caller.
        NullPointerException exception = new NullPointerException("provider is Null by EnvironmentController.class ,do you forget to use trace_plugin or request EnvironmentController#init() in Application");
        Log.e("Env_Error", "Provider is NULL", exception);
        return false;
    }
}
