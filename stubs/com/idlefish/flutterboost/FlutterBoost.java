// Stand-in for flutter_boost (not served): tracks the current activity and container; events to Dart go nowhere, events from Dart reach the listeners.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterContainerManager;
import com.idlefish.flutterboost.containers.FlutterViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final LinkedList<Activity> activities = new LinkedList<>();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    public FlutterViewContainer getTopContainer() {
        return FlutterContainerManager.instance().getTopContainer();
    }

    public void addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** No Dart runs here, so an event sent to Flutter has no receiver. */
    public void sendEventToFlutter(String key, Map<Object, Object> args) {
    }

    /** An event the Dart side sends to native listeners. */
    public void receiveEventFromFlutter(String key, Map<Object, Object> args) {
        List<EventListener> list = listeners.get(key);
        if (list != null) {
            for (EventListener listener : new ArrayList<>(list)) {
                listener.onEvent(key, args);
            }
        }
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public class BoostActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        /**
         * The flag is ignored in this stub, and started and stopped activities are not counted; in
         * flutter_boost those counts send foreground and background events to Dart unless the flag
         * says the app sends them itself.
         */
        public BoostActivityLifecycle(boolean isBackForegroundEventOverridden) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
