// Stand-in for flutter_boost's FlutterContainerManager (flutter_boost not served): the open Flutter containers, newest on top.
package com.idlefish.flutterboost.containers;

import java.util.LinkedList;

public class FlutterContainerManager {
    private static final FlutterContainerManager INSTANCE = new FlutterContainerManager();
    private final LinkedList<FlutterViewContainer> containers = new LinkedList<>();

    public static FlutterContainerManager instance() {
        return INSTANCE;
    }

    public FlutterViewContainer getTopContainer() {
        return containers.isEmpty() ? null : containers.getLast();
    }

    void activateContainer(FlutterViewContainer container) {
        containers.remove(container);
        containers.add(container);
    }

    void removeContainer(FlutterViewContainer container) {
        containers.remove(container);
    }
}
